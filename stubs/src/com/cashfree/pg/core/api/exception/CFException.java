// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// A payment could not be started.
package com.cashfree.pg.core.api.exception;

public class CFException extends Exception {

    public CFException(String message) {
        super(message);
    }
}
