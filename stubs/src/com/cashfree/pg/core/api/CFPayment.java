// Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), a billing service.
// What every kind of payment carries: its session.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;

public abstract class CFPayment {

    private final CFSession session;

    protected CFPayment(CFSession session) throws CFInvalidArgumentException {
        if (session == null) {
            throw new CFInvalidArgumentException("session is missing");
        }
        this.session = session;
    }

    public CFSession getSession() {
        return session;
    }
}
