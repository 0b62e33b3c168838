// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * AePS, Aadhaar Pay, micro-ATM, their settlements and reports, and the NovityPay home.
 * A member's AePS wallet (the part after "|" of the balance) is kept here; withdrawals credit it,
 * settlements move it to the main wallet or to a saved bank account.
 */
public final class AepsMethods {

    /** A settlement request as the settlement report lists it. */
    static final class Settlement {
        String id, type, bankName, accountNo, remarks, mode, utr, status;
        BigDecimal amount, charge;
        Member member;
        LocalDate date;
    }

    /** A micro-ATM transaction handed to the SDK and waiting for its update. */
    static final class Matm {
        Member member;
        String type, amount;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final String AEPS = "25", AADHAARPAY = "52", MATM = "43";

    // guarded by Backend.LOCK
    private static final Map<String, Integer> TFAS = new HashMap<>();
    private static final Map<String, BigDecimal> WALLET = new HashMap<>();
    private static final Map<String, BigDecimal> CUSTOMER = new HashMap<>();
    private static final List<Settlement> SETTLEMENTS = new ArrayList<>();
    private static final Map<String, Matm> MATM_OPEN = new HashMap<>();
    private static final Map<String, Member> SESSIONS = new HashMap<>();
    private static int nextSettlement = 5001, nextRef = 1;

    private AepsMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("FNAEPS_Get2FAStatus", AepsMethods::get2faStatus);
        methods.put("FNAEPS_GetBankList", AepsMethods::getBankList);
        methods.put("FNAEPS_Checkout", AepsMethods::checkout);
        methods.put("FNMATM_Transaction", AepsMethods::matmTransaction);
        methods.put("FNMATM_TransactionUpdate", AepsMethods::matmUpdate);
        methods.put("FNMATM_MATMReport", AepsMethods::matmReport);
        methods.put("EKO_FSGetAccountList", AepsMethods::accountList);
        methods.put("AEPSSettlementRequest", AepsMethods::settlementRequest);
        methods.put("AEPSSettlementConfirmRequest", AepsMethods::settlementConfirm);
        methods.put("AEPSSettlementReport", AepsMethods::settlementReport);
        methods.put("AEPSReport", AepsMethods::aepsReport);
        methods.put("CommonTrnReport", AepsMethods::commonReport);
        methods.put("AEPSParameter", AepsMethods::ekoParameter);
        methods.put("NWLA_GetAccessKey", AepsMethods::accessKey);
        methods.put("NPWA_GetServiceList", AepsMethods::npServiceList);
        methods.put("NPWA_AEPSReport", AepsMethods::npAepsReport);
        methods.put("NPWA_UBTrnReport", AepsMethods::npUtilityReport);
        methods.put("NPWA_UBTrnRecData", AepsMethods::npUtilityReceipt);
    }

    private static Properties seed() {
        return Backend.state().seed;
    }

    /** The AePS wallet of the member with this login id. */
    public static BigDecimal aepsWallet(String loginId) {
        return aepsWallet(Backend.member(loginId));
    }

    /** The 2FA step due for the member with this login id. */
    public static int tfas(String loginId) {
        return tfas(Backend.member(loginId));
    }

    /** The member's AePS wallet; the balance text the app reads is main + "|" + this. */
    static BigDecimal aepsWallet(Member m) {
        synchronized (Backend.LOCK) {
            return WALLET.computeIfAbsent(m.loginId,
                    k -> new BigDecimal(seed().getProperty("aeps.wallet." + k, "0.00")));
        }
    }

    /** The 2FA step due today: 1 registration, 2 daily check, 0 done. */
    static int tfas(Member m) {
        synchronized (Backend.LOCK) {
            return TFAS.computeIfAbsent(m.loginId, k -> Integer.valueOf(seed().getProperty("aeps.tfas", "1")));
        }
    }

    private static String money(BigDecimal v) {
        return Member.money(v);
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("Invalid amount");
        }
    }

    private static String ref() {
        return String.format("%06d%06d", nextRef++, RANDOM.nextInt(1_000_000));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("d/M/yyyy"));
        } catch (RuntimeException e) {
            throw new Fail("Invalid date " + text.trim());
        }
    }

    private static boolean inRange(Call c, LocalDate d) {
        return !d.isBefore(date(c.get("FDT"))) && !d.isAfter(date(c.get("TDT")));
    }

    /** Status codes of the report filters: 0 Pending, 1 Success, 2 Reversed, 3 Failed, 4 Hold. */
    private static String statusCode(String status) {
        switch (status) {
            case "Pending": return "0";
            case "Success": return "1";
            case "Refunded": return "2";
            case "Failed": return "3";
            default: return "4";
        }
    }

    /** A report's rows, newest first. */
    private static Object rows(List<Map<String, Object>> list) {
        if (list.isEmpty()) {
            throw new Fail("No record found");
        }
        java.util.Collections.reverse(list);
        return list;
    }

    // ---- 2FA and AePS / Aadhaar Pay ----

    static Map<String, Object> get2faStatus(Call c) {
        Member m = Backend.auth(c);
        return Backend.ok("Success", "TFAS", String.valueOf(tfas(m)), "AANO", m.aadhaar);
    }

    static Map<String, Object> getBankList(Call c) {
        Backend.auth(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String bank : seed().getProperty("aeps.banks").split(";")) {
            String[] f = bank.split("\\|");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("IIN", Long.valueOf(f[0]));
            row.put("BANKNAME", f[1]);
            list.add(row);
        }
        return Backend.ok(list);
    }

    private static String bankName(String iin) {
        for (String bank : seed().getProperty("aeps.banks").split(";")) {
            String[] f = bank.split("\\|");
            if (f[0].equals(iin.trim())) {
                return f[1];
            }
        }
        throw new Fail("Invalid bank");
    }

    /** The fingerprint data the RD service captured: a PidData with a successful Resp and Data. */
    private static void checkPid(Call c) {
        String pid = c.get("RDCI");
        if (!pid.contains("<PidData") || !pid.contains("<Data") || !pid.contains("errCode=\"0\"")) {
            throw new Fail("Invalid biometric data, please capture the fingerprint again");
        }
    }

    static Map<String, Object> checkout(Call c) {
        Member m = Backend.auth(c);
        String mt = c.get("MT");
        checkPid(c);
        String uid = c.get("UID");
        if (!uid.matches("\\d{12}")) {
            throw new Fail("Please enter a valid 12 digit Aadhaar number");
        }
        if (mt.equals("10") || mt.equals("11")) {
            int due = tfas(m);
            if (!uid.equals(m.aadhaar)) {
                throw new Fail("Aadhaar number does not match the registered agent");
            }
            if (due != (mt.equals("10") ? 1 : 2)) {
                throw new Fail(due == 0 ? "Daily authentication is already done" : "Please complete the registration first");
            }
            TFAS.put(m.loginId, mt.equals("10") ? 2 : 0);
            return Backend.ok(mt.equals("10") ? "Registration successful" : "Daily authentication successful");
        }
        if (!c.get("CUMOBILENO").matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit mobile number");
        }
        String bank = bankName(c.get("BIIN"));
        BigDecimal accountBalance = CUSTOMER.computeIfAbsent(uid + "|" + c.get("BIIN").trim(),
                k -> new BigDecimal(seed().getProperty("aeps.customer.balance", "0.00")));
        String rrn = ref();
        switch (mt) {
            case "16":
                return Backend.ok(result("Balance enquiry successful", null, rrn, accountBalance));
            case "4": {
                StringBuilder table = new StringBuilder("<table border=\"1\"><tr><th>Date</th><th>Type</th><th>Amount</th></tr>");
                for (Txn t : Txn.ALL) {
                    if (uid.equals(t.extra.get("UID")) && bank.equals(t.extra.get("BANK")) && "Success".equals(t.status)) {
                        table.append("<tr><td>").append(t.date.format(SHOWN)).append("</td><td>DR</td><td>")
                                .append(money(t.amount)).append("</td></tr>");
                    }
                }
                table.append("<tr><td colspan=\"2\">Balance</td><td>").append(money(accountBalance)).append("</td></tr></table>");
                return Backend.ok(table.toString());
            }
            case "15":
            case "5": {
                BigDecimal amt = amount(c.get("AMT"));
                if (amt.signum() <= 0) {
                    throw new Fail("Please enter a valid amount");
                }
                if (accountBalance.compareTo(amt) < 0) {
                    throw new Fail("Insufficient balance in the customer's account");
                }
                accountBalance = accountBalance.subtract(amt);
                CUSTOMER.put(uid + "|" + c.get("BIIN").trim(), accountBalance);
                WALLET.put(m.loginId, aepsWallet(m).add(amt));
                Txn t = Txn.record(m);
                t.serviceId = mt.equals("5") ? AADHAARPAY : AEPS;
                t.serviceName = mt.equals("5") ? "Aadhaar Pay" : "AePS Cash Withdrawal";
                t.number = c.get("CUMOBILENO");
                t.amount = amt;
                t.operatorRef = rrn;
                t.balanceAfter = m.balance;
                t.extra.put("UID", uid);
                t.extra.put("BANK", bank);
                t.extra.put("ABL", money(accountBalance));
                return Backend.ok(result("Transaction successful", t, rrn, accountBalance));
            }
            default:
                throw new Fail("Invalid transaction type");
        }
    }

    private static Map<String, Object> result(String msg, Txn t, String rrn, BigDecimal accountBalance) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("MSG", msg);
        r.put("TRID", t == null ? "BE" + rrn : t.id);
        r.put("TRDATE", java.time.LocalDateTime.now().format(SHOWN));
        r.put("RRN", rrn);
        r.put("AAB", money(accountBalance));
        return r;
    }

    // ---- micro-ATM ----

    static Map<String, Object> matmTransaction(Call c) {
        Member m = Backend.auth(c);
        String type = c.get("TRNTYPE");
        if (!type.equals("Cash Withdrawal") && !type.equals("Balance Enquiry")) {
            throw new Fail("Invalid transaction type");
        }
        if (type.equals("Cash Withdrawal") && amount(c.get("AMT")).signum() <= 0) {
            throw new Fail("Please enter a valid amount");
        }
        Matm open = new Matm();
        open.member = m;
        open.type = type;
        open.amount = c.get("AMT");
        String crid = "FM" + ref();
        MATM_OPEN.put(crid, open);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("CLID", seed().getProperty("aeps.matm.clientid"));
        r.put("AKEY", seed().getProperty("aeps.matm.authkey"));
        r.put("MID", m.memberCode);
        r.put("CRID", crid);
        r.put("HEKEY", seed().getProperty("aeps.matm.headerkey"));
        r.put("REKEY", seed().getProperty("aeps.matm.requestkey"));
        r.put("CBURL", seed().getProperty("aeps.matm.callback"));
        return Backend.ok(r);
    }

    static Map<String, Object> matmUpdate(Call c) {
        Member m = Backend.auth(c);
        Matm open = MATM_OPEN.get(c.get("REFNO"));
        if (open == null || open.member != m) {
            throw new Fail("Invalid reference number");
        }
        MATM_OPEN.remove(c.get("REFNO"));
        String resp = c.get("RESPARA");
        Txn t = Txn.record(m);
        t.serviceId = MATM;
        t.serviceName = "Micro ATM " + open.type;
        t.number = c.get("CM");
        t.amount = open.type.equals("Cash Withdrawal") ? amount(open.amount) : BigDecimal.ZERO;
        t.balanceAfter = m.balance;
        t.extra.put("MODE", open.type);
        if (!"-1".equals(c.get("RC")) || !"Success".equalsIgnoreCase(field(resp, "TxnStatus"))) {
            t.status = "Failed";
            t.extra.put("MSG", field(resp, "ErrorDtls").isEmpty() ? "Transaction failed" : field(resp, "ErrorDtls"));
            throw new Fail("Transaction failed: " + t.extra.get("MSG"));
        }
        t.operatorRef = field(resp, "RRN");
        t.extra.put("CARD", field(resp, "CardNumber"));
        t.extra.put("BANK", field(resp, "BankName"));
        t.extra.put("ABL", field(resp, "AvailableBalance"));
        t.extra.put("MSG", field(resp, "TxnMessage"));
        if (t.amount.signum() > 0) {
            WALLET.put(m.loginId, aepsWallet(m).add(t.amount));
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("RCN", t.extra.get("CARD"));
        r.put("RRN", t.operatorRef);
        r.put("RAB", t.extra.get("ABL"));
        r.put("TRDATE", t.date.format(SHOWN));
        r.put("TRID", t.id);
        r.put("MSG", t.extra.get("MSG"));
        return Backend.ok(r);
    }

    /** A string field of the flat JSON object the app sends on; "" when absent. */
    private static String field(String json, String key) {
        java.util.regex.Matcher f = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return f.find() ? f.group(1).replace("\\/", "/").replace("\\\"", "\"") : "";
    }

    static Map<String, Object> matmReport(Call c) {
        Member m = Backend.auth(c);
        String status = c.get("STATUS"), mode = c.get("MODE");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (t.member != m || !MATM.equals(t.serviceId) || !inRange(c, t.date.toLocalDate())) continue;
            if (!status.equals("0") && !status.equals(statusCode(t.status))) continue;
            if (mode.equals("1") && !"Balance Enquiry".equals(t.extra.get("MODE"))) continue;
            if (mode.equals("2") && !"Cash Withdrawal".equals(t.extra.get("MODE"))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TRNNO", t.id);
            r.put("TRNDATE", t.date.format(SHOWN));
            r.put("MODE", t.extra.get("MODE"));
            r.put("CMN", t.number);
            r.put("RRN", t.operatorRef);
            r.put("TID", t.id);
            r.put("CHD", m.fname + " " + m.lname);
            r.put("FCN", t.extra.getOrDefault("CARD", ""));
            r.put("FAC", t.extra.getOrDefault("BANK", ""));
            r.put("ABBAL", t.extra.getOrDefault("ABL", ""));
            r.put("AMT", money(t.amount));
            r.put("STATUSTEXT", t.status);
            r.put("STATUSMSG", t.extra.getOrDefault("MSG", ""));
            r.put("DP", "0.00");
            r.put("DR", "0.00");
            list.add(r);
        }
        return Backend.ok(rows(list));
    }

    // ---- settlement accounts and settlements ----

    /** The member's own bank accounts (GetMemberSelfBank) are its settlement accounts. */
    static Map<String, Object> accountList(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (WalletMethods.SelfBank b : WalletMethods.selfBanks(m)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("AccountID", Integer.parseInt(b.autoNo));
            r.put("BankName", b.bankName);
            r.put("AccountName", b.acName);
            r.put("AccountNo", b.acNo);
            r.put("IFSCCode", b.ifsc);
            list.add(r);
        }
        if (list.isEmpty()) {
            throw new Fail("No settlement account found");
        }
        return Backend.ok(list);
    }

    /** STYPE 1 to the main wallet, 2 to the saved account BID; the fee comes off the amount. */
    private static BigDecimal charge(Call c, Member m) {
        BigDecimal amt = amount(c.get("SAMOUNT"));
        if (amt.compareTo(BigDecimal.ONE) < 0) {
            throw new Fail("Please enter a valid settlement amount");
        }
        if (aepsWallet(m).compareTo(amt) < 0) {
            throw new Fail("Insufficient AePS balance for settlement");
        }
        if (c.get("STYPE").equals("1")) {
            return new BigDecimal(seed().getProperty("aeps.settlement.charge.wallet", "0.00"));
        }
        if (!c.get("STYPE").equals("2")) {
            throw new Fail("Invalid settlement type");
        }
        account(c, m);
        return new BigDecimal(seed().getProperty("aeps.settlement.charge.bank", "0.00"));
    }

    private static WalletMethods.SelfBank account(Call c, Member m) {
        WalletMethods.SelfBank a = WalletMethods.selfBank(m, c.get("BID"));
        if (a == null || !a.acNo.equals(c.get("ACNO"))) {
            throw new Fail("Please select a saved settlement account");
        }
        return a;
    }

    static Map<String, Object> settlementRequest(Call c) {
        Member m = Backend.auth(c);
        BigDecimal chg = charge(c, m);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("STYPE", c.get("STYPE").equals("1") ? "Wallet" : "Bank");
        r.put("CHG", money(chg));
        r.put("TAMT", money(amount(c.get("SAMOUNT")).subtract(chg)));
        return Backend.ok(r);
    }

    static Map<String, Object> settlementConfirm(Call c) {
        Member m = Backend.auth(c);
        BigDecimal chg = charge(c, m);
        BigDecimal amt = amount(c.get("SAMOUNT"));
        Settlement s = new Settlement();
        s.id = String.valueOf(nextSettlement++);
        s.member = m;
        s.date = LocalDate.now();
        s.amount = amt;
        s.charge = chg;
        s.remarks = c.get("REMARKS");
        s.status = "Success";
        if (c.get("STYPE").equals("1")) {
            s.type = "Wallet";
            s.bankName = "";
            s.accountNo = "";
            s.mode = "Wallet";
            s.utr = "";
            m.balance = m.balance.add(amt.subtract(chg));
        } else {
            String mode = c.get("PAYMODE");
            s.mode = mode.equals("5") ? "IMPS" : mode.equals("4") ? "NEFT" : mode.equals("13") ? "RTGS" : null;
            if (s.mode == null) {
                throw new Fail("Please select a payment mode");
            }
            WalletMethods.SelfBank a = account(c, m);
            s.type = "Bank";
            s.bankName = a.bankName;
            s.accountNo = a.acNo;
            s.utr = ref();
        }
        WALLET.put(m.loginId, aepsWallet(m).subtract(amt));
        SETTLEMENTS.add(s);
        return Backend.ok("Settlement of Rs. " + money(amt) + " is successful. Transfer amount Rs. "
                + money(amt.subtract(chg)), "BAL", money(aepsWallet(m)));
    }

    static Map<String, Object> settlementReport(Call c) {
        Member m = Backend.auth(c);
        String st = c.get("ST");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Settlement s : SETTLEMENTS) {
            if (s.member != m || !inRange(c, s.date)) continue;
            if (!st.equals("-1") && !st.equals(statusCode(s.status))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TID", s.id);
            r.put("TD", s.date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            r.put("TT", s.type);
            r.put("BN", s.bankName);
            r.put("ACNO", s.accountNo);
            r.put("REM", s.remarks);
            r.put("ACD", s.date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            r.put("ACR", "Settled");
            r.put("DPER", "0.00");
            r.put("DRS", "0.00");
            r.put("TAMT", money(s.amount));
            r.put("STT", s.status);
            r.put("STC", statusCode(s.status));
            r.put("MODE", s.mode);
            r.put("CHARGE", money(s.charge));
            r.put("UTR", s.utr);
            list.add(r);
        }
        return Backend.ok(rows(list));
    }

    // ---- transaction reports ----

    static Map<String, Object> aepsReport(Call c) {
        Member m = Backend.auth(c);
        String status = c.get("STATUS"), cn = c.get("CN"), uid = c.get("AADHR");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (t.member != m || !(AEPS.equals(t.serviceId) || AADHAARPAY.equals(t.serviceId))) continue;
            if (!inRange(c, t.date.toLocalDate())) continue;
            if (!status.equals("-1") && !status.equals(statusCode(t.status))) continue;
            if (!cn.isEmpty() && !cn.equals(t.number)) continue;
            if (!uid.isEmpty() && !uid.equals(t.extra.get("UID"))) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TRNNO", t.id);
            r.put("TRNDATE", t.date.format(SHOWN));
            r.put("CID", t.number);
            r.put("AMT", money(t.amount));
            r.put("STATUSTEXT", t.status);
            r.put("STATUSMSG", t.serviceName);
            r.put("ST", t.serviceName);
            r.put("BREF", t.operatorRef);
            r.put("BC", t.extra.get("BANK"));
            r.put("AADHANO", masked(t.extra.get("UID")));
            list.add(r);
        }
        return Backend.ok(rows(list));
    }

    private static String masked(String uid) {
        return uid == null || uid.length() < 4 ? "" : "XXXXXXXX" + uid.substring(uid.length() - 4);
    }

    /** SERTYP 25 AePS, 52 Aadhaar Pay, 43 card (micro-ATM); STATUS -1 all, 1 success, 2 failed, 4 hold. */
    static Map<String, Object> commonReport(Call c) {
        Member m = Backend.auth(c);
        String status = c.get("STATUS"), type = c.get("SERTYP");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (t.member != m || !type.equals(t.serviceId) || !inRange(c, t.date.toLocalDate())) continue;
            String code = t.status.equals("Success") ? "1" : t.status.equals("Failed") ? "2" : "4";
            if (!status.equals("-1") && !status.equals(code)) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TRNNO", t.id);
            r.put("TRNDATE", t.date.format(SHOWN));
            r.put("CMN", t.number);
            r.put("RRN", t.operatorRef);
            r.put("BKNM", t.extra.getOrDefault("BANK", ""));
            r.put("UDF1", t.serviceName);
            r.put("UDF2", MATM.equals(t.serviceId) ? t.extra.getOrDefault("CARD", "") : "UID:" + masked(t.extra.get("UID")));
            r.put("UDF3", t.extra.getOrDefault("MODE", t.serviceName));
            r.put("AMT", money(t.amount));
            r.put("UDF4", "ACC Bal:" + t.extra.getOrDefault("ABL", ""));
            r.put("DP", "0.00");
            r.put("DR", "0.00");
            r.put("CHARGE", "0.00");
            r.put("REF", t.operatorRef);
            r.put("STATUSTEXT", t.status);
            list.add(r);
        }
        return Backend.ok(rows(list));
    }

    // ---- receipt pages (plain GETs, see Backend.PAGES) ----

    /** The member's recorded transaction of one of the services; Fail when there is none. */
    private static Txn receiptTxn(String id, String memberId, String... services) {
        for (Txn t : Txn.ALL) {
            if (t.id.equals(id) && (memberId == null || t.member.memberId.equals(memberId))
                    && java.util.Arrays.asList(services).contains(t.serviceId)) {
                return t;
            }
        }
        throw new Fail("Transaction not found");
    }

    private static String receipt(String title, Txn t, String... labelValues) {
        StringBuilder html = new StringBuilder("<html><body><h3>").append(title).append("</h3><p>")
                .append(t.member.firm).append("</p><table>");
        String[] rows = {"Trn No", t.id, "Date", t.date.format(SHOWN), "Mobile No", t.number,
                "Bank", t.extra.getOrDefault("BANK", ""), "RRN", t.operatorRef, "Amount", money(t.amount)};
        for (String[] list : new String[][]{rows, labelValues, {"Status", t.status}}) {
            for (int i = 0; i + 1 < list.length; i += 2) {
                html.append("<tr><td>").append(list[i]).append("</td><td>").append(list[i + 1]).append("</td></tr>");
            }
        }
        return html.append("</table></body></html>").toString();
    }

    /** FMATMTrnRep.aspx?Call=SETR&TID=..&MID=.. names the receipt page in one line; FMATMTrnRec.aspx is that page. */
    static String matmReceipt(String page, Map<String, String> query) {
        Txn t = receiptTxn(query.getOrDefault("TID", ""), query.getOrDefault("MID", ""), MATM);
        if (page.equalsIgnoreCase("FMATMTrnRep.aspx")) {
            return "FMATMTrnRec.aspx?TID=" + t.id + "&MID=" + t.member.memberId + "\n";
        }
        return receipt("Micro ATM " + t.extra.get("MODE") + " receipt", t, "Card No", t.extra.getOrDefault("CARD", ""),
                "Account Balance", t.extra.getOrDefault("ABL", ""));
    }

    /** AadhaarpayRec.html?SerPro=..&TrnID=..&...: the AePS or Aadhaar Pay receipt of TrnID. */
    static String aadhaarPayReceipt(String page, Map<String, String> query) {
        Txn t = receiptTxn(query.getOrDefault("TrnID", ""), null, AEPS, AADHAARPAY);
        return receipt(t.serviceName + " receipt", t, "Aadhaar No", masked(t.extra.get("UID")),
                "Account Balance", t.extra.getOrDefault("ABL", ""));
    }

    // ---- Eko AePS and NovityPay ----

    /** Eko's secret key: Base64 HMAC-SHA256 of the timestamp under the Base64 of the access key. */
    static Map<String, Object> ekoParameter(Call c) {
        Member m = Backend.auth(c);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String secret;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = java.util.Base64.getEncoder().encodeToString(
                    seed().getProperty("aeps.eko.accesskey").getBytes(StandardCharsets.UTF_8));
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            secret = java.util.Base64.getEncoder().encodeToString(mac.doFinal(timestamp.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("SKT", timestamp);
        r.put("SK", secret);
        r.put("DK", seed().getProperty("aeps.eko.developerkey"));
        r.put("IID", seed().getProperty("aeps.eko.initiator"));
        r.put("ACBU", seed().getProperty("aeps.eko.callback"));
        r.put("UC", m.memberCode);
        r.put("ILU", seed().getProperty("aeps.eko.logo"));
        r.put("SN", m.firm);
        r.put("LNG", "en");
        return Backend.ok(r);
    }

    static Map<String, Object> accessKey(Call c) {
        Member m = Backend.auth(c);
        String session = String.format("%032x", new java.math.BigInteger(128, RANDOM));
        String key = String.format("%032x", new java.math.BigInteger(128, RANDOM));
        SESSIONS.put(session + "|" + key, m);
        return Backend.ok("Access granted", "SESSIONID", session, "ACCESSKEY", key, "ACCESSTO", "1800");
    }

    private static Member npAuth(Call c) {
        Member m = SESSIONS.get(c.get("SESSIONID") + "|" + c.get("ACCESSKEY"));
        if (m == null) {
            throw new Fail("Session expired, please open the service again");
        }
        return m;
    }

    private static List<String[]> npServices() {
        List<String[]> list = new ArrayList<>();
        for (String s : seed().getProperty("aeps.np.services").split(";")) {
            list.add(s.split("\\|"));
        }
        return list;
    }

    static Map<String, Object> npServiceList(Call c) {
        npAuth(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : npServices()) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("SRID", f[0]);
            r.put("SRNM", f[1]);
            r.put("SMSC", f[2]);
            r.put("SRTP", f[3]);
            r.put("OPID", f[4]);
            r.put("SRMD", f[5]);
            r.put("UBFL", Integer.valueOf(f[6]));
            r.put("RMKS", f[7]);
            list.add(r);
        }
        return Backend.ok(list);
    }

    /** TYPE AEPS lists AePS and Aadhaar Pay, MATM the micro-ATM transactions. */
    static Map<String, Object> npAepsReport(Call c) {
        Member m = npAuth(c);
        boolean matm = c.get("TYPE").equals("MATM");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            boolean kind = matm ? MATM.equals(t.serviceId) : AEPS.equals(t.serviceId) || AADHAARPAY.equals(t.serviceId);
            if (t.member != m || !kind || !inRange(c, t.date.toLocalDate())) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TRID", t.id);
            r.put("TRTP", t.serviceName);
            r.put("TRDT", t.date.format(SHOWN));
            r.put("FRNM", m.firm);
            r.put("BKNM", t.extra.getOrDefault("BANK", ""));
            r.put("CSMN", t.number);
            r.put("ADNO", matm ? t.extra.getOrDefault("CARD", "") : masked(t.extra.get("UID")));
            r.put("BRRN", t.operatorRef);
            r.put("TAMT", money(t.amount));
            r.put("CCFE", "0");
            r.put("AVBL", t.extra.getOrDefault("ABL", ""));
            r.put("TRST", t.status);
            list.add(r);
        }
        return Backend.ok(rows(list));
    }

    /** Bill payments of the NovityPay other-utility services (SRID 0: all of them). */
    static Map<String, Object> npUtilityReport(Call c) {
        Member m = npAuth(c);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            if (t.member != m || !inRange(c, t.date.toLocalDate())) continue;
            String name = null;
            for (String[] f : npServices()) {
                if ("1".equals(f[6]) && f[0].equals(t.serviceId) && (c.get("SRID").equals("0") || c.get("SRID").equals(f[0]))) {
                    name = f[1];
                }
            }
            if (name == null) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("TRID", t.id);
            r.put("SRNM", name);
            r.put("CSMN", t.number);
            r.put("TRDT", t.date.format(SHOWN));
            r.put("TAMT", money(t.amount));
            r.put("TRST", t.status);
            list.add(r);
        }
        return Backend.ok(rows(list));
    }

    static Map<String, Object> npUtilityReceipt(Call c) {
        Member m = npAuth(c);
        for (Txn t : Txn.ALL) {
            if (t.member == m && t.id.equals(c.get("TNO"))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("FRNM", m.firm);
                r.put("TRDT", t.date.format(SHOWN));
                r.put("BLNM", t.operatorName.isEmpty() ? t.serviceName : t.operatorName);
                r.put("BLID", t.operatorCode);
                r.put("TRID", t.id);
                r.put("TRMD", "Cash");
                r.put("CSNM", t.extra.getOrDefault("CUSTOMER", ""));
                r.put("BLPR", t.extra.getOrDefault("BILLPERIOD", ""));
                r.put("BLNO", t.extra.getOrDefault("BILLNO", t.number));
                r.put("BLDT", t.extra.getOrDefault("BILLDATE", ""));
                r.put("DUDT", t.extra.getOrDefault("DUEDATE", ""));
                r.put("INCH", "AGT");
                r.put("APNO", t.operatorRef);
                r.put("TRST", t.status);
                r.put("RFMN", t.number);
                return Backend.ok(r);
            }
        }
        throw new Fail("Transaction not found");
    }
}
