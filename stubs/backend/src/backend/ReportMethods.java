// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Predicate;

/**
 * Reports, ledgers and transaction status over the recorded transactions (Txn.ALL), and the
 * discount matrix. A transaction's kind is its extra "kind": recharge (when absent),
 * bill, creditcard or insurance; the other report fields come from its extra map too.
 */
final class ReportMethods {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final DateTimeFormatter ASKED = DateTimeFormatter.ofPattern("d/M/yyyy");
    /** Status ids of R.array.statusID: 0 or empty for all. */
    private static final String[] STATUS_BY_ID = {"", "Success", "Refunded", "Failed", "Hold"};

    private ReportMethods() {
    }

    static void register(Map<String, Handler> methods) {
        loadSeed();
        methods.put("GetTransactionReport", ReportMethods::transactionReport);
        methods.put("GetTransactionStatus", ReportMethods::transactionStatus);
        methods.put("GetOfflineTransactionReport", ReportMethods::offlineReport);
        methods.put("CCBPTR_TransactionReport", ReportMethods::creditCardReport);
        methods.put("GetEasyPolicyReport", ReportMethods::policyReport);
        methods.put("GetEasyPolicyReportDetails", ReportMethods::policyDetails);
        methods.put("GetMemberLedger", ReportMethods::memberLedger);
        methods.put("GetDiscountMatrix", ReportMethods::discountMatrix);
    }

    /**
     * Seeded transactions, recorded in key order: report.txn.N = login id|kind|service id|service
     * name|operator code|number|amount|discount|status|extra key=value;... Balances after them are
     * worked back from the member's seeded balance.
     */
    private static void loadSeed() {
        Properties p = Backend.state().seed;
        List<String> keys = new ArrayList<>();
        for (String k : p.stringPropertyNames()) {
            if (k.startsWith("report.txn.")) {
                keys.add(k);
            }
        }
        keys.sort((a, b) -> Integer.compare(Integer.parseInt(a.substring(11)), Integer.parseInt(b.substring(11))));
        List<Txn> seeded = new ArrayList<>();
        synchronized (Backend.LOCK) {
            for (String k : keys) {
                String[] f = p.getProperty(k).split("\\|", -1);
                Txn t = Txn.record(Backend.state().members.get(f[0]));
                t.extra.put("kind", f[1]);
                t.serviceId = f[2];
                t.serviceName = f[3];
                t.operatorCode = f[4];
                t.operatorName = f[3];
                t.number = f[5];
                t.amount = new BigDecimal(f[6]);
                t.discount = new BigDecimal(f[7]);
                t.status = f[8];
                t.operatorRef = "OP" + t.id;
                for (String kv : f.length > 9 && !f[9].isEmpty() ? f[9].split(";") : new String[0]) {
                    int eq = kv.indexOf('=');
                    t.extra.put(kv.substring(0, eq), kv.substring(eq + 1));
                }
                seeded.add(t);
            }
            for (Member m : Backend.state().members.values()) {
                BigDecimal after = m.balance;
                for (int i = seeded.size() - 1; i >= 0; i--) {
                    Txn t = seeded.get(i);
                    if (t.member == m) {
                        t.balanceAfter = after;
                        after = after.add(debit(t)).subtract(credit(t));
                    }
                }
            }
        }
    }

    // ---- reports ----

    /** TRNREP: SERSMSCODE (operator, "" for all), FDT, TDT, STATUS. */
    static Map<String, Object> transactionReport(Call c) {
        Member m = Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (Txn t : find(m, "recharge", c.get("FDT"), c.get("TDT"), c.get("STATUS"), c.get("SERSMSCODE"))) {
            rows.add(rechargeRow(t));
        }
        return answer(rows);
    }

    /** TRNSTS: TRNNO or CUMOBILE, one of the two. */
    static Map<String, Object> transactionStatus(Call c) {
        Member m = Backend.auth(c);
        String no = c.get("TRNNO").trim(), mobile = c.get("CUMOBILE").trim();
        List<Object> rows = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (t.member == m && kind(t).equals("recharge")
                    && (no.isEmpty() ? !mobile.isEmpty() && t.number.equals(mobile) : t.id.equals(no))) {
                rows.add(rechargeRow(t));
            }
        }
        if (rows.isEmpty()) {
            throw new Fail("Transaction not found");
        }
        return Backend.ok(rows);
    }

    /** OFFTRNREP: bill payments; SERSMSCODE "0" for all services. */
    static Map<String, Object> offlineReport(Call c) {
        Member m = Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (Txn t : find(m, "bill", c.get("FDT"), c.get("TDT"), c.get("STATUS"), c.get("SERSMSCODE"))) {
            rows.add(row("TRNID", t.id, "TRNDATE", SHOWN.format(t.date), "CSTMOB", t.number,
                    "AMT", Member.money(t.amount), "STTEXT", t.status, "SERNAME", t.serviceName));
        }
        return answer(rows);
    }

    /** CCBPTR: FDT, TDT, STATUS, MOBNO and CN (either empty for any). */
    static Map<String, Object> creditCardReport(Call c) {
        Member m = Backend.auth(c);
        String mobile = c.get("MOBNO").trim(), card = c.get("CN").replace(" ", "");
        List<Object> rows = new ArrayList<>();
        for (Txn t : find(m, "creditcard", c.get("FDT"), c.get("TDT"), c.get("STATUS"), "")) {
            String cardNo = t.extra.getOrDefault("cardNo", "");
            if ((mobile.isEmpty() || t.number.equals(mobile)) && (card.isEmpty() || cardNo.replace(" ", "").endsWith(card))) {
                rows.add(row("TRNDATE", SHOWN.format(t.date), "TRNNO", t.id, "BREF", t.operatorRef, "CNO", cardNo,
                        "CHNAME", t.extra.getOrDefault("cardHolder", ""), "MNO", t.number, "AMT", Member.money(t.amount),
                        "ST", t.status, "STATUSMSG", t.extra.getOrDefault("statusMsg", t.status),
                        "BNAME", t.serviceName));
            }
        }
        return answer(rows);
    }

    /** GEPR: FDT, TDT, ST. */
    static Map<String, Object> policyReport(Call c) {
        Member m = Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (Txn t : find(m, "insurance", c.get("FDT"), c.get("TDT"), c.get("ST"), "")) {
            rows.add(row("REFID", t.extra.getOrDefault("refId", t.id), "PWREFID", t.operatorRef,
                    "POLICYNO", t.extra.getOrDefault("policyNo", ""), "INSURER", t.serviceName,
                    "CUSNM", t.extra.getOrDefault("customer", ""), "CUSMOB", t.number, "STATUS", t.status,
                    "REMARKS", t.extra.getOrDefault("remarks", ""), "TRNDATE", SHOWN.format(t.date),
                    "NOP", t.extra.getOrDefault("nop", "1"), "AMOUNT", Member.money(t.amount),
                    "RTDR", Member.money(t.discount), "RTDN", Member.money(t.discount),
                    "RTTDS", "0.00", "TRNID", t.id));
        }
        return answer(rows);
    }

    /** GEPRD: TRNID → the policy's details. */
    static Map<String, Object> policyDetails(Call c) {
        Member m = Backend.auth(c);
        Txn t = own(m, c.get("TRNID"), "insurance");
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"RSDATE", "REDATE", "SA", "PF", "PPT", "PT", "INSURERAGE", "INSURERCITY",
                "INSURERSTATE", "INSURERADDRESS", "INSURERPINCODE", "NP", "GST"}) {
            d.put(k, t.extra.getOrDefault(k, ""));
        }
        d.put("TOTAL", Member.money(t.amount));
        return Backend.ok(d);
    }

    // ---- ledgers ----

    /** GMLDG: FDT, TDT, MCODE (empty: the member's own; else the member or one below it), WT. */
    static Map<String, Object> memberLedger(Call c) {
        Member caller = Backend.auth(c);
        Member m = caller;
        String code = c.get("MCODE").trim();
        if (!code.isEmpty()) {
            m = null;
            for (Member x : Backend.state().members.values()) {
                if (x.memberCode.equalsIgnoreCase(code) && below(x, caller)) {
                    m = x;
                }
            }
            if (m == null) {
                throw new Fail("Member " + code + " not found");
            }
        }
        String wallet = c.get("WT").equals("2") ? "2" : "1";
        List<Object> rows = new ArrayList<>();
        for (Txn t : find(m, null, c.get("FDT"), c.get("TDT"), "", "")) {
            if (t.extra.getOrDefault("wallet", "1").equals(wallet)) {
                rows.add(row("TRNDATE", SHOWN.format(t.date), "PARTICULARS", particulars(t),
                        "CREDIT", Member.money(credit(t)), "DEBIT", Member.money(debit(t)),
                        "BALANCE", Member.money(t.balanceAfter)));
            }
        }
        return answer(rows);
    }

    /**
     * GDM: TYPE 0 recharge and bill payment, 1 money transfer, 2 AePS; the rates of the member's
     * type from report.matrix.MEMBERTYPE.TYPE = SERID:SERNM:DISC (money transfer SERID:SERNM:CHG:COMM),...
     */
    static Map<String, Object> discountMatrix(Call c) {
        Member m = Backend.auth(c);
        String type = c.get("TYPE");
        String rates = Backend.state().seed.getProperty("report.matrix." + m.type + "." + type, "");
        List<Object> rows = new ArrayList<>();
        for (String r : rates.isEmpty() ? new String[0] : rates.split(",")) {
            String[] f = r.split(":");
            rows.add(type.equals("1") ? row("SERID", f[0], "SERNM", f[1], "CHG", f[2], "COMM", f[3])
                    : row("SERID", f[0], "SERNM", f[1], "DISC", f[2]));
        }
        return answer(rows);
    }

    // ---- helpers ----

    private static Map<String, Object> rechargeRow(Txn t) {
        BigDecimal pct = t.amount.signum() == 0 ? BigDecimal.ZERO
                : t.discount.multiply(BigDecimal.valueOf(100)).divide(t.amount, 2, RoundingMode.HALF_UP);
        return row("TRNNO", t.id, "TRNDATE", SHOWN.format(t.date), "CUSTOMERMOBILE", t.number,
                "AMOUNT", Member.money(t.amount), "STATUSTEXT", t.status, "SERVICENAME", t.serviceName,
                "SERVICEID", t.serviceId, "SERVICETYPE", t.extra.getOrDefault("serviceType", "1"),
                "OPRID", t.operatorRef, "OPRI", t.extra.getOrDefault("opri", ""),
                "STATUSMSG", t.extra.getOrDefault("statusMsg", t.status),
                "RTDP", pct.toPlainString(), "RTDR", Member.money(t.discount));
    }

    private static String kind(Txn t) {
        return t.extra.getOrDefault("kind", "recharge");
    }

    /** A failed or refunded transaction gave its amount back and earned nothing. */
    private static boolean earns(Txn t) {
        return !t.status.equalsIgnoreCase("Failed") && !t.status.equalsIgnoreCase("Refunded");
    }

    /** What the transaction took from the balance: its amount and, for a money transfer, its fee. */
    static BigDecimal debit(Txn t) {
        return t.amount.add(new BigDecimal(t.extra.getOrDefault("fee", "0")));
    }

    /** A failed money transfer waits for its refund; other failed or refunded ones gave back all they took. */
    private static BigDecimal credit(Txn t) {
        return earns(t) ? t.discount : t.status.equals("Failed") && t.extra.containsKey("fee") ? BigDecimal.ZERO : debit(t);
    }

    private static String particulars(Txn t) {
        return (earns(t) || credit(t).signum() == 0 ? "" : "Refund: ") + t.serviceName + " " + t.number + " Trn " + t.id;
    }

    private static boolean below(Member x, Member caller) {
        for (Member p = x; p != null; p = p.parent) {
            if (p == caller) {
                return true;
            }
        }
        return false;
    }

    private static Txn own(Member m, String id, String kind) {
        for (Txn t : Txn.ALL) {
            if (t.member == m && t.id.equals(id.trim()) && kind(t).equals(kind)) {
                return t;
            }
        }
        throw new Fail("Transaction not found");
    }

    /** The member's transactions of the kind (null: all) in the date range, status and operator asked for. */
    private static List<Txn> find(Member m, String kind, String from, String to, String status, String operator) {
        LocalDate[] range = range(from, to);
        String st = status.trim();
        String wanted = st.matches("[0-4]") ? STATUS_BY_ID[Integer.parseInt(st)] : st;
        String opr = operator.trim().equals("0") ? "" : operator.trim();
        Predicate<Txn> keep = t -> t.member == m && (kind == null || kind(t).equals(kind)) && in(t, range)
                && (wanted.isEmpty() || t.status.equalsIgnoreCase(wanted)
                || wanted.equals("Hold") && t.status.equalsIgnoreCase("Pending"))
                && (opr.isEmpty() || opr.equalsIgnoreCase(t.operatorCode) || opr.equals(t.serviceId));
        List<Txn> found = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (keep.test(t)) {
                found.add(t);
            }
        }
        return found;
    }

    /** d/M/yyyy dates, an empty one meaning today. */
    private static LocalDate[] range(String from, String to) {
        try {
            LocalDate f = from.trim().isEmpty() ? LocalDate.now() : LocalDate.parse(from.trim(), ASKED);
            LocalDate t = to.trim().isEmpty() ? LocalDate.now() : LocalDate.parse(to.trim(), ASKED);
            if (f.isAfter(t)) {
                throw new Fail("From date is after to date");
            }
            return new LocalDate[]{f, t};
        } catch (java.time.format.DateTimeParseException e) {
            throw new Fail("Invalid date");
        }
    }

    private static boolean in(Txn t, LocalDate[] range) {
        LocalDate d = t.date.toLocalDate();
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    private static Map<String, Object> answer(List<Object> rows) {
        if (rows.isEmpty()) {
            throw new Fail("No record found");
        }
        return Backend.ok(rows);
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            r.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return r;
    }
}
