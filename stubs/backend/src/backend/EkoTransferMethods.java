// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Money transfer, com.prinefen flavour: EKO_* methods and DMR_SearchBeneficiary.
 * Senders (customers, by mobile) and their recipients live here; a transfer debits the member and
 * is recorded as a Txn with extra kind=eko. Seed keys start with "eko." (see seed.properties).
 */
public final class EkoTransferMethods {

    /** A money-transfer customer; status 0 verified, 1 waiting for the enrolment OTP. */
    public static final class Sender {
        public String mobile, name, address = "", city = "", state = "", pincode = "", dob = "";
        public int no;
        public boolean verified, kyc, transferOtp;
        public BigDecimal used = BigDecimal.ZERO;
        public String otp, ref, logId = "";
        public final Map<String, String> kycDocs = new LinkedHashMap<>();
        public final List<Recipient> recipients = new ArrayList<>();
    }

    /** ovs: 0 not HVT-enrolled, 1 HVT-verified, 2 HVT OTP sent. */
    public static final class Recipient {
        public String no, id, name, mobile, bankId, acNo, ifsc;
        public int ovs;
        public String otp;
        public boolean deletePending;
    }

    /** A transfer waiting for the sender's OTP (ETR answered STCODE 5). */
    static final class PendingTransfer {
        String id, otp;
        Member member;
        Sender sender;
        Recipient recipient;
        BigDecimal amount, fee;
        String mode;
    }

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final Map<String, Sender> SENDERS = new TreeMap<>();
    private static final Map<String, PendingTransfer> PENDING = new LinkedHashMap<>();
    /** Refund OTPs by transaction id. */
    private static final Map<String, String> REFUND_OTP = new LinkedHashMap<>();
    private static final List<String> VERIFIED_ACCOUNTS = new ArrayList<>();
    private static int nextSender = 501, nextRecipient = 9001, nextLogId = 70001, nextPending = 1, nextUtr = 400001;

    private EkoTransferMethods() {
    }

    static void register(Map<String, Handler> methods) {
        loadSeed();
        methods.put("EKO_CustomerLogin", EkoTransferMethods::login);
        methods.put("EKO_CustomerEnroll", EkoTransferMethods::enroll);
        methods.put("EKO_ResendCOTP", EkoTransferMethods::resendSenderOtp);
        methods.put("EKO_SubmitCOTP", EkoTransferMethods::submitSenderOtp);
        methods.put("EKO_GetIDTypeList", EkoTransferMethods::idTypes);
        methods.put("EKO_KYCUpload", EkoTransferMethods::kycUpload);
        methods.put("EKO_GetBankList", EkoTransferMethods::bankList);
        methods.put("EKO_VerifyRecipient", EkoTransferMethods::verifyRecipient);
        methods.put("EKO_AddRecipient", EkoTransferMethods::addRecipient);
        methods.put("EKO_RecipientHVTEnroll", EkoTransferMethods::hvtEnroll);
        methods.put("EKO_SubmitAROTP", EkoTransferMethods::submitHvtOtp);
        methods.put("EKO_ResendAROTP", EkoTransferMethods::resendHvtOtp);
        methods.put("EKO_DeleteRecipient", EkoTransferMethods::deleteRecipient);
        methods.put("EKO_SubmitDROTP", EkoTransferMethods::submitDeleteOtp);
        methods.put("EKO_ResendDROTP", EkoTransferMethods::resendDeleteOtp);
        methods.put("EKO_GetTransactionCharge", EkoTransferMethods::charge);
        methods.put("EKO_TransactionRequest", EkoTransferMethods::transfer);
        methods.put("EKO_TrnOTPSubmit", EkoTransferMethods::transferOtpSubmit);
        methods.put("EKO_TrnOTPResend", EkoTransferMethods::transferOtpResend);
        methods.put("EKO_TrnCancel", EkoTransferMethods::transferCancel);
        methods.put("EKO_TransactionReport", EkoTransferMethods::report);
        methods.put("EKO_TransactionInquiry", c -> FinoCfTransferMethods.inquiry("eko", c));
        methods.put("EKO_ResendRefundOTP", EkoTransferMethods::refundOtp);
        methods.put("EKO_TransactionRefund", EkoTransferMethods::refund);
        methods.put("DMR_SearchBeneficiary", EkoTransferMethods::searchBeneficiary);
    }

    // ---- accessors for tests ----

    public static Sender sender(String mobile) {
        synchronized (Backend.LOCK) {
            return SENDERS.get(mobile);
        }
    }

    public static String refundOtp(String trnId) {
        synchronized (Backend.LOCK) {
            return REFUND_OTP.get(trnId);
        }
    }

    /** OTP of the sender's transfer waiting for it (ETR answered STCODE 5), or null. */
    public static String transferOtp(String senderMobile) {
        synchronized (Backend.LOCK) {
            for (PendingTransfer p : PENDING.values()) {
                if (p.sender.mobile.equals(senderMobile)) {
                    return p.otp;
                }
            }
            return null;
        }
    }

    /** The member's EKO transfers, oldest first. */
    public static List<Txn> transfers(String loginId) {
        synchronized (Backend.LOCK) {
            List<Txn> out = new ArrayList<>();
            for (Txn t : Txn.ALL) {
                if ("eko".equals(t.extra.get("kind")) && t.member.loginId.equalsIgnoreCase(loginId)) {
                    out.add(t);
                }
            }
            return out;
        }
    }

    // ---- seed ----

    private static String seed(String key) {
        return Backend.state().seed.getProperty("eko." + key, "");
    }

    /**
     * eko.sender.MOBILE = name|verified|kyc|used|transferOtp;
     * eko.recipient.NO = sender mobile|name|mobile|bank id|account|IFSC|ovs.
     */
    private static void loadSeed() {
        Properties p = Backend.state().seed;
        synchronized (Backend.LOCK) {
            String[] keys = p.stringPropertyNames().stream().sorted().toArray(String[]::new);
            for (String k : keys) {
                String[] f = p.getProperty(k).split("\\|", -1);
                if (k.startsWith("eko.sender.")) {
                    Sender s = new Sender();
                    s.mobile = k.substring("eko.sender.".length());
                    s.no = nextSender++;
                    s.name = f[0];
                    s.verified = Boolean.parseBoolean(f[1]);
                    s.kyc = Boolean.parseBoolean(f[2]);
                    s.used = new BigDecimal(f[3]);
                    s.transferOtp = Boolean.parseBoolean(f[4]);
                    if (!s.verified) {
                        newSenderOtp(s);
                    }
                    SENDERS.put(s.mobile, s);
                }
            }
            for (String k : keys) {
                if (k.startsWith("eko.recipient.")) {
                    String[] f = p.getProperty(k).split("\\|", -1);
                    Recipient r = newRecipient(f[1], f[2], f[3], f[4], f[5]);
                    r.ovs = Integer.parseInt(f[6]);
                    SENDERS.get(f[0]).recipients.add(r);
                }
            }
        }
    }

    // ---- helpers ----

    private static void newSenderOtp(Sender s) {
        s.otp = FinoCfTransferMethods.newOtp("EKO sender " + s.mobile);
        if (s.ref == null) {
            s.ref = "CREF" + s.no;
        }
    }

    private static Recipient newRecipient(String name, String mobile, String bankId, String acNo, String ifsc) {
        Recipient r = new Recipient();
        r.no = String.valueOf(nextRecipient++);
        r.id = "R" + r.no;
        r.name = name;
        r.mobile = mobile;
        r.bankId = bankId;
        r.acNo = acNo;
        r.ifsc = ifsc;
        return r;
    }

    /** eko.bank.ID = code|name|IFSC status (4: IFSC must be valid)|channels|verification|master IFSC. */
    private static String[] bank(String bankId) {
        String b = seed("bank." + bankId);
        if (b.isEmpty()) {
            throw new Fail("Please select a valid bank");
        }
        return b.split("\\|", -1);
    }

    private static Sender sender(Call c, boolean mustBeVerified) {
        String mobile = c.get("CM");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit sender mobile number");
        }
        Sender s = SENDERS.get(mobile);
        if (s == null) {
            throw new Fail("Sender " + mobile + " is not registered");
        }
        if (mustBeVerified && !s.verified) {
            throw new Fail("Sender " + mobile + " is not verified yet, please verify the OTP");
        }
        return s;
    }

    private static Recipient recipient(Sender s, String no) {
        for (Recipient r : s.recipients) {
            if (r.no.equals(no)) {
                return r;
            }
        }
        throw new Fail("Recipient not found for this sender");
    }

    private static BigDecimal limit(Sender s) {
        return new BigDecimal(seed(s.kyc ? "limitKyc" : "limit"));
    }

    private static BigDecimal remaining(Sender s) {
        return limit(s).subtract(s.used).max(BigDecimal.ZERO);
    }

    private static BigDecimal fee(BigDecimal amount) {
        BigDecimal f = amount.multiply(new BigDecimal(seed("feePercent"))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        return f.max(new BigDecimal(seed("feeMin")));
    }

    private static Map<String, Object> recipientJson(Recipient r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RNO", r.no);
        m.put("RID", r.id);
        m.put("RNM", r.name);
        m.put("RMNO", r.mobile);
        m.put("RBID", r.bankId);
        m.put("RBNM", bank(r.bankId)[1]);
        m.put("RIFSC", r.ifsc);
        m.put("RACNO", r.acNo);
        m.put("OVS", r.ovs);
        m.put("IIS", 0);
        return m;
    }

    private static List<Object> recipientList(Sender s) {
        List<Object> list = new ArrayList<>();
        for (Recipient r : s.recipients) {
            list.add(recipientJson(r));
        }
        return list;
    }

    /** Checks amount, limit and balance for a transfer of the member's sender; returns the amount. */
    private static BigDecimal checkTransfer(Member m, Sender s, String amt) {
        return FinoCfTransferMethods.checkAmount(m, amt, remaining(s), EkoTransferMethods::fee);
    }

    /** Debits the member, records the transfer and returns it; a closed account fails at the bank. */
    private static Txn record(Member m, Sender s, Recipient r, BigDecimal amount, String mode) {
        String[] account = seed("account." + r.acNo).split("\\|", -1);
        boolean fails = account.length > 3 && account[3].equals("fails");
        Txn t = Txn.transfer(m, "eko", r.acNo, amount, fee(amount), fails ? null : String.valueOf(nextUtr++), mode);
        t.extra.put("senderName", s.name);
        t.extra.put("senderMobile", s.mobile);
        t.extra.put("recipientName", r.name);
        t.extra.put("recipientMobile", r.mobile);
        t.extra.put("bank", bank(r.bankId)[1]);
        if (!fails) {
            s.used = s.used.add(amount);
        }
        return t;
    }

    private static Map<String, Object> transferReply(Member m, Sender s, Txn t) {
        if (t.status.equals("Failed")) {
            throw new Fail("Transaction " + t.id + " failed: " + t.extra.get("remarks"));
        }
        return Backend.ok("Transaction successful. Trn ID " + t.id + ", UTR " + t.operatorRef + ", Rs. "
                        + Member.money(t.amount) + " to " + t.extra.get("recipientName"),
                "REMAINING", Member.money(remaining(s)), "USED", Member.money(s.used),
                "BALANCE", Member.money(m.balance), "DISCOUNT", Member.money(m.discount), "OS", Member.money(m.outstanding));
    }

    // ---- senders ----

    /** ECSL: the sender with recipients, or STCODE 2 for an unknown mobile. */
    static Map<String, Object> login(Call c) {
        Backend.auth(c);
        String mobile = c.get("CM");
        if (mobile.matches("\\d{10}") && !SENDERS.containsKey(mobile)) {
            Map<String, Object> r = Backend.ok("Sender " + mobile + " is not registered, please enrol the sender");
            r.put("STCODE", "2");
            return r;
        }
        Sender s = sender(c, false);
        s.logId = String.valueOf(nextLogId++);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LOGID", s.logId);
        m.put("CNO", String.valueOf(s.no));
        m.put("CMNO", s.mobile);
        m.put("CNM", s.name);
        m.put("CST", s.verified ? "0" : "1");
        m.put("CSTD", !s.verified ? "OTP verification pending" : s.kyc ? "Verified (KYC)" : "Verified (non-KYC)");
        m.put("REMAINING", Member.money(remaining(s)));
        m.put("CURR", "INR");
        m.put("RVC", seed("verifyCharge"));
        m.put("USED", Member.money(s.used));
        m.put("RECP", recipientList(s));
        return Backend.ok(m);
    }

    /** ECENR: a new sender, unverified until the OTP printed in the log is submitted. */
    static Map<String, Object> enroll(Call c) {
        Backend.auth(c);
        String mobile = c.get("CM");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit sender mobile number");
        }
        if (SENDERS.containsKey(mobile)) {
            throw new Fail("Sender " + mobile + " is already registered");
        }
        if (c.get("CN").isEmpty()) {
            throw new Fail("Please enter the sender's name");
        }
        if (!c.get("PC").matches("\\d{6}")) {
            throw new Fail("Please enter a valid 6 digit pincode");
        }
        if (c.get("DOB").isEmpty()) {
            throw new Fail("Please enter the date of birth");
        }
        Sender s = new Sender();
        if ("1".equals(c.get("KYC"))) {
            checkKyc(c.get("IPID"), c.get("IPVAL"), c.get("PF1") + c.get("PF2"), c.get("CPF"));
            s.kyc = true;
            s.kycDocs.put("IPID", c.get("IPID"));
            s.kycDocs.put("IPVAL", c.get("IPVAL"));
            s.kycDocs.put("PF1", c.get("PF1"));
            s.kycDocs.put("PF2", c.get("PF2"));
            s.kycDocs.put("CPF", c.get("CPF"));
        }
        s.mobile = mobile;
        s.no = nextSender++;
        s.name = c.get("CN");
        s.address = c.get("ADR");
        s.city = c.get("CI");
        s.state = c.get("STN");
        s.pincode = c.get("PC");
        s.dob = c.get("DOB");
        newSenderOtp(s);
        SENDERS.put(mobile, s);
        return Backend.ok("Sender " + s.name + " enrolled, an OTP has been sent to " + mobile, "REF", s.ref);
    }

    private static void checkKyc(String idType, String idValue, String proofs, String photo) {
        if (idType.isEmpty() || idType.equals("0") || seed("idType." + idType).isEmpty()) {
            throw new Fail("Please select an ID proof type");
        }
        if (idValue.isEmpty()) {
            throw new Fail("Please enter the ID proof number");
        }
        if (proofs.isEmpty()) {
            throw new Fail("Please attach at least one proof");
        }
        if (photo.isEmpty()) {
            throw new Fail("Please attach the customer's photo");
        }
    }

    /** ERCOTP: a new OTP for a sender waiting for verification. */
    static Map<String, Object> resendSenderOtp(Call c) {
        Backend.auth(c);
        Sender s = sender(c, false);
        if (s.verified) {
            throw new Fail("Sender is already verified");
        }
        newSenderOtp(s);
        return Backend.ok("OTP sent to " + s.mobile, "REF", s.ref);
    }

    /** ESCOTP: OTP (and REFNO when given) of the sender's enrolment. */
    static Map<String, Object> submitSenderOtp(Call c) {
        Backend.auth(c);
        Sender s = sender(c, false);
        if (s.verified) {
            throw new Fail("Sender is already verified");
        }
        if (!c.get("REFNO").isEmpty() && !c.get("REFNO").equals(s.ref)) {
            throw new Fail("Invalid OTP reference");
        }
        if (!c.get("OTP").equals(s.otp)) {
            throw new Fail("Invalid OTP");
        }
        s.verified = true;
        s.otp = null;
        return Backend.ok("Sender verified successfully");
    }

    /** EGITL: eko.idType.N = name. */
    static Map<String, Object> idTypes(Call c) {
        Backend.auth(c);
        List<Object> list = new ArrayList<>();
        for (String k : Backend.state().seed.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
            if (k.startsWith("eko.idType.")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("IDC", k.substring("eko.idType.".length()));
                m.put("IDN", Backend.state().seed.getProperty(k));
                list.add(m);
            }
        }
        return Backend.ok(list);
    }

    /** EKU: KYC documents of an enrolled sender; the sender gets the KYC limit. */
    static Map<String, Object> kycUpload(Call c) {
        Backend.auth(c);
        Sender s = sender(c, false);
        checkKyc(c.get("IPID"), c.get("IPVAL"), c.get("P1FI") + c.get("P2FI"), c.get("CUP"));
        for (String k : new String[]{"UCN", "IPID", "IPVAL", "PINPWD", "ADHRNO", "F60FI", "ADHRFI", "ADHRBFI", "P1FI", "P2FI", "CUP"}) {
            s.kycDocs.put(k, c.get(k));
        }
        s.kyc = true;
        return Backend.ok("KYC documents of " + s.name + " uploaded successfully");
    }

    // ---- banks and recipients ----

    /** EGBL (the recipient banks): every eko.bank.ID. */
    static Map<String, Object> bankList(Call c) {
        Backend.auth(c);
        List<Object> list = new ArrayList<>();
        for (String k : Backend.state().seed.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
            if (k.startsWith("eko.bank.")) {
                String id = k.substring("eko.bank.".length());
                String[] b = bank(id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("BKID", id);
                m.put("BKCODE", b[0]);
                m.put("BKNM", b[1]);
                m.put("IFSCSTATUS", b[2]);
                m.put("CHANNELS", b[3]);
                m.put("VERIFICATION", Integer.parseInt(b[4]));
                m.put("MIFSC", b[5]);
                list.add(m);
            }
        }
        return Backend.ok(list);
    }

    /** EVR: names the holder of eko.account.ACNO at that bank and charges the verify charge. */
    static Map<String, Object> verifyRecipient(Call c) {
        Member m = Backend.auth(c);
        sender(c, true);
        String[] b = bank(c.get("BID"));
        String[] a = seed("account." + c.get("ACNO")).split("\\|", -1);
        if (a.length < 3 || !a[1].equals(c.get("BID"))) {
            throw new Fail("Account " + c.get("ACNO") + " not found at " + b[1]);
        }
        BigDecimal charge = new BigDecimal(seed("verifyCharge"));
        FinoCfTransferMethods.chargeVerification(m, "ekoverify", c.get("ACNO"), charge, VERIFIED_ACCOUNTS);
        Map<String, Object> r = Backend.ok("Account verified, Rs. " + Member.money(charge) + " charged");
        r.put("RNM", a[0]);
        r.put("IFSC", a[2]);
        return r;
    }

    /** EAR: STMSG is the added recipient (HVT 1: its OTP is printed in the log). */
    static Map<String, Object> addRecipient(Call c) {
        Backend.auth(c);
        Sender s = sender(c, true);
        String[] b = bank(c.get("BID"));
        String acNo = c.get("ACNO");
        String ifsc = c.get("IFSC").toUpperCase();
        if (!acNo.matches("\\d{6,20}")) {
            throw new Fail("Please enter a valid account number");
        }
        if (b[2].equals("4") ? !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") : ifsc.isEmpty()) {
            throw new Fail("Please enter a valid IFSC code");
        }
        if (c.get("RNM").isEmpty()) {
            throw new Fail("Please enter the recipient's name");
        }
        for (Recipient r : s.recipients) {
            if (r.acNo.equals(acNo) && r.bankId.equals(c.get("BID"))) {
                throw new Fail("This account is already a recipient of the sender");
            }
        }
        Recipient r = newRecipient(c.get("RNM"), c.get("RMOB"), c.get("BID"), acNo, ifsc);
        if ("1".equals(c.get("HVT"))) {
            r.ovs = 2;
            r.otp = FinoCfTransferMethods.newOtp("EKO recipient " + r.no);
        }
        s.recipients.add(r);
        return Backend.ok(recipientJson(r));
    }

    /** ERHVTE: starts the HVT enrolment of a recipient; its OTP is printed in the log. */
    static Map<String, Object> hvtEnroll(Call c) {
        Backend.auth(c);
        Recipient r = recipient(sender(c, true), c.get("RNO"));
        if (r.ovs == 1) {
            throw new Fail("Recipient is already HVT enrolled");
        }
        r.ovs = 2;
        r.otp = FinoCfTransferMethods.newOtp("EKO recipient " + r.no);
        return Backend.ok("OTP sent to the sender's mobile for the HVT enrolment of " + r.name);
    }

    /** EAROTP: STMSG is the sender's recipient list. */
    static Map<String, Object> submitHvtOtp(Call c) {
        Backend.auth(c);
        Sender s = sender(c, true);
        Recipient r = recipient(s, c.get("RNO"));
        if (r.ovs != 2 || !c.get("OTP").equals(r.otp)) {
            throw new Fail("Invalid OTP");
        }
        r.ovs = 1;
        r.otp = null;
        return Backend.ok(recipientList(s));
    }

    static Map<String, Object> resendHvtOtp(Call c) {
        Backend.auth(c);
        Recipient r = recipient(sender(c, true), c.get("RNO"));
        if (r.ovs != 2) {
            throw new Fail("No HVT enrolment is pending for this recipient");
        }
        r.otp = FinoCfTransferMethods.newOtp("EKO recipient " + r.no);
        return Backend.ok("OTP sent to the sender's mobile", "REF", "HREF" + r.no);
    }

    /** EDR: an HVT-verified recipient needs the sender's OTP (ISOTP 1); others go at once. */
    static Map<String, Object> deleteRecipient(Call c) {
        Backend.auth(c);
        Sender s = sender(c, true);
        Recipient r = recipient(s, c.get("RNO"));
        if (r.ovs == 1) {
            r.deletePending = true;
            r.otp = FinoCfTransferMethods.newOtp("EKO recipient delete " + r.no);
            return Backend.ok("OTP sent to the sender's mobile to delete " + r.name, "ISOTP", 1);
        }
        s.recipients.remove(r);
        return Backend.ok(recipientList(s), "ISOTP", 0);
    }

    static Map<String, Object> submitDeleteOtp(Call c) {
        Backend.auth(c);
        Sender s = sender(c, true);
        Recipient r = recipient(s, c.get("RNO"));
        if (!r.deletePending || !c.get("OTP").equals(r.otp)) {
            throw new Fail("Invalid OTP");
        }
        s.recipients.remove(r);
        return Backend.ok(recipientList(s));
    }

    static Map<String, Object> resendDeleteOtp(Call c) {
        Backend.auth(c);
        Recipient r = recipient(sender(c, true), c.get("RNO"));
        if (!r.deletePending) {
            throw new Fail("No delete is pending for this recipient");
        }
        r.otp = FinoCfTransferMethods.newOtp("EKO recipient delete " + r.no);
        return Backend.ok("OTP sent to the sender's mobile", "REF", "DREF" + r.no);
    }

    // ---- transfers ----

    private static Sender loggedSender(Call c) {
        Sender s = sender(c, true);
        if (!s.logId.equals(c.get("LOGID"))) {
            throw new Fail("Sender session expired, please search the sender again");
        }
        return s;
    }

    /** EGTC: STMSG is the charge for AMT. */
    static Map<String, Object> charge(Call c) {
        Member m = Backend.auth(c);
        Sender s = loggedSender(c);
        recipient(s, c.get("RNO"));
        if (!c.get("MODE").equals("1") && !c.get("MODE").equals("2")) {
            throw new Fail("Please select the transfer mode");
        }
        return Backend.ok(Member.money(fee(checkTransfer(m, s, c.get("AMT")))));
    }

    /** ETR: debits amount and fee, or (sender with transferOtp) waits for ETOS with STCODE 5. */
    static Map<String, Object> transfer(Call c) {
        Member m = Backend.auth(c);
        Sender s = loggedSender(c);
        Recipient r = recipient(s, c.get("RNO"));
        String mode = c.get("MODE");
        if (!mode.equals("IMPS") && !mode.equals("NEFT")) {
            throw new Fail("Please select the transfer mode");
        }
        if (c.get("LA").isEmpty() || c.get("LO").isEmpty()) {
            throw new Fail("Location detail not found");
        }
        BigDecimal amount = checkTransfer(m, s, c.get("AMT"));
        if (s.transferOtp) {
            PendingTransfer p = new PendingTransfer();
            p.id = "M" + nextPending++;
            p.member = m;
            p.sender = s;
            p.recipient = r;
            p.amount = amount;
            p.mode = mode;
            p.otp = FinoCfTransferMethods.newOtp("EKO transfer " + p.id);
            // a new request of the sender replaces the one still waiting for its OTP
            PENDING.values().removeIf(o -> o.sender == s);
            PENDING.put(p.id, p);
            Map<String, Object> reply = Backend.ok("OTP sent to the sender's mobile to confirm the transfer$"
                    + Member.money(amount) + "$" + p.id);
            reply.put("STCODE", "5");
            return reply;
        }
        return transferReply(m, s, record(m, s, r, amount, mode));
    }

    private static PendingTransfer pending(Call c) {
        Member m = Backend.auth(c);
        PendingTransfer p = PENDING.get(c.get("MID"));
        if (p == null || p.member != m || !p.sender.mobile.equals(c.get("CM"))) {
            throw new Fail("Transaction " + c.get("MID") + " is not waiting for an OTP");
        }
        return p;
    }

    static Map<String, Object> transferOtpSubmit(Call c) {
        PendingTransfer p = pending(c);
        if (!c.get("OTP").equals(p.otp)) {
            throw new Fail("Invalid OTP");
        }
        checkTransfer(p.member, p.sender, p.amount.toPlainString());
        PENDING.remove(p.id);
        return transferReply(p.member, p.sender, record(p.member, p.sender, p.recipient, p.amount, p.mode));
    }

    static Map<String, Object> transferOtpResend(Call c) {
        PendingTransfer p = pending(c);
        p.otp = FinoCfTransferMethods.newOtp("EKO transfer " + p.id);
        return Backend.ok("OTP sent to the sender's mobile");
    }

    static Map<String, Object> transferCancel(Call c) {
        PendingTransfer p = pending(c);
        PENDING.remove(p.id);
        return Backend.ok("Transaction cancelled");
    }

    // ---- reports, inquiry, refund ----

    /**
     * ETRP: FDT/TDT d/M/yyyy (empty: any), STATUS -1 all, 0..4 Pending, Success, Failed, Refunded,
     * Hold, -2 failed transfers still to refund; RMOB, CM, TRNID ("0": any) and ACNO filter.
     */
    static Map<String, Object> report(Call c) {
        String trnId = c.get("TRNID").equals("0") ? "" : c.get("TRNID");
        return FinoCfTransferMethods.report("eko", c, trnId, EkoTransferMethods::row);
    }

    /** The ETRP row of a transfer (ST its status, STC the status's code). */
    private static Map<String, Object> row(Txn t) {
        Map<String, Object> row = FinoCfTransferMethods.transferRow(t);
        row.put("ST", t.status);
        row.put("STC", FinoCfTransferMethods.statusCode(t.status));
        return row;
    }

    /** ERROTP: the refund OTP goes to the sender (printed in the log). */
    static Map<String, Object> refundOtp(Call c) {
        Txn t = FinoCfTransferMethods.refundable("eko", c);
        REFUND_OTP.put(t.id, FinoCfTransferMethods.newOtp("EKO refund " + t.id));
        return Backend.ok("OTP sent to the sender's mobile " + t.extra.get("senderMobile"), "REF", "RREF" + t.id);
    }

    /** ETREF: credits amount and fee back to the member. */
    static Map<String, Object> refund(Call c) {
        Txn t = FinoCfTransferMethods.refundable("eko", c);
        if (c.get("OTP").isEmpty() || !c.get("OTP").equals(REFUND_OTP.get(t.id))) {
            throw new Fail("Invalid OTP");
        }
        REFUND_OTP.remove(t.id);
        return FinoCfTransferMethods.refund(t);
    }

    /** DSB (DMRService): recipients of every EKO sender with account AN. */
    static Map<String, Object> searchBeneficiary(Call c) {
        Backend.auth(c);
        if (!c.get("CTN").equals("EKO_Recipients")) {
            throw new Fail("Search of " + c.get("CTN") + " is not available");
        }
        if (c.get("AN").isEmpty()) {
            throw new Fail("Please enter the account number");
        }
        List<Object> list = new ArrayList<>();
        for (Sender s : SENDERS.values()) {
            for (Recipient r : s.recipients) {
                if (r.acNo.equals(c.get("AN"))) {
                    String last = "";
                    for (Txn t : Txn.ALL) {
                        if ("eko".equals(t.extra.get("kind")) && t.number.equals(r.acNo)) {
                            last = t.date.format(SHOWN);
                        }
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("BN", r.name);
                    m.put("BKN", bank(r.bankId)[1]);
                    m.put("IFS", r.ifsc);
                    m.put("ACN", r.acNo);
                    m.put("VER", VERIFIED_ACCOUNTS.contains(r.acNo) || r.ovs == 1 ? "Verified" : "Not Verified");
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
