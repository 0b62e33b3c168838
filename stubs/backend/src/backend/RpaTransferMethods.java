package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Money transfer, the RPA flavour: RPA_* methods (issue 10). */
final class RpaTransferMethods {

    private RpaTransferMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
