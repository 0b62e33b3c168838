// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// Why a payment did not go through.
package com.cashfree.pg.core.api.utils;

public class CFErrorResponse {

    private final String message;

    public CFErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
