// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (stand-in: the real server can't be had). An HTTPS server on
 * 127.0.0.1:443 that answers the .asmx calls from state kept in memory, seeded from
 * seed.properties (system property backend.seed). SOAP calls POST to /mRechargeWSA/x.asmx and are
 * dispatched on the SOAP body's element name; form posts go to /mRechargeWSA/x.asmx/Method with one
 * field sRequest. Both carry an MRREQ XML text; the reply is {"MRRESP":{"STCODE":..,"STMSG":..}}.
 * Plain GETs of receipt pages go to the PAGES handler of their path.
 */
public final class Backend {

    /** One server method: reads the call, changes the state, returns the MRRESP content. */
    public interface Handler {
        Map<String, Object> handle(Call call);
    }

    /** Thrown by a handler to answer STCODE "1" with the message. */
    public static final class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** A parsed request: method name, MRREQ elements and, for SOAP calls, the header credentials. */
    public static final class Call {
        public final String method;
        public final boolean soap;
        public final String userId, password;
        public final Map<String, String> fields;

        Call(String method, boolean soap, String userId, String password, Map<String, String> fields) {
            this.method = method;
            this.soap = soap;
            this.userId = userId;
            this.password = password;
            this.fields = fields;
        }

        /** The element's text, "" when absent. */
        public String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }
    }

    /** A plain GET page (receipts): the page's file name and query → its text. */
    public interface Page {
        String answer(String name, Map<String, String> query);
    }

    static final Map<String, Handler> METHODS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** GET pages by path prefix, case ignored; the first prefix that matches wins. */
    static final Map<String, Page> PAGES = new LinkedHashMap<>();
    static final Object LOCK = new Object();
    private static HttpsServer server;
    private static State state;

    private Backend() {
    }

    /**
     * Starts the server once per JVM; later calls do nothing. The state lives in this class, so the
     * JVM must load it once: Robolectric loads test classes per sandbox unless the runner's
     * InstrumentationConfiguration has doNotAcquirePackage("backend.").
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Object owner = System.getProperties().get("backend.owner");
        if (owner != null) {
            throw new IllegalStateException("backend already runs in this JVM under class loader " + owner
                    + "; load package backend once (Robolectric: doNotAcquirePackage(\"backend.\"))");
        }
        try {
            state = State.load(System.getProperty("backend.seed", "stubs/backend/seed.properties"));
            LoginMethods.register(METHODS);
            RechargeMethods.register(METHODS);
            ReportMethods.register(METHODS);
            WalletMethods.register(METHODS);
            MemberMethods.register(METHODS);
            AepsMethods.register(METHODS);
            EkoTransferMethods.register(METHODS);
            FinoCfTransferMethods.register(METHODS);
            RpaTransferMethods.register(METHODS);
            OtherMethods.register(METHODS);
            HomeMethods.register(METHODS);
            AccountMethods.register(METHODS);
            PAGES.put("/fronttest/FMATM", AepsMethods::matmReceipt);
            PAGES.put("/web/AadhaarpayRec.html", AepsMethods::aadhaarPayReceipt);

            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pw = "changeit".toCharArray();
            try (InputStream in = new FileInputStream(System.getProperty("tls.keystore", "target/tls/server.p12"))) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", Backend::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.getProperties().put("backend.owner", String.valueOf(Backend.class.getClassLoader()));
            log("listening on https://127.0.0.1:443");
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    // ---- accessors for tests ----

    public static Member member(String loginId) {
        synchronized (LOCK) {
            return state.members.get(loginId);
        }
    }

    /** The OTP made at the member's last login that asked for one; null when none is pending. */
    public static String lastOtp(String loginId) {
        Member m = member(loginId);
        return m == null ? null : m.otp;
    }

    public static List<State.Enquiry> enquiries() {
        synchronized (LOCK) {
            return new ArrayList<>(state.enquiries);
        }
    }

    static State state() {
        return state;
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    // ---- replies ----

    public static Map<String, Object> ok(Object stmsg, Object... extraKeyValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("STCODE", "0");
        r.put("STMSG", stmsg);
        for (int i = 0; i + 1 < extraKeyValues.length; i += 2) {
            r.put(String.valueOf(extraKeyValues[i]), extraKeyValues[i + 1]);
        }
        return r;
    }

    static Map<String, Object> error(String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("STCODE", "1");
        r.put("STMSG", message);
        return r;
    }

    /** The member the request's MOBILENO and SMSPWD (and, for SOAP, the header login) name. */
    public static Member auth(Call call) {
        Member m = state.byMobile(call.get("MOBILENO"));
        if (m == null || !m.pin.equals(call.get("SMSPWD"))) {
            throw new Fail("Invalid member or SMS PIN");
        }
        if (call.soap && !(m.loginId.equalsIgnoreCase(call.userId) && m.password.equals(call.password))) {
            throw new Fail("Authentication failed, please login again");
        }
        return m;
    }

    // ---- HTTP ----

    private static final Pattern SOAP_PATH = Pattern.compile("/(?:mrechargewsa|npwapi)/[a-z]+\\.asmx/?", Pattern.CASE_INSENSITIVE);
    private static final Pattern FORM_PATH = Pattern.compile("/(?:mrechargewsa|npwapi)/[a-z]+\\.asmx/(\\w+)/?", Pattern.CASE_INSENSITIVE);
    private static final Pattern SOAP_METHOD = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)");
    private static final Pattern ELEMENT = Pattern.compile("<([A-Za-z0-9_]+)\\s*(/>|>(.*?)</\\1>)", Pattern.DOTALL);

    private static void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher form = FORM_PATH.matcher(path);
            Call call;
            if (form.matches()) {
                String sRequest = formField(body, "sRequest");
                call = new Call(form.group(1), false, "", "", parseMrreq(sRequest));
            } else if (SOAP_PATH.matcher(path).matches()) {
                Matcher m = SOAP_METHOD.matcher(body);
                String method = m.find() ? m.group(1) : "";
                String sRequest = URLDecoder.decode(between(body, "sRequest"), StandardCharsets.UTF_8);
                call = new Call(method, true, unescape(between(body, "UserID")), unescape(between(body, "Password")),
                        parseMrreq(sRequest));
            } else {
                for (Map.Entry<String, Page> p : PAGES.entrySet()) {
                    if (path.regionMatches(true, 0, p.getKey(), 0, p.getKey().length())) {
                        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                        log("GET " + path + " " + query);
                        String text;
                        try {
                            synchronized (LOCK) {
                                text = p.getValue().answer(path.substring(path.lastIndexOf('/') + 1), query);
                            }
                        } catch (Fail f) {
                            send(ex, 404, "text/plain", f.getMessage());
                            return;
                        }
                        send(ex, 200, "text/html; charset=utf-8", text);
                        return;
                    }
                }
                send(ex, 404, "text/plain", "not found");
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", json(Map.of("MRRESP", dispatch(call))));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> dispatch(Call call) {
        Handler h = METHODS.get(call.method);
        Map<String, Object> reply;
        synchronized (LOCK) {
            try {
                reply = h == null ? error("Method " + call.method + " is not available") : h.handle(call);
            } catch (Fail f) {
                reply = error(f.getMessage());
            }
        }
        log(call.method + " " + call.get("REQTYPE") + " -> " + reply.get("STCODE") + " " + reply.get("STMSG"));
        return reply;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws Exception {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** A URL query's fields, decoded and trimmed; the first of a name wins. */
    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
        }
        return query;
    }

    private static String between(String text, String tag) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + tag + "[^>]*>(.*?)</(?:\\w+:)?" + tag + ">", Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1) : "";
    }

    /** The flat elements inside MRREQ, first occurrence of a name wins. */
    static Map<String, String> parseMrreq(String xml) {
        Map<String, String> fields = new LinkedHashMap<>();
        String inner = xml.replaceFirst("(?s)^.*?<MRREQ>", "").replaceFirst("(?s)</MRREQ>.*$", "");
        Matcher m = ELEMENT.matcher(inner);
        while (m.find()) {
            fields.putIfAbsent(m.group(1), m.group(3) == null ? "" : unescape(m.group(3).trim()));
        }
        return fields;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, v);
        return sb.toString();
    }

    private static void writeJson(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                sb.append(sep);
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object o : (Collection<?>) v) {
                sb.append(sep);
                writeJson(sb, o);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
