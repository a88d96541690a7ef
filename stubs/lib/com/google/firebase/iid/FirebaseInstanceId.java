// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID), written from this app's callers.
// The Firebase library cannot load beside the support library, and its server cannot be reached.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out a device token: a random id made once per process and kept for its lifetime.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
