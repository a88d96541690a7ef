/*
 * Unchecked exception that stores a reason string and returns it from both getMessage and
 * getReason.
 */
package com.evsarix.winnerclub.Network;

public class NoConnectivityException extends RuntimeException {
    protected final String reason;

    public NoConnectivityException(String reason) {
        super(reason);
        this.reason = reason;
    }

    @Override
    public String getMessage(){return reason;}
    public String getReason() {
        return reason;
    }
}
