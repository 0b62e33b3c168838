// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.util.HashMap;
import java.util.Map;

/** The home hub: the calls that HomePage makes and no other area answers (UpdateLog). */
public final class HomeMethods {

    /** The location each member's current login reported (UpdateLog): login id → "LAT,LONG". */
    private static final Map<String, String> LOCATION = new HashMap<>();

    private HomeMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("UpdateLog", HomeMethods::updateLog);
    }

    /** SOAP; LID is the login log id the login reply gave, LAT and LONG the device's location. */
    static Map<String, Object> updateLog(Call c) {
        Member m = Backend.auth(c);
        if (!m.loggedIn || !m.loginLogId.equals(c.get("LID"))) {
            throw new Fail("Invalid login session");
        }
        if (c.get("LAT").isEmpty() && c.get("LONG").isEmpty()) {
            throw new Fail("Location is missing");
        }
        synchronized (Backend.LOCK) {
            LOCATION.put(m.loginId, c.get("LAT") + "," + c.get("LONG"));
        }
        return Backend.ok("Log updated successfully");
    }

    /** The location the member's login reported, null if none. */
    public static String location(String loginId) {
        synchronized (Backend.LOCK) {
            return LOCATION.get(loginId);
        }
    }
}
