// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/** Everything the backend stand-in knows, loaded from the seed file and changed by the calls. */
public final class State {

    /** An enquiry sent from the login screen by someone who isn't a member yet. */
    public static final class Enquiry {
        public final int no;
        public final Map<String, String> fields;

        Enquiry(int no, Map<String, String> fields) {
            this.no = no;
            this.fields = fields;
        }
    }

    final Map<String, Member> members = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** MRRESP values the login reply carries for the company (customer care, app versions...). */
    final Map<String, String> company = new LinkedHashMap<>();
    final List<Enquiry> enquiries = new ArrayList<>();
    /** The whole seed file, for the methods that read their own keys from it. */
    Properties seed;
    int rtLevel;
    int nextLoginLogId = 1;

    static State load(String seedPath) throws Exception {
        Properties p = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        State s = new State();
        s.seed = p;
        s.rtLevel = Integer.parseInt(p.getProperty("rtlevel"));
        for (String name : p.stringPropertyNames()) {
            if (name.startsWith("company.")) {
                s.company.put(name.substring("company.".length()), p.getProperty(name));
            }
        }
        for (String id : p.getProperty("members").split(",")) {
            s.members.put(id.trim(), Member.fromSeed(p, id.trim()));
        }
        for (Member m : s.members.values()) {
            String parent = p.getProperty("member." + m.loginId + ".parent", "");
            m.parent = parent.isEmpty() ? null : s.members.get(parent);
        }
        return s;
    }

    Member byMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile.trim())) {
                return m;
            }
        }
        return null;
    }
}
