package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Recharges, bill payments, operators DTH activation, utility bills, credit card and insurance payments; each records a Txn (issue 3). */
final class RechargeMethods {

    private RechargeMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
