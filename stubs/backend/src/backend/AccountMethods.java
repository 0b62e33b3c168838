// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Handler;

import java.util.Map;

/** Profile, settings, complaints and notifications (issue 12). */
final class AccountMethods {

    private AccountMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
