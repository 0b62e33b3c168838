package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Reports, ledgers, transaction status and receipts over the recorded transactions (issue 4). */
final class ReportMethods {

    private ReportMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
