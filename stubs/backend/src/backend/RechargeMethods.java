// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Recharges, bill payments, operators, DTH activation, utility bills, credit card and insurance
 * payments; each payment checks the member (SMS PIN) and balance, deducts and records a Txn.
 * Seed keys: recharge.* in seed.properties.
 */
final class RechargeMethods {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /** A complaint raised on a transaction or from the complaint screen (ComplaintRegister). */
    static final class Complaint {
        final String id, type, text;
        final Member member;
        final Txn txn;
        final java.time.LocalDateTime date = java.time.LocalDateTime.now();
        String status = "Pending", reply = "";

        Complaint(String id, Member member, Txn txn, String type, String text) {
            this.id = id;
            this.member = member;
            this.txn = txn;
            this.type = type;
            this.text = text;
        }
    }

    /** Complaints raised, oldest first; guard with Backend.LOCK. */
    static final List<Complaint> COMPLAINTS = new ArrayList<>();
    /** Bills already paid: "serviceId|number". */
    private static final Set<String> PAID = new HashSet<>();

    private RechargeMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("GetServiceList", RechargeMethods::serviceList);
        methods.put("GetServiceLogo", RechargeMethods::serviceLogo);
        methods.put("MobileOperatorCheck", RechargeMethods::operatorCheck);
        methods.put("GetMplanCircleList", RechargeMethods::circleList);
        methods.put("GetPrepaidROffer_Dynamic", RechargeMethods::rOffer);
        methods.put("GetSimplePlan", RechargeMethods::simplePlan);
        methods.put("MobileRecharge", c -> recharge(c, "1"));
        methods.put("DTHRecharge", c -> recharge(c, "2"));
        methods.put("PostPaidBillPay", c -> recharge(c, "3"));
        methods.put("GetPostpaidBillInfo", RechargeMethods::postpaidBill);
        methods.put("GetDTHInfo_Dynamic", RechargeMethods::dthInfo);
        methods.put("GetLastRecharge", RechargeMethods::lastRecharge);
        methods.put("ComplaintRegister", RechargeMethods::complaint);
        methods.put("DA_GetActivationDetail", RechargeMethods::activationDetail);
        methods.put("DA_GetOfferList", RechargeMethods::activationOffers);
        methods.put("DA_TransactionRequest", RechargeMethods::activation);
        methods.put("UB_GetFieldList", RechargeMethods::ubFields);
        methods.put("UB_GetMasterList", RechargeMethods::ubMaster);
        methods.put("UB_VerifyBill", RechargeMethods::ubVerify);
        methods.put("UB_BillPayment", RechargeMethods::ubPay);
        methods.put("CCBPPO_GetBankList", RechargeMethods::ccBanks);
        methods.put("CCBPPO_TransactionRequest", RechargeMethods::ccPay);
        methods.put("GetEasyPolicy", RechargeMethods::easyPolicy);
    }

    private static String seed(String key) {
        return Backend.state().seed.getProperty("recharge." + key, "");
    }

    private static String[] list(String value, String sep) {
        return value.isEmpty() ? new String[0] : value.split(sep);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return r;
    }

    /** The seeded operator rows: SERVICEID|SERVICENAME|SMSCODE|SERVICETYPE|OPERATORID|SERVICEMODE|LINK|UB|discount %. */
    private static String[] operator(String column, String value) {
        int col = column.equals("id") ? 0 : column.equals("name") ? 1 : 2;
        for (String o : list(seed("operators"), ";")) {
            String[] f = o.split("\\|", -1);
            if (f[col].equalsIgnoreCase(value.trim())) {
                return f;
            }
        }
        throw new Fail("Invalid operator");
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text.trim());
            if (a.signum() > 0) {
                return a.setScale(2, RoundingMode.HALF_UP);
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("Please enter a valid amount");
    }

    /** Debits the member (amount less the operator's discount) and records the transaction. */
    private static Txn pay(Member m, String[] opr, String number, BigDecimal amt, String kind) {
        if (m.balance.compareTo(amt) < 0) {
            throw new Fail("Insufficient balance: Rs " + Member.money(m.balance) + " is less than Rs " + Member.money(amt));
        }
        BigDecimal disc = amt.multiply(new BigDecimal(opr[8])).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        m.balance = m.balance.subtract(amt).add(disc);
        m.discount = m.discount.add(disc);
        Txn t = Txn.record(m);
        t.extra.put("kind", kind);
        t.serviceId = opr[0];
        t.serviceName = opr[1];
        t.operatorCode = opr[2];
        t.operatorName = opr[1];
        t.number = number;
        t.amount = amt;
        t.discount = disc;
        t.balanceAfter = m.balance;
        t.status = "Success";
        t.operatorRef = "OP" + t.id;
        t.extra.put("opri", opr[4]);
        return t;
    }

    private static Map<String, Object> paid(Member m, String text) {
        return Backend.ok(text, "BALANCE", Member.money(m.balance), "DISCOUNT", Member.money(m.discount),
                "OS", Member.money(m.outstanding));
    }

    // ---- operators ----

    static Map<String, Object> serviceList(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String o : list(seed("operators"), ";")) {
            String[] f = o.split("\\|", -1);
            rows.add(row("SERVICEID", f[0], "SERVICENAME", f[1], "SMSCODE", f[2], "SERVICETYPE", f[3],
                    "OPERATORID", f[4], "SERVICEMODE", f[5], "LINK", f[6], "UB", Integer.valueOf(f[7])));
        }
        return Backend.ok(rows);
    }

    /** A logo drawn for the operator: its initial's colour on a square, as PNG in base64. */
    static Map<String, Object> serviceLogo(Call c) {
        Backend.auth(c);
        String[] opr = operator("id", c.get("SID"));
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(opr[1].hashCode() & 0xffffff));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new Fail("Logo not available");
        }
        return Backend.ok(row("LOGO", Base64.getEncoder().encodeToString(out.toByteArray())));
    }

    static Map<String, Object> operatorCheck(Call c) {
        Backend.auth(c);
        String no = c.get("MOBNO").trim();
        for (String s : list(seed("series"), ",")) {
            String[] f = s.split(":");
            if (no.length() == 10 && no.startsWith(f[0])) {
                return Backend.ok(row("OPER", f[1], "CIRCLE", f[2]));
            }
        }
        throw new Fail("Operator not found for " + no);
    }

    static Map<String, Object> circleList(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String s : list(seed("circles"), ",")) {
            rows.add(row("CIRNM", s));
        }
        return Backend.ok(rows);
    }

    private static List<Object> offers(String key) {
        List<Object> rows = new ArrayList<>();
        for (String s : list(seed(key), ";")) {
            int i = s.indexOf(':');
            rows.add(row("RS", s.substring(0, i), "DESC", s.substring(i + 1)));
        }
        return rows;
    }

    static Map<String, Object> rOffer(Call c) {
        Backend.auth(c);
        String[] opr = operator("id", c.get("SERID"));
        if (!c.get("MOBILE").trim().matches("[6-9][0-9]{9}")) {
            throw new Fail("Invalid mobile number");
        }
        List<Object> rows = offers("roffer." + opr[0]);
        if (rows.isEmpty()) {
            throw new Fail("No offer found for " + c.get("MOBILE"));
        }
        return Backend.ok(rows);
    }

    /** The plans of the operator in the circle, as a base64 HTML table. */
    static Map<String, Object> simplePlan(Call c) {
        Backend.auth(c);
        String[] opr = operator("id", c.get("SERID"));
        String circle = c.get("CIRCLE").trim();
        if (!circle.isEmpty() && !("," + seed("circles") + ",").contains("," + circle + ",")) {
            throw new Fail("Invalid circle");
        }
        StringBuilder html = new StringBuilder("<html><body><h3>").append(opr[1]).append(' ').append(circle)
                .append("</h3><table border=\"1\"><tr><th>Rs</th><th>Plan</th></tr>");
        List<Object> rows = offers("plans." + opr[0]);
        if (rows.isEmpty()) {
            throw new Fail("No plan found");
        }
        for (Object o : rows) {
            Map<?, ?> r = (Map<?, ?>) o;
            html.append("<tr><td>").append(r.get("RS")).append("</td><td>").append(r.get("DESC")).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return Backend.ok(Base64.getEncoder().encodeToString(html.toString().getBytes(StandardCharsets.UTF_8)));
    }

    // ---- recharges ----

    /** MobileRecharge, DTHRecharge, PostPaidBillPay: OPR is the SMS code of an operator of the service type. */
    static Map<String, Object> recharge(Call c, String serviceType) {
        Member m = Backend.auth(c);
        String[] opr = operator("code", c.get("OPR"));
        if (!opr[3].equals(serviceType)) {
            throw new Fail("Invalid operator");
        }
        String no = c.get("CUMOBILE").trim();
        if (serviceType.equals("2") ? !no.matches("[0-9]{6,16}") : !no.matches("[0-9]{10}")) {
            throw new Fail("Invalid number " + no);
        }
        Txn t = pay(m, opr, no, amount(c.get("AMT")), "recharge");
        t.extra.put("serviceType", serviceType);
        t.extra.put("msgType", c.get("MSGTYPE"));
        if (serviceType.equals("3")) {
            PAID.add(opr[0] + "|" + no);
        }
        return paid(m, opr[1] + " recharge of Rs " + Member.money(t.amount) + " on " + no
                + " is successful. Trn id " + t.id + ", operator ref " + t.operatorRef);
    }

    static Map<String, Object> postpaidBill(Call c) {
        Backend.auth(c);
        String[] opr = operator("id", c.get("SERID"));
        String no = c.get("MOBILE").trim();
        String bill = seed("postpaid." + opr[0] + "." + no);
        if (bill.isEmpty() || PAID.contains(opr[0] + "|" + no)) {
            throw new Fail("No bill due for " + no);
        }
        String[] f = bill.split("\\|");
        return Backend.ok(row("BILLNO", f[0], "CNM", f[1], "BILLDATE", f[2], "DUEDATE", f[3], "AMT", f[4]));
    }

    static Map<String, Object> dthInfo(Call c) {
        Backend.auth(c);
        String[] opr = operator("id", c.get("SERID"));
        String info = seed("dth." + opr[0] + "." + c.get("MOBILE").trim());
        if (info.isEmpty()) {
            throw new Fail("Customer " + c.get("MOBILE") + " not found");
        }
        String[] f = info.split("\\|");
        return Backend.ok(row("AMT", f[0], "F1", "Name : " + f[1], "F2", "Plan : " + f[2], "F3", "Status : " + f[3],
                "F4", "Next Recharge : " + f[4], "F5", "Balance : " + f[5], "F6", "Monthly : " + f[0]));
    }

    static Map<String, Object> lastRecharge(Call c) {
        Member m = Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (int i = Txn.ALL.size() - 1; i >= 0 && rows.size() < 10; i--) {
            Txn t = Txn.ALL.get(i);
            if (t.member != m || !t.extra.getOrDefault("kind", "recharge").equals("recharge")) {
                continue;
            }
            BigDecimal pct = t.discount.multiply(BigDecimal.valueOf(100)).divide(t.amount, 2, RoundingMode.HALF_UP);
            rows.add(row("TRNNO", t.id, "SERNAME", t.serviceName, "CUSTNO", t.number, "AMT", Member.money(t.amount),
                    "STATUS", t.status, "TRNDATE", SHOWN.format(t.date), "OPRID", t.operatorRef,
                    "STATUSMSG", t.extra.getOrDefault("statusMsg", t.status), "SERID", t.serviceId,
                    "SERTYPE", t.extra.getOrDefault("serviceType", "1"), "OPRI", t.extra.getOrDefault("opri", ""),
                    "RTDP", pct.toPlainString(), "RTDR", Member.money(t.discount)));
        }
        if (rows.isEmpty()) {
            throw new Fail("No record found");
        }
        return Backend.ok(rows);
    }

    /** CTYPE carries the transaction number when the complaint is raised from a transaction row, else the type. */
    static Map<String, Object> complaint(Call c) {
        Member m = Backend.auth(c);
        if (c.get("DESC").trim().isEmpty()) {
            throw new Fail("Please enter the complaint");
        }
        Txn txn = null;
        for (Txn t : Txn.ALL) {
            if (t.member == m && t.id.equals(c.get("CTYPE").trim())) {
                txn = t;
            }
        }
        Complaint k = new Complaint("C" + (5001 + COMPLAINTS.size()), m, txn,
                txn == null ? c.get("CTYPE").trim() : "Transaction " + txn.id, c.get("DESC").trim());
        COMPLAINTS.add(k);
        if (txn != null) {
            txn.extra.put("complaint", k.id);
        }
        return Backend.ok("Complaint " + k.id + " registered" + (txn == null ? "" : " for transaction " + txn.id));
    }

    // ---- DTH activation ----

    private static List<Object> idNames(String key, String idTag, String nameTag) {
        List<Object> rows = new ArrayList<>();
        for (String s : list(seed(key), ",")) {
            String[] f = s.split(":");
            rows.add(row(idTag, f[0], nameTag, f[1]));
        }
        return rows;
    }

    static Map<String, Object> activationDetail(Call c) {
        Backend.auth(c);
        String[] opr = operator("id", c.get("SID"));
        if (!opr[3].equals("2")) {
            throw new Fail("Invalid operator");
        }
        return Backend.ok(row("BTL", idNames("dtha.boxes", "BTID", "BTNM"),
                "CTL", idNames("dtha.connections", "CTID", "CTNM"), "LGL", idNames("dtha.languages", "LID", "LNM")));
    }

    private static List<String[]> activationOffers(String serviceId, String box, String con) {
        List<String[]> out = new ArrayList<>();
        for (String s : list(seed("dtha.offers." + serviceId), ",")) {
            String[] f = s.split(":");
            if (f[4].equals(box.trim()) && f[5].equals(con.trim())) {
                out.add(f);
            }
        }
        return out;
    }

    static Map<String, Object> activationOffers(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String[] f : activationOffers(c.get("SID"), c.get("BTID"), c.get("CTID"))) {
            rows.add(row("OID", f[0], "ONM", f[1], "AMT", f[2], "RTD", f[3]));
        }
        if (rows.isEmpty()) {
            throw new Fail("No offer found");
        }
        return Backend.ok(rows);
    }

    static Map<String, Object> activation(Call c) {
        Member m = Backend.auth(c);
        String[] opr = operator("id", c.get("SID"));
        String[] offer = null;
        for (String[] f : activationOffers(opr[0], c.get("BTID"), c.get("CTID"))) {
            if (f[0].equals(c.get("OID").trim())) {
                offer = f;
            }
        }
        if (offer == null) {
            throw new Fail("Invalid offer");
        }
        if (c.get("FNAME").trim().isEmpty() || !c.get("MOBILE").trim().matches("[0-9]{10}")
                || c.get("LID").trim().isEmpty() || c.get("PINCODE").trim().isEmpty()) {
            throw new Fail("Please enter the customer's details");
        }
        String[] discounted = opr.clone();
        discounted[8] = offer[3];
        Txn t = pay(m, discounted, c.get("MOBILE").trim(), amount(offer[2]), "recharge");
        t.extra.put("serviceType", "2");
        t.extra.put("activation", offer[1]);
        t.extra.put("customer", (c.get("FNAME") + " " + c.get("LNAME")).trim());
        for (String k : new String[]{"BTID", "CTID", "LID", "TCON", "FIRM", "CITY", "STATE", "PINCODE", "EMAIL"}) {
            t.extra.put(k, c.get(k));
        }
        return paid(m, opr[1] + " new connection (" + offer[1] + ") booked for " + t.extra.get("customer")
                + ". Trn id " + t.id);
    }

    // ---- utility bills ----

    /** The biller's fields: FLDID|FLDNAME|FLDTYPE|MAXLEN|ISPF|ISAF|ISMND. */
    private static List<String[]> ubFieldRows(String serviceId) {
        List<String[]> out = new ArrayList<>();
        for (String s : list(seed("ub.fields." + serviceId.trim()), ";")) {
            out.add(s.split("\\|", -1));
        }
        if (out.isEmpty()) {
            throw new Fail("Biller not available");
        }
        return out;
    }

    static Map<String, Object> ubFields(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String[] f : ubFieldRows(c.get("SID"))) {
            rows.add(row("FLDID", f[0], "FLDNAME", f[1], "FLDTYPE", f[2], "MAXLEN", Integer.valueOf(f[3]),
                    "ISPF", Integer.valueOf(f[4]), "ISAF", Integer.valueOf(f[5]), "ISMND", Integer.valueOf(f[6])));
        }
        String isvbe = seed("ub.isvbe." + c.get("SID").trim());
        return Backend.ok(rows, "ISVBE", Integer.valueOf(isvbe.isEmpty() ? "3" : isvbe));
    }

    static Map<String, Object> ubMaster(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String s : list(seed("ub.master." + c.get("FID").trim()), ",")) {
            String[] f = s.split(":");
            rows.add(row("VF", f[0], "DF", f[1]));
        }
        if (rows.isEmpty()) {
            throw new Fail("No list found");
        }
        return Backend.ok(rows);
    }

    /** The values sent as DATA "id|value$id|value", checked against the biller's mandatory fields. */
    private static Map<String, String> ubData(Call c, List<String[]> fields, boolean withAmount) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : list(c.get("DATA").trim(), "\\$")) {
            int bar = pair.indexOf('|');
            if (bar > 0) {
                values.put(pair.substring(0, bar), pair.substring(bar + 1).trim());
            }
        }
        for (String[] f : fields) {
            boolean amountField = f[5].equals("1");
            if (f[6].equals("1") && (withAmount || !amountField) && values.getOrDefault(f[0], "").isEmpty()) {
                throw new Fail("Please enter " + f[1]);
            }
            if ((f[2].equalsIgnoreCase("master") || f[2].equalsIgnoreCase("choice")) && f[6].equals("1")
                    && !("," + seed("ub.master." + f[0]) + ",").contains("," + values.get(f[0]) + ":")) {
                throw new Fail("Please select " + f[1]);
            }
        }
        return values;
    }

    private static String primary(List<String[]> fields, Map<String, String> values) {
        for (String[] f : fields) {
            if (f[4].equals("1")) {
                return values.getOrDefault(f[0], "");
            }
        }
        return "";
    }

    private static String[] ubBill(String serviceId, String number) {
        String bill = seed("ub.bill." + serviceId + "." + number);
        if (bill.isEmpty() || PAID.contains(serviceId + "|" + number)) {
            throw new Fail("No bill due for " + number);
        }
        return bill.split("\\|");
    }

    static Map<String, Object> ubVerify(Call c) {
        Backend.auth(c);
        String sid = c.get("SID").trim();
        List<String[]> fields = ubFieldRows(sid);
        String number = primary(fields, ubData(c, fields, false));
        String[] b = ubBill(sid, number);
        return Backend.ok(row("BILLRESP", row("Customer-Name", b[0], "Bill-Number", b[1], "Bill-Date", b[2],
                "Due-Date", b[3], "BAMT", b[4])));
    }

    static Map<String, Object> ubPay(Call c) {
        Member m = Backend.auth(c);
        String sid = c.get("SID").trim();
        List<String[]> fields = ubFieldRows(sid);
        Map<String, String> values = ubData(c, fields, true);
        String number = primary(fields, values);
        String[] b = ubBill(sid, number);
        BigDecimal amt = BigDecimal.ZERO;
        for (String[] f : fields) {
            if (f[5].equals("1")) {
                amt = amount(values.getOrDefault(f[0], ""));
            }
        }
        if (amt.compareTo(new BigDecimal(b[4])) != 0) {
            throw new Fail("Amount must be the bill amount Rs " + b[4]);
        }
        String[] opr;
        try {
            opr = operator("id", sid);
        } catch (Fail notInList) {
            // billers outside the service list (the LIC tile) earn no discount
            opr = new String[]{sid, seed("ub.name." + sid), "", "", "", "", "", "1", "0"};
        }
        Txn t = pay(m, opr, number, amt, "bill");
        t.extra.put("customer", b[0]);
        t.extra.put("billNo", b[1]);
        t.extra.put("billDate", b[2]);
        t.extra.put("dueDate", b[3]);
        t.extra.put("data", c.get("DATA"));
        PAID.add(sid + "|" + number);
        return paid(m, opr[1] + " bill of Rs " + Member.money(amt) + " for " + number + " paid. Trn id " + t.id);
    }

    // ---- credit card, insurance ----

    static Map<String, Object> ccBanks(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String s : list(seed("cc.banks"), ",")) {
            String[] f = s.split(":");
            rows.add(row("BANKID", f[0], "BANKNAME", f[1], "BANKLOGO", ""));
        }
        return Backend.ok(rows);
    }

    static Map<String, Object> ccPay(Call c) {
        Member m = Backend.auth(c);
        String bank = null;
        for (String s : list(seed("cc.banks"), ",")) {
            if (s.startsWith(c.get("BKID").trim() + ":")) {
                bank = s.substring(s.indexOf(':') + 1);
            }
        }
        if (bank == null) {
            throw new Fail("Please select the bank");
        }
        String card = c.get("CRDNO").replace(" ", "");
        if (!card.matches("[0-9]{16}") || c.get("CRDNM").trim().isEmpty() || !c.get("CSTMNO").trim().matches("[0-9]{10}")) {
            throw new Fail("Invalid card details");
        }
        Txn t = pay(m, new String[]{c.get("BKID").trim(), bank, "CC", "", "", "", "", "0", "0"},
                c.get("CSTMNO").trim(), amount(c.get("AMT")), "creditcard");
        t.extra.put("cardNo", "XXXX XXXX XXXX " + card.substring(12));
        t.extra.put("cardHolder", c.get("CRDNM").trim());
        return Backend.ok("Rs " + Member.money(t.amount) + " paid to " + bank + " card ending " + card.substring(12)
                + ". Trn id " + t.id);
    }

    static Map<String, Object> easyPolicy(Call c) {
        Member m = Backend.auth(c);
        return Backend.ok(row("APIURL", seed("insurance.url"), "APIUSERNAME", seed("insurance.user"),
                "APIPASSWORD", seed("insurance.password"), "APIAGENTID", m.memberCode));
    }
}
