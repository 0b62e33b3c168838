package backend;

import backend.Backend.Handler;

import java.util.Map;

/** AePS, Aadhaar Pay, micro-ATM, their settlements and reports, and the NovityPay home (issue 7). */
final class AepsMethods {

    private AepsMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
