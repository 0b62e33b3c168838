// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;
import backend.FinoCfTransferMethods.Beneficiary;
import backend.FinoCfTransferMethods.Flavour;
import backend.FinoCfTransferMethods.Sender;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Money transfer, the RPA flavour: RPA_* methods. Senders, beneficiaries, reports and
 * refunds work as in the Fino flavour (FinoCfTransferMethods, kind=rpa); every request names its bank
 * gateway (BNKPP). Beneficiary verification and each part of a transfer need an OTP from
 * RPA_GenerateOTP. The charge request splits the amount into parts of at most rpa.partCap; the parts
 * are recorded one by one under one batch number. Seed keys start with "rpa." (as "fino.", plus
 * rpa.partCap and rpa.gateway.CODE = name).
 */
public final class RpaTransferMethods {

    /** A transfer split into parts, waiting for them. */
    public static final class Batch {
        public String no, firstTrnId = "", firstUtr = "";
        public Sender sender;
        public Beneficiary beneficiary;
        public final List<BigDecimal> parts = new ArrayList<>();
        public int done;
        public BigDecimal total;
    }

    static final Flavour RPA = new Flavour("rpa", "rpa", "");
    /** OTPs made by RPA_GenerateOTP, by reference. */
    private static final Map<String, String> OTPS = new LinkedHashMap<>();
    private static final Map<String, Batch> BATCHES = new LinkedHashMap<>();
    private static int nextRef = 1, nextBatch = 301;

    private RpaTransferMethods() {
    }

    static void register(Map<String, Handler> methods) {
        Map<String, Handler> own = new LinkedHashMap<>();
        FinoCfTransferMethods.register(own, RPA, "RPA_");
        own.put("RPA_GetGatewayList", RpaTransferMethods::gateways);
        own.put("RPA_GenerateOTP", RpaTransferMethods::generateOtp);
        own.put("RPA_VerifyBeneficiary", RpaTransferMethods::verifyBeneficiary);
        own.put("RPA_GetTransactionCharge", RpaTransferMethods::charge);
        own.put("RPA_TransactionRequest", RpaTransferMethods::transfer);
        for (Map.Entry<String, Handler> e : own.entrySet()) {
            Handler h = e.getValue();
            // reports, inquiries and refunds of any gateway's transfers may come before one is chosen
            boolean any = e.getKey().matches("RPA_(GetGatewayList|GetBankList|Transaction(Report|Inquiry|Refund))");
            methods.put(e.getKey(), c -> {
                if (!(any && c.get("BNKPP").isEmpty()) && RPA.get("gateway." + c.get("BNKPP")).isEmpty()) {
                    throw new Fail("Kindly Select Bank");
                }
                return h.handle(c);
            });
        }
    }

    // ---- accessors for tests ----

    public static Sender sender(String mobile) {
        synchronized (Backend.LOCK) {
            return RPA.senders.get(mobile);
        }
    }

    public static String otp(String ref) {
        synchronized (Backend.LOCK) {
            return OTPS.get(ref);
        }
    }

    /** The newest OTP reference made by RPA_GenerateOTP. */
    public static String lastOtpRef() {
        synchronized (Backend.LOCK) {
            String last = null;
            for (String k : OTPS.keySet()) {
                last = k;
            }
            return last;
        }
    }

    // ---- methods ----

    /** NGGL: rpa.gateway.CODE = name. */
    static Map<String, Object> gateways(Call c) {
        Backend.auth(c);
        List<Object> list = new ArrayList<>();
        for (String k : Backend.state().seed.stringPropertyNames().stream().sorted().toArray(String[]::new)) {
            if (k.startsWith("rpa.gateway.")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("GCODE", k.substring("rpa.gateway.".length()));
                m.put("GNAME", Backend.state().seed.getProperty(k));
                list.add(m);
            }
        }
        return Backend.ok(list);
    }

    /** NGO: an OTP for the sender CUSTOMERNO, printed in the log; the reply names its OTPREF. */
    static Map<String, Object> generateOtp(Call c) {
        Backend.auth(c);
        Sender s = RPA.senders.get(c.get("CUSTOMERNO"));
        if (s == null || !s.verified) {
            throw new Fail("Sender " + c.get("CUSTOMERNO") + " is not registered");
        }
        String ref = "RPAREF" + nextRef++;
        OTPS.put(ref, FinoCfTransferMethods.newOtp("rpa " + ref + " of sender " + s.mobile));
        return Backend.ok("OTP sent to the sender's mobile " + s.mobile, "OTPREF", ref);
    }

    /** Uses up the OTP of the reference; a wrong one fails. */
    private static void checkOtp(Call c) {
        String otp = OTPS.get(c.get("OTPREF"));
        if (otp == null || !otp.equals(c.get("OTP"))) {
            throw new Fail("Invalid OTP");
        }
        OTPS.remove(c.get("OTPREF"));
    }

    /** NVB: the account holder, after the sender's OTP (OTPREF, OTP). */
    static Map<String, Object> verifyBeneficiary(Call c) {
        Member m = Backend.auth(c);
        FinoCfTransferMethods.sender(RPA, c);
        checkOtp(c);
        String name = FinoCfTransferMethods.verifyAccount(RPA, m, c.get("BID"), c.get("ACNO"));
        return Backend.ok("Account verified, Rs. " + RPA.get("verifyCharge") + " charged", "RNM", name);
    }

    /** NGTC: STMSG lists the parts (AMT, CHARGE) of at most rpa.partCap each; opens their batch. */
    static Map<String, Object> charge(Call c) {
        Member m = Backend.auth(c);
        Sender s = FinoCfTransferMethods.sender(RPA, c);
        Beneficiary b = FinoCfTransferMethods.active(s, c.get("RNO"));
        BigDecimal amount = FinoCfTransferMethods.checkTransfer(RPA, m, s, c.get("AMT"), c.get("MODE"));
        BigDecimal cap = new BigDecimal(RPA.get("partCap"));
        Batch batch = new Batch();
        batch.no = "BT" + nextBatch++;
        batch.sender = s;
        batch.beneficiary = b;
        batch.total = amount;
        List<Object> parts = new ArrayList<>();
        BigDecimal fees = BigDecimal.ZERO;
        for (BigDecimal left = amount; left.signum() > 0; left = left.subtract(left.min(cap))) {
            BigDecimal part = left.min(cap);
            batch.parts.add(part);
            fees = fees.add(FinoCfTransferMethods.fee(RPA, part));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("AMT", Member.money(part));
            p.put("CHARGE", Member.money(FinoCfTransferMethods.fee(RPA, part)));
            parts.add(p);
        }
        if (m.balance.compareTo(amount.add(fees)) < 0) {
            throw new Fail("Insufficient balance");
        }
        BATCHES.put(s.mobile, batch);
        return Backend.ok(parts);
    }

    /** NTR: one part of the sender's open batch, with its OTP (OTPREF, OTP). */
    static Map<String, Object> transfer(Call c) {
        Member m = Backend.auth(c);
        Sender s = FinoCfTransferMethods.sender(RPA, c);
        Batch batch = BATCHES.get(s.mobile);
        BigDecimal amount = new BigDecimal(c.get("AMT").isEmpty() ? "0" : c.get("AMT"));
        if (batch == null || !batch.beneficiary.no.equals(c.get("RNO")) || batch.done >= batch.parts.size()
                || batch.parts.get(batch.done).compareTo(amount) != 0) {
            throw new Fail("No transfer is waiting for this part, please ask the charge again");
        }
        checkOtp(c);
        FinoCfTransferMethods.checkTransfer(RPA, m, s, c.get("AMT"), c.get("MODE"));
        Txn t = FinoCfTransferMethods.record(RPA, m, s, batch.beneficiary, amount, c.get("MODE").equals("1") ? "IMPS" : "NEFT");
        if (batch.done == 0) {
            batch.firstTrnId = t.id;
            batch.firstUtr = t.operatorRef;
        }
        t.extra.put("BNO", batch.no);
        t.extra.put("BTID", batch.firstTrnId);
        t.extra.put("BUTR", batch.firstUtr);
        t.extra.put("BAMT", Member.money(batch.total));
        batch.done++;
        if (batch.done == batch.parts.size()) {
            BATCHES.remove(s.mobile);
        }
        if (t.status.equals("Failed")) {
            throw new Fail("Transaction " + t.id + " failed: " + t.extra.get("remarks"));
        }
        return Backend.ok("Transaction successful. Trn ID " + t.id + ", UTR " + t.operatorRef + ", Rs. "
                        + Member.money(amount) + " to " + batch.beneficiary.name,
                "BALANCE", Member.money(m.balance), "DISCOUNT", Member.money(m.discount),
                "OS", Member.money(m.outstanding), "LIMIT", Member.money(FinoCfTransferMethods.remaining(RPA, s)));
    }
}
