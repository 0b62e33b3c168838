// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// A payment was described with a missing value.
package com.cashfree.pg.core.api.exception;

public class CFInvalidArgumentException extends CFException {

    public CFInvalidArgumentException(String message) {
        super(message);
    }
}
