package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Money transfer, the Fino (FND_*) and CF (CFBP_*) flavours (issue 9). */
final class FinoCfTransferMethods {

    private FinoCfTransferMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
