// Stand-in for the PhonePe payment SDK (com.phonepe.intent.sdk), a billing service.
// Thrown when a payment is asked for before PhonePe.init.
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {

    public PhonePeInitException(String message) {
        super(message);
    }
}
