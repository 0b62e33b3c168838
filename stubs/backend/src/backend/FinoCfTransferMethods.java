// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.UnaryOperator;

/**
 * Money transfer, the Fino (FND_*) and CF (CFBP_*) flavours, also used by the RPA flavour;
 * EKO shares its amount, verification, report, inquiry and refund steps.
 * Each flavour keeps its own senders (by mobile) and beneficiaries; a transfer debits the member and
 * is recorded as a Txn with extra kind=fino/cf/rpa. Seed keys start with "fino." / "cf." (see
 * seed.properties): NAME.limit, NAME.feePercent, NAME.feeMin, NAME.verifyCharge, NAME.imps, NAME.neft,
 * NAME.location, NAME.bank.ID = name|master IFSC|account verification (0/1),
 * NAME.account.ACNO = holder|bank id[|fails], NAME.sender.MOBILE = name|verified|used,
 * NAME.beneficiary.N = sender mobile|name|mobile|bank id|account|IFSC[|pending] (active unless pending),
 * NAME.transfer.N = login id|sender mobile|account|amount[|batch no|batch amount] (an earlier IMPS
 * transfer, a part of a batch when given; the member's seeded balance is the one after it, and the
 * member's earlier lines are worked back by what it took).
 */
public final class FinoCfTransferMethods {

    /** A money-transfer customer of one flavour. */
    public static final class Sender {
        public String mobile, name, otp;
        public final Map<String, String> details = new LinkedHashMap<>();
        public int no;
        public boolean verified;
        public BigDecimal used = BigDecimal.ZERO;
        public final List<Beneficiary> beneficiaries = new ArrayList<>();
    }

    /** status 0: waiting for the add OTP, 1: active. */
    public static final class Beneficiary {
        public String no, id, name, mobile, bankId, acNo, ifsc, otp;
        public int status;
        public boolean deletePending;
    }

    /** The state and the seed of one flavour. */
    public static final class Flavour {
        final String seed, kind, ctn;
        final Map<String, Sender> senders = new TreeMap<>();
        final List<String> verifiedAccounts = new ArrayList<>();

        Flavour(String seed, String kind, String ctn) {
            this.seed = seed;
            this.kind = kind;
            this.ctn = ctn;
        }

        String get(String key) {
            return Backend.state().seed.getProperty(seed + "." + key, "");
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final DateTimeFormatter ASKED = DateTimeFormatter.ofPattern("d/M/yyyy");
    static final Flavour FINO = new Flavour("fino", "fino", "Fino_Beneficiary");
    static final Flavour CF = new Flavour("cf", "cf", "CashFreeBP_Beneficiary");
    private static int nextSender = 801, nextBeneficiary = 60001, nextUtr = 700001;

    private FinoCfTransferMethods() {
    }

    static void register(Map<String, Handler> methods) {
        register(methods, FINO, "FND_");
        register(methods, CF, "CFBP_");
        methods.put("FND_TransactionRequest", c -> transfer(FINO, c));
        methods.put("CFBP_TransactionRequestDT", c -> transfer(CF, c));
        Handler eko = methods.get("DMR_SearchBeneficiary");
        methods.put("DMR_SearchBeneficiary", c -> c.get("CTN").equals(FINO.ctn) ? search(FINO, c)
                : c.get("CTN").equals(CF.ctn) ? search(CF, c) : eko.handle(c));
    }

    /** The sender, beneficiary, report and refund methods of flavour f under the method prefix p. */
    static void register(Map<String, Handler> methods, Flavour f, String p) {
        loadSeed(f);
        methods.put(p + "CustomerLogin", c -> login(f, c));
        methods.put(p + "CustomerEnroll", c -> enroll(f, c));
        methods.put(p + "VerifyCustomer", c -> verifyCustomer(f, c));
        methods.put(p + "ResendCOTP", c -> resendCustomerOtp(f, c));
        methods.put(p + "GetBankList", c -> bankList(f, c));
        methods.put(p + "VerifyBeneficiary", c -> verifyBeneficiary(f, c));
        methods.put(p + "AddBeneficiary", c -> addBeneficiary(f, c));
        methods.put(p + "SubmitABOTP", c -> submitAddOtp(f, c));
        methods.put(p + "ResendROTP", c -> resendBeneficiaryOtp(f, c));
        methods.put(p + "DeleteBeneficiary", c -> deleteBeneficiary(f, c));
        methods.put(p + "SubmitDBOTP", c -> submitDeleteOtp(f, c));
        methods.put(p + "GetTransactionCharge", c -> charge(f, c));
        methods.put(p + "TransactionReport", c -> report(f, c));
        methods.put(p + "TransactionInquiry", c -> inquiry(f, c));
        methods.put(p + "TransactionRefund", c -> refund(f, c));
    }

    // ---- accessors for tests ----

    public static Sender sender(String flavour, String mobile) {
        synchronized (Backend.LOCK) {
            return (flavour.equals("fino") ? FINO : CF).senders.get(mobile);
        }
    }

    /** The member's transfers of the kind (fino, cf, rpa), oldest first. */
    public static List<Txn> transfers(String kind, String loginId) {
        synchronized (Backend.LOCK) {
            List<Txn> out = new ArrayList<>();
            for (Txn t : Txn.ALL) {
                if (kind.equals(t.extra.get("kind")) && t.member.loginId.equalsIgnoreCase(loginId)) {
                    out.add(t);
                }
            }
            return out;
        }
    }

    // ---- seed and helpers ----

    static void loadSeed(Flavour f) {
        Properties p = Backend.state().seed;
        synchronized (Backend.LOCK) {
            String prefix = f.seed + ".sender.";
            for (String k : p.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
                if (k.startsWith(prefix)) {
                    String[] v = p.getProperty(k).split("\\|", -1);
                    Sender s = new Sender();
                    s.mobile = k.substring(prefix.length());
                    s.no = nextSender++;
                    s.name = v[0];
                    s.verified = Boolean.parseBoolean(v[1]);
                    s.used = new BigDecimal(v[2]);
                    f.senders.put(s.mobile, s);
                }
            }
            for (String k : p.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
                if (k.startsWith(f.seed + ".beneficiary.")) {
                    String[] v = p.getProperty(k).split("\\|", -1);
                    Beneficiary b = newBeneficiary(v[1], v[2], v[3], v[4], v[5]);
                    b.status = v.length > 6 && v[6].equals("pending") ? 0 : 1;
                    f.senders.get(v[0]).beneficiaries.add(b);
                }
            }
            Map<String, Txn> firstOfBatch = new TreeMap<>();
            for (String k : p.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
                if (k.startsWith(f.seed + ".transfer.")) {
                    String[] v = p.getProperty(k).split("\\|", -1);
                    Member m = Backend.state().members.get(v[0]);
                    Sender s = f.senders.get(v[1]);
                    BigDecimal balance = m.balance, used = s.used;
                    for (Beneficiary b : s.beneficiaries) {
                        if (b.acNo.equals(v[2])) {
                            Txn t = record(f, m, s, b, new BigDecimal(v[3]), "IMPS");
                            t.balanceAfter = balance;
                            // As the ledger shows it: amount and fee debited, a failed one awaiting its refund.
                            BigDecimal taken = ReportMethods.debit(t);
                            for (Txn earlier : Txn.ALL) {
                                if (earlier.member == m && earlier != t) {
                                    earlier.balanceAfter = earlier.balanceAfter.add(taken);
                                }
                            }
                            if (v.length > 5) {
                                Txn first = firstOfBatch.computeIfAbsent(v[4], x -> t);
                                t.extra.put("BNO", v[4]);
                                t.extra.put("BTID", first.id);
                                t.extra.put("BUTR", first.operatorRef);
                                t.extra.put("BAMT", v[5]);
                            }
                        }
                    }
                    m.balance = balance;
                    s.used = used;
                }
            }
        }
    }

    static Beneficiary newBeneficiary(String name, String mobile, String bankId, String acNo, String ifsc) {
        Beneficiary b = new Beneficiary();
        b.no = String.valueOf(nextBeneficiary++);
        b.id = "B" + b.no;
        b.name = name;
        b.mobile = mobile;
        b.bankId = bankId;
        b.acNo = acNo;
        b.ifsc = ifsc;
        return b;
    }

    static String newOtp(String what) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        Backend.log("OTP for " + what + ": " + otp);
        return otp;
    }

    static String mobile(Call c) {
        String mobile = c.get("CM");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit sender mobile number");
        }
        return mobile;
    }

    static Sender sender(Flavour f, Call c) {
        Sender s = f.senders.get(mobile(c));
        if (s == null) {
            throw new Fail("Sender " + c.get("CM") + " is not registered");
        }
        if (!s.verified) {
            throw new Fail("Sender " + s.mobile + " is not verified yet, please verify the OTP");
        }
        return s;
    }

    static Beneficiary beneficiary(Sender s, String no) {
        for (Beneficiary b : s.beneficiaries) {
            if (b.no.equals(no)) {
                return b;
            }
        }
        throw new Fail("Beneficiary not found for this sender");
    }

    /** [name, master IFSC, account verification] of the flavour's bank. */
    static String[] bank(Flavour f, String bankId) {
        String b = f.get("bank." + bankId);
        if (b.isEmpty()) {
            throw new Fail("Please select a valid bank");
        }
        return b.split("\\|", -1);
    }

    static BigDecimal remaining(Flavour f, Sender s) {
        return new BigDecimal(f.get("limit")).subtract(s.used).max(BigDecimal.ZERO);
    }

    static BigDecimal fee(Flavour f, BigDecimal amount) {
        BigDecimal fee = amount.multiply(new BigDecimal(f.get("feePercent"))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        return fee.max(new BigDecimal(f.get("feeMin")));
    }

    static Map<String, Object> beneficiaryJson(Flavour f, Beneficiary b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RNO", b.no);
        m.put("RID", b.id);
        m.put("RNM", b.name);
        m.put("RMNO", b.mobile);
        m.put("RBNM", bank(f, b.bankId)[0]);
        m.put("RIFSC", b.ifsc);
        m.put("RACNO", b.acNo);
        m.put("ASTATUS", b.status);
        return m;
    }

    static List<Object> beneficiaries(Flavour f, Sender s) {
        List<Object> list = new ArrayList<>();
        for (Beneficiary b : s.beneficiaries) {
            list.add(beneficiaryJson(f, b));
        }
        return list;
    }

    // ---- senders ----

    /** STCODE 2: unknown sender, 3: enrolled but not verified (its OTP is made by ResendCOTP). */
    static Map<String, Object> login(Flavour f, Call c) {
        Backend.auth(c);
        Sender s = f.senders.get(mobile(c));
        if (s == null || !s.verified) {
            Map<String, Object> r = Backend.ok(s == null ? "Sender " + c.get("CM") + " is not registered, please register the sender"
                    : "Sender " + s.mobile + " is not verified, please enter the OTP");
            r.put("STCODE", s == null ? "2" : "3");
            return r;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CNO", s.no);
        m.put("CMNO", s.mobile);
        m.put("CNM", s.name);
        m.put("LIMIT", Member.money(remaining(f, s)));
        m.put("RVC", f.get("verifyCharge"));
        m.put("IMPS", Integer.parseInt(f.get("imps")));
        m.put("NEFT", Integer.parseInt(f.get("neft")));
        m.put("LOCATION", Integer.parseInt(f.get("location")));
        m.put("REM", Member.money(remaining(f, s)));
        m.put("USED", Member.money(s.used));
        m.put("RECP", beneficiaries(f, s));
        return Backend.ok(m);
    }

    /** CN (Fino) or FNAME, LNAME, ADDR1..3, PINCODE, CITY, STN (CF); the OTP is printed in the log. */
    static Map<String, Object> enroll(Flavour f, Call c) {
        Backend.auth(c);
        String mobile = mobile(c);
        Sender old = f.senders.get(mobile);
        if (old != null && old.verified) {
            throw new Fail("Sender " + mobile + " is already registered");
        }
        String name = c.fields.containsKey("FNAME") ? (c.get("FNAME") + " " + c.get("LNAME")).trim() : c.get("CN");
        if (name.isEmpty()) {
            throw new Fail("Please enter the sender's name");
        }
        if (c.fields.containsKey("PINCODE") && !c.get("PINCODE").matches("\\d{6}")) {
            throw new Fail("Please enter a valid 6 digit pincode");
        }
        Sender s = old != null ? old : new Sender();
        s.mobile = mobile;
        s.no = old != null ? old.no : nextSender++;
        s.name = name;
        for (String k : new String[]{"ADDR1", "ADDR2", "ADDR3", "PINCODE", "CITY", "STN"}) {
            s.details.put(k, c.get(k));
        }
        s.otp = newOtp(f.kind + " sender " + mobile);
        f.senders.put(mobile, s);
        return Backend.ok("Sender " + name + " registered, an OTP has been sent to " + mobile, "OTPREQ", 1);
    }

    static Map<String, Object> verifyCustomer(Flavour f, Call c) {
        Backend.auth(c);
        Sender s = f.senders.get(mobile(c));
        if (s == null) {
            throw new Fail("Sender " + c.get("CM") + " is not registered");
        }
        if (s.verified) {
            throw new Fail("Sender is already verified");
        }
        if (s.otp == null || !s.otp.equals(c.get("OTP"))) {
            throw new Fail("Invalid OTP");
        }
        s.verified = true;
        s.otp = null;
        return Backend.ok("Sender " + s.name + " verified successfully");
    }

    static Map<String, Object> resendCustomerOtp(Flavour f, Call c) {
        Backend.auth(c);
        Sender s = f.senders.get(mobile(c));
        if (s == null || s.verified) {
            throw new Fail(s == null ? "Sender " + c.get("CM") + " is not registered" : "Sender is already verified");
        }
        s.otp = newOtp(f.kind + " sender " + s.mobile);
        return Backend.ok("OTP sent to " + s.mobile);
    }

    // ---- beneficiaries ----

    static Map<String, Object> bankList(Flavour f, Call c) {
        Backend.auth(c);
        List<Object> list = new ArrayList<>();
        String prefix = f.seed + ".bank.";
        for (String k : Backend.state().seed.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
            if (k.startsWith(prefix)) {
                String id = k.substring(prefix.length());
                String[] b = bank(f, id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("BANKID", Integer.parseInt(id));
                m.put("BANKNAME", b[0]);
                m.put("MASTERIFSC", b[1]);
                m.put("ACCVERIFY", Integer.parseInt(b[2]));
                list.add(m);
            }
        }
        return Backend.ok(list);
    }

    /** The holder of the flavour's seeded account at the bank; charges the verify charge. */
    static String verifyAccount(Flavour f, Member m, String bankId, String acNo) {
        String[] b = bank(f, bankId);
        if (!b[2].equals("1")) {
            throw new Fail("Account verification is not available for " + b[0]);
        }
        String[] a = f.get("account." + acNo).split("\\|", -1);
        if (a.length < 2 || !a[1].equals(bankId)) {
            throw new Fail("Account " + acNo + " not found at " + b[0]);
        }
        chargeVerification(m, f.kind + "verify", acNo, new BigDecimal(f.get("verifyCharge")), f.verifiedAccounts);
        return a[0];
    }

    /** Debits and records the account verification charge; the account counts as verified. */
    static void chargeVerification(Member m, String kind, String acNo, BigDecimal charge, List<String> verified) {
        if (m.balance.compareTo(charge) < 0) {
            throw new Fail("Insufficient balance");
        }
        m.balance = m.balance.subtract(charge);
        Txn t = Txn.record(m);
        t.extra.put("kind", kind);
        t.serviceName = "Account Verification";
        t.number = acNo;
        t.amount = charge;
        t.balanceAfter = m.balance;
        if (!verified.contains(acNo)) {
            verified.add(acNo);
        }
    }

    static Map<String, Object> verifyBeneficiary(Flavour f, Call c) {
        Member m = Backend.auth(c);
        sender(f, c);
        String name = verifyAccount(f, m, c.get("BID"), c.get("ACNO"));
        return Backend.ok("Account verified, Rs. " + f.get("verifyCharge") + " charged", "RNM", name);
    }

    /** A new beneficiary waits for the OTP printed in the log (OTPREQ 1, RNO). */
    static Map<String, Object> addBeneficiary(Flavour f, Call c) {
        Backend.auth(c);
        Sender s = sender(f, c);
        bank(f, c.get("BID"));
        String acNo = c.get("ACNO");
        if (!acNo.matches("\\d{6,20}")) {
            throw new Fail("Please enter a valid account number");
        }
        if (!c.get("IFSC").matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new Fail("Please enter a valid IFSC code");
        }
        if (c.get("RNM").isEmpty() || !c.get("RMOB").matches("\\d{10}")) {
            throw new Fail("Please enter the beneficiary's name and 10 digit mobile number");
        }
        for (Beneficiary b : s.beneficiaries) {
            if (b.acNo.equals(acNo) && b.bankId.equals(c.get("BID"))) {
                throw new Fail("This account is already a beneficiary of the sender");
            }
        }
        Beneficiary b = newBeneficiary(c.get("RNM"), c.get("RMOB"), c.get("BID"), acNo, c.get("IFSC"));
        b.otp = newOtp(f.kind + " beneficiary " + b.no);
        s.beneficiaries.add(b);
        return Backend.ok("OTP sent to the sender's mobile to add " + b.name, "OTPREQ", 1, "RNO", b.no);
    }

    static Map<String, Object> submitAddOtp(Flavour f, Call c) {
        Backend.auth(c);
        Sender s = sender(f, c);
        Beneficiary b = beneficiary(s, c.get("RNO"));
        if (b.status != 0 || b.otp == null || !b.otp.equals(c.get("OTP"))) {
            throw new Fail("Invalid OTP");
        }
        b.status = 1;
        b.otp = null;
        return Backend.ok(beneficiaries(f, s));
    }

    /** A new OTP for the beneficiary's pending add or delete. */
    static Map<String, Object> resendBeneficiaryOtp(Flavour f, Call c) {
        Backend.auth(c);
        Beneficiary b = beneficiary(sender(f, c), c.get("RNO"));
        if (b.status != 0 && !b.deletePending) {
            throw new Fail("No OTP is pending for this beneficiary");
        }
        b.otp = newOtp(f.kind + " beneficiary " + b.no);
        return Backend.ok("OTP sent to the sender's mobile");
    }

    /** The delete waits for the OTP printed in the log (OTPREQ 1). */
    static Map<String, Object> deleteBeneficiary(Flavour f, Call c) {
        Backend.auth(c);
        Beneficiary b = beneficiary(sender(f, c), c.get("RNO"));
        b.deletePending = true;
        b.otp = newOtp(f.kind + " beneficiary delete " + b.no);
        return Backend.ok("OTP sent to the sender's mobile to delete " + b.name, "OTPREQ", 1);
    }

    static Map<String, Object> submitDeleteOtp(Flavour f, Call c) {
        Backend.auth(c);
        Sender s = sender(f, c);
        Beneficiary b = beneficiary(s, c.get("RNO"));
        if (!b.deletePending || !c.get("OTP").equals(b.otp)) {
            throw new Fail("Invalid OTP");
        }
        s.beneficiaries.remove(b);
        return Backend.ok(beneficiaries(f, s));
    }

    // ---- transfers ----

    static Beneficiary active(Sender s, String no) {
        Beneficiary b = beneficiary(s, no);
        if (b.status != 1) {
            throw new Fail("Beneficiary " + b.name + " is not verified yet");
        }
        return b;
    }

    /** Checks amount, mode, limit and balance; returns the amount. */
    static BigDecimal checkTransfer(Flavour f, Member m, Sender s, String amt, String mode) {
        if (!(mode.equals("1") && f.get("imps").equals("1") || mode.equals("2") && f.get("neft").equals("1"))) {
            throw new Fail("Please select an available transfer mode");
        }
        return checkAmount(m, amt, remaining(f, s), a -> fee(f, a));
    }

    /** Checks the amount against the sender's remaining limit and the member's balance for it and its fee. */
    static BigDecimal checkAmount(Member m, String amt, BigDecimal remaining, UnaryOperator<BigDecimal> fee) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(amt.trim());
        } catch (NumberFormatException e) {
            throw new Fail("Please enter a valid amount");
        }
        if (amount.signum() <= 0) {
            throw new Fail("Please enter a valid amount");
        }
        if (amount.compareTo(remaining) > 0) {
            throw new Fail("Amount exceeds the sender's remaining limit of Rs. " + Member.money(remaining));
        }
        if (m.balance.compareTo(amount.add(fee.apply(amount))) < 0) {
            throw new Fail("Insufficient balance");
        }
        return amount;
    }

    static Map<String, Object> charge(Flavour f, Call c) {
        Member m = Backend.auth(c);
        Sender s = sender(f, c);
        active(s, c.get("RNO"));
        return Backend.ok(Member.money(fee(f, checkTransfer(f, m, s, c.get("AMT"), c.get("MODE")))));
    }

    /** Debits amount and fee and records the transfer; a seeded "fails" account fails at the bank. */
    static Txn record(Flavour f, Member m, Sender s, Beneficiary b, BigDecimal amount, String mode) {
        String[] a = f.get("account." + b.acNo).split("\\|", -1);
        boolean fails = a.length > 2 && a[2].equals("fails");
        Txn t = Txn.transfer(m, f.kind, b.acNo, amount, fee(f, amount), fails ? null : String.valueOf(nextUtr++), mode);
        t.extra.put("senderName", s.name);
        t.extra.put("senderMobile", s.mobile);
        t.extra.put("recipientNo", b.no);
        t.extra.put("recipientName", b.name);
        t.extra.put("recipientMobile", b.mobile);
        t.extra.put("bank", bank(f, b.bankId)[0]);
        if (!fails) {
            s.used = s.used.add(amount);
        }
        return t;
    }

    static Map<String, Object> transfer(Flavour f, Call c) {
        Member m = Backend.auth(c);
        Sender s = sender(f, c);
        Beneficiary b = active(s, c.get("RNO"));
        BigDecimal amount = checkTransfer(f, m, s, c.get("AMT"), c.get("MODE"));
        if (f.get("location").equals("1") && (c.get("LA").isEmpty() || c.get("LO").isEmpty())) {
            throw new Fail("Location detail not found");
        }
        Txn t = record(f, m, s, b, amount, c.get("MODE").equals("1") ? "IMPS" : "NEFT");
        if (t.status.equals("Failed")) {
            throw new Fail("Transaction " + t.id + " failed: " + t.extra.get("remarks"));
        }
        return Backend.ok("Transaction successful. Trn ID " + t.id + ", UTR " + t.operatorRef + ", Rs. "
                        + Member.money(amount) + " to " + b.name,
                "BALANCE", Member.money(m.balance), "DISCOUNT", Member.money(m.discount),
                "OS", Member.money(m.outstanding), "LIMIT", Member.money(remaining(f, s)));
    }

    // ---- reports, inquiry, refund ----

    static int statusCode(String status) {
        switch (status) {
            case "Pending": return 0;
            case "Success": return 1;
            case "Failed": return 2;
            case "Refunded": return 3;
            default: return 4;
        }
    }

    /** The fields of a transfer that every flavour's report row shows (EKO's too); ST and STC differ. */
    static Map<String, Object> transferRow(Txn t) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("TID", t.id);
        row.put("TD", t.date.format(SHOWN));
        row.put("CN", t.extra.get("senderName"));
        row.put("CM", t.extra.get("senderMobile"));
        row.put("RN", t.extra.get("recipientName"));
        row.put("RM", t.extra.get("recipientMobile"));
        row.put("BN", t.extra.get("bank"));
        row.put("AC", t.number);
        row.put("AMT", Member.money(t.amount));
        row.put("UTR", t.operatorRef);
        row.put("FEE", t.extra.get("fee"));
        row.put("CH", t.extra.get("mode"));
        row.put("REM", t.extra.get("remarks"));
        return row;
    }

    /** The report row of a transfer (STC its status, ST its status message); its batch fields when it has them. */
    static Map<String, Object> row(Txn t) {
        Map<String, Object> row = transferRow(t);
        row.put("ST", t.extra.get("remarks"));
        row.put("STC", t.status);
        row.put("RNO", Long.parseLong(t.extra.get("recipientNo")));
        for (String k : new String[]{"BNO", "BTID", "BUTR", "BAMT"}) {
            if (t.extra.containsKey(k)) {
                row.put(k, t.extra.get(k));
            }
        }
        return row;
    }

    /**
     * FDT/TDT d/M/yyyy (empty: any), STATUS -1 all, 0..4 Pending, Success, Failed, Refunded, Hold,
     * -2 failed transfers still to refund; RMOB, CM, TRNID and ACNO filter.
     */
    static Map<String, Object> report(String kind, Call c) {
        return report(kind, c, c.get("TRNID"), FinoCfTransferMethods::row);
    }

    /** The report of the kind's transfers, trnId ("": any) instead of TRNID, each shown by row. */
    static Map<String, Object> report(String kind, Call c, String trnId, Function<Txn, Map<String, Object>> row) {
        Member m = Backend.auth(c);
        LocalDate from = c.get("FDT").isEmpty() ? LocalDate.MIN : LocalDate.parse(c.get("FDT").trim(), ASKED);
        LocalDate to = c.get("TDT").isEmpty() ? LocalDate.MAX : LocalDate.parse(c.get("TDT").trim(), ASKED);
        int status = Integer.parseInt(c.get("STATUS").isEmpty() ? "-1" : c.get("STATUS"));
        List<Object> rows = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            LocalDate d = t.date.toLocalDate();
            int stc = statusCode(t.status);
            if (t.member != m || !kind.equals(t.extra.get("kind")) || d.isBefore(from) || d.isAfter(to)
                    || (status == -2 ? stc != 2 : status >= 0 && stc != status)
                    || !c.get("RMOB").isEmpty() && !c.get("RMOB").equals(t.extra.get("recipientMobile"))
                    || !c.get("CM").isEmpty() && !c.get("CM").equals(t.extra.get("senderMobile"))
                    || !trnId.isEmpty() && !trnId.equals(t.id)
                    || !c.get("ACNO").isEmpty() && !c.get("ACNO").equals(t.number)) {
                continue;
            }
            rows.add(row.apply(t));
        }
        if (rows.isEmpty()) {
            throw new Fail("No Record Found");
        }
        return Backend.ok(rows);
    }

    static Map<String, Object> report(Flavour f, Call c) {
        return report(f.kind, c);
    }

    static Txn ownTransfer(String kind, Member m, String trnId) {
        for (Txn t : Txn.ALL) {
            if (t.id.equals(trnId.trim()) && t.member == m && kind.equals(t.extra.get("kind"))) {
                return t;
            }
        }
        throw new Fail("Transaction " + trnId + " not found");
    }

    static Map<String, Object> inquiry(String kind, Call c) {
        Txn t = ownTransfer(kind, Backend.auth(c), c.get("TRNID"));
        return Backend.ok("Trn ID " + t.id + ": " + t.status + ", Rs. " + Member.money(t.amount) + " to "
                + t.extra.get("recipientName") + " (" + t.number + ")"
                + (t.operatorRef.isEmpty() ? "" : ", UTR " + t.operatorRef));
    }

    static Map<String, Object> inquiry(Flavour f, Call c) {
        return inquiry(f.kind, c);
    }

    /** The member's transfer TRNID of the kind, which must have failed. */
    static Txn refundable(String kind, Call c) {
        Txn t = ownTransfer(kind, Backend.auth(c), c.get("TRNID"));
        if (!t.status.equals("Failed")) {
            throw new Fail("Transaction " + t.id + " is " + t.status + " and can't be refunded");
        }
        return t;
    }

    static Map<String, Object> refund(String kind, Call c) {
        return refund(refundable(kind, c));
    }

    /** A failed transfer: amount and fee go back to the member. */
    static Map<String, Object> refund(Txn t) {
        BigDecimal back = t.amount.add(new BigDecimal(t.extra.get("fee")));
        t.member.balance = t.member.balance.add(back);
        t.status = "Refunded";
        t.extra.put("remarks", "Refunded to the retailer");
        return Backend.ok("Rs. " + Member.money(back) + " of transaction " + t.id + " refunded, balance Rs. "
                + Member.money(t.member.balance));
    }

    static Map<String, Object> refund(Flavour f, Call c) {
        return refund(f.kind, c);
    }

    /** DSB: beneficiaries of every sender of the flavour with account AN. */
    static Map<String, Object> search(Flavour f, Call c) {
        Backend.auth(c);
        if (c.get("AN").isEmpty()) {
            throw new Fail("Please enter the account number");
        }
        List<Object> list = new ArrayList<>();
        for (Sender s : f.senders.values()) {
            for (Beneficiary b : s.beneficiaries) {
                if (b.acNo.equals(c.get("AN"))) {
                    String last = "";
                    for (Txn t : Txn.ALL) {
                        if (f.kind.equals(t.extra.get("kind")) && t.number.equals(b.acNo)) {
                            last = t.date.format(SHOWN);
                        }
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("BN", b.name);
                    m.put("BKN", bank(f, b.bankId)[0]);
                    m.put("IFS", b.ifsc);
                    m.put("ACN", b.acNo);
                    m.put("VER", f.verifiedAccounts.contains(b.acNo) ? "Verified" : "Not Verified");
                    m.put("LTD", last);
                    list.add(m);
                }
            }
        }
        if (list.isEmpty()) {
            throw new Fail("No beneficiary found with account " + c.get("AN"));
        }
        return Backend.ok(list);
    }
}
