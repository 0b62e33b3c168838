// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Handler;

import java.util.Map;

/** The home hub: balance, news, update check, push token and the other calls that HomePage and its tabs make (issue 12). */
final class HomeMethods {

    private HomeMethods() {
    }

    static void register(Map<String, Handler> methods) {
    }
}
