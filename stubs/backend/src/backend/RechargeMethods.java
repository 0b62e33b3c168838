package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Recharges, bill payments, operators and the reports and receipts over the recorded transactions (issues 3 and 4). */
final class RechargeMethods {

    private RechargeMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
