/*
 * Holds two strings, Hash and HashSeq, set and read unchanged through plain accessors; nothing
 * here computes or checks either value.
 */
package com.evsarix.winnerclub.models;

import java.io.Serializable;

public class Hash implements Serializable {

    private String Hash,HashSeq;

    public String getHash() {
        return Hash;
    }

    public void setHash(String hash) {
        Hash = hash;
    }

    public String getHashSeq() {
        return HashSeq;
    }

    public void setHashSeq(String hashSeq) {
        HashSeq = hashSeq;
    }
}
