package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Money transfer, com.prinefen flavour: EKO_* methods (issue 8). */
final class EkoTransferMethods {

    private EkoTransferMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
