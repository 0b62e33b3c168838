package backend;

import backend.Backend.Handler;

import java.util.Map;

/** E-commerce, SMS mode and the remaining methods (issue 11). */
final class OtherMethods {

    private OtherMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
