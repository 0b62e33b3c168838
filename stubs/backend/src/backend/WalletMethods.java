// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Wallet: top-up requests, transfers, vouchers, add money, settlements and bank accounts. */
final class WalletMethods {

    /** A member's request to its parent (OT 1) or the admin (OT 2) for a top-up. */
    static final class TopupRequest {
        String orderId, payMode, bankName, refNo, remarks, chequeDate, fileName, actionRemarks = "";
        Member member, handledBy;
        BigDecimal amount;
        int payModeNo, to, wallet, status; // status 0 pending, 1 accepted, 9 rejected
        final LocalDateTime date = LocalDateTime.now();
        LocalDateTime topupDate;
    }

    static final class Voucher {
        String no, refNo, remarks, date;
        Member member, by;
        BigDecimal amount;
        int wallet;
    }

    /** An account a member saved for settlements (GetMemberSelfBank). */
    static final class SelfBank {
        String autoNo, bankId, bankName, branch, acNo, acName, ifsc, acType;
        boolean isDefault;
    }

    /** A payment gateway order; paid only when the gateway's answer says so. */
    static final class PgOrder {
        String id, gateway, token;
        Member member;
        BigDecimal amount, charge;
        Txn txn;
    }

    static final List<TopupRequest> REQUESTS = new ArrayList<>();
    static final List<Voucher> VOUCHERS = new ArrayList<>();
    static final Map<String, List<SelfBank>> SELF_BANKS = new LinkedHashMap<>();
    static final Map<String, PgOrder> ORDERS = new LinkedHashMap<>();
    private static int nextNo = 5001;
    private static boolean seeded;

    private WalletMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("GetPaymentMode", WalletMethods::getPaymentMode);
        methods.put("GetBankList", WalletMethods::getBankList);
        methods.put("TopupRequest", WalletMethods::topupRequest);
        methods.put("GetTopupRequestList", WalletMethods::getTopupRequestList);
        methods.put("TopupRequestAction", WalletMethods::topupRequestAction);
        methods.put("GetTopupReceiveList", WalletMethods::getTopupReceiveList);
        methods.put("GetTopupList", WalletMethods::getTopupList);
        methods.put("GetMemberOutstanding", WalletMethods::getMemberOutstanding);
        methods.put("TopupTransfer", WalletMethods::topupTransfer);
        methods.put("MemberDebit", WalletMethods::memberDebit);
        methods.put("MemberVoucherEntry", WalletMethods::voucherEntry);
        methods.put("GetVoucherReport", WalletMethods::getVoucherReport);
        methods.put("DeleteVoucherEntry", WalletMethods::deleteVoucherEntry);
        methods.put("GetPGstatus", WalletMethods::getPgStatus);
        methods.put("RPPG_Transaction", c -> newOrder(c, "Razorpay", "TOPUPAMT"));
        methods.put("RPPG_TransactionStatusUpdate", WalletMethods::razorpayUpdate);
        methods.put("CFPG_Transaction", WalletMethods::cashfreeOrder);
        methods.put("CFPG_TransactionUpdate", c -> orderUpdate(c, c.get("ORDID"), "Sucess".equals(c.get("REC")), c.get("REC")));
        methods.put("CFPG_QRCode", WalletMethods::cashfreeQr);
        methods.put("CFPG_QRCodeTrnUpdate", c -> c.get("ORDERID").isEmpty() ? Backend.ok("No order was made")
                : orderUpdate(c, c.get("ORDERID"), false, "QR payment not received"));
        methods.put("PGPaymentProcess", WalletMethods::payuProcess);
        methods.put("PGTransactionFail", c -> orderUpdate(c, c.get("PGTRNID"), false, c.get("STATUSMSG")));
        methods.put("PhonePePG_Transaction", c -> newOrder(c, "PhonePe", "AMT"));
        methods.put("PhonePePG_TrnUpdate", c -> orderUpdate(c, c.get("REFID"), "PAYMENT_SUCCESS".equals(c.get("REC")), c.get("REC")));
        methods.put("PG_SettlementRequest", c -> settlement(c, false));
        methods.put("PG_SettlementConfirmRequest", c -> settlement(c, true));
        methods.put("PG_SettlementReport", WalletMethods::settlementReport);
        methods.put("GetMemberSelfBank", WalletMethods::getSelfBanks);
        methods.put("AddMemberSelfBank", WalletMethods::addSelfBank);
        methods.put("ICEC_GetAccountList", WalletMethods::virtualAccount);
        methods.put("GetQRCode", WalletMethods::upiQr);
        methods.put("CF_GetQRDetail", WalletMethods::cashfreeQrDetail);
        methods.put("GetCompanyBankDetail", WalletMethods::companyBanks);
        methods.put("PEAPO_UPIVerify", WalletMethods::upiVerify);
        methods.put("PEAPO_UPITransaction", WalletMethods::upiPayout);
    }

    // ---- helpers ----

    private static String seed(String key) {
        return Backend.state().seed.getProperty("wallet." + key, "");
    }

    /** Members' saved accounts from the seed (wallet.selfbank.<login>=bankId|branch|acNo|name|ifsc|type), once. */
    private static void seedOnce() {
        if (seeded) {
            return;
        }
        seeded = true;
        for (String key : Backend.state().seed.stringPropertyNames()) {
            if (key.startsWith("wallet.selfbank.")) {
                String[] f = Backend.state().seed.getProperty(key).split("\\|", -1);
                SelfBank b = new SelfBank();
                b.bankId = f[0];
                b.bankName = bankMaster().get(f[0]);
                b.branch = f[1];
                b.acNo = f[2];
                b.acName = f[3];
                b.ifsc = f[4];
                b.acType = f[5];
                b.autoNo = String.valueOf(nextNo++);
                b.isDefault = true;
                SELF_BANKS.computeIfAbsent(key.substring("wallet.selfbank.".length()).toLowerCase(Locale.ROOT),
                        k -> new ArrayList<>()).add(b);
            }
        }
    }

    static List<SelfBank> selfBanks(Member m) {
        seedOnce();
        return SELF_BANKS.computeIfAbsent(m.loginId.toLowerCase(Locale.ROOT), k -> new ArrayList<>());
    }

    /** The member's own account that AUTONO names, or null. */
    static SelfBank selfBank(Member m, String autoNo) {
        for (SelfBank b : selfBanks(m)) {
            if (b.autoNo.equals(autoNo)) {
                return b;
            }
        }
        return null;
    }

    /** "id:name,id:name" seed lists. */
    private static Map<String, String> idNames(String key) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String item : seed(key).split(",")) {
            int colon = item.indexOf(':');
            if (colon > 0) {
                r.put(item.substring(0, colon).trim(), item.substring(colon + 1).trim());
            }
        }
        return r;
    }

    private static Map<String, String> bankMaster() {
        return idNames("bankmaster");
    }

    private static BigDecimal amount(Call c, String name) {
        try {
            BigDecimal a = new BigDecimal(c.get(name).trim());
            if (a.signum() > 0) {
                return a;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail("Please enter a valid amount");
    }

    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ofPattern("d/M/yyyy"), DateTimeFormatter.ofPattern("d-M-yyyy"),
            DateTimeFormatter.ofPattern("d-MMM-yyyy", Locale.ENGLISH), DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH),
            DateTimeFormatter.ofPattern("yyyy-MM-dd")};
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    static LocalDate date(String text) {
        for (DateTimeFormatter f : DATES) {
            try {
                return LocalDate.parse(text.trim(), f);
            } catch (Exception ignored) {
                // next pattern
            }
        }
        throw new Fail("Invalid date " + text);
    }

    private static boolean inRange(Call c, LocalDateTime when) {
        LocalDate d = when.toLocalDate();
        return !d.isBefore(date(c.get("FDT"))) && !d.isAfter(date(c.get("TDT")));
    }

    /** The caller's child with member code MCODE. */
    private static Member child(Member parent, String code) {
        for (Member m : Backend.state().members.values()) {
            if (m.parent == parent && m.memberCode.equalsIgnoreCase(code.trim())) {
                return m;
            }
        }
        throw new Fail("Member " + code + " is not under you");
    }

    private static Map<String, Object> balances(String stmsg, Member m) {
        return Backend.ok(stmsg, "BALANCE", Member.money(m.balance), "DISCOUNT", Member.money(m.discount),
                "OS", Member.money(m.outstanding));
    }

    private static Txn move(Member m, String service, BigDecimal amount, Member by) {
        Txn t = Txn.record(m);
        t.serviceName = service;
        t.amount = amount;
        t.balanceAfter = m.balance;
        if (by != null) {
            t.extra.put("BY", by.loginId);
        }
        return t;
    }

    private static BigDecimal sum(Member m, String service, Member by) {
        BigDecimal s = BigDecimal.ZERO;
        for (Txn t : Txn.ALL) {
            if (t.member == m && t.serviceName.equals(service) && by.loginId.equals(t.extra.get("BY"))) {
                s = s.add(t.amount);
            }
        }
        return s;
    }

    private static Object rows(List<Map<String, Object>> rows, String none) {
        if (rows.isEmpty()) {
            throw new Fail(none);
        }
        return rows.size() == 1 ? rows.get(0) : rows;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return r;
    }

    // ---- top-up requests ----

    static Map<String, Object> getPaymentMode(Call c) {
        Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : idNames("paymodes").entrySet()) {
            rows.add(row("ID", e.getKey(), "NAME", e.getValue()));
        }
        return Backend.ok(rows);
    }

    /**
     * TYPE 3 the admin's accounts, 2 the parent's, 15 the member's own accounts (each list led by a
     * "Select Bank" row, which the screens' spinners keep at position 0), 12 the bank master.
     */
    static Map<String, Object> getBankList(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        String type = c.get("TYPE");
        if (!type.equals("12")) {
            rows.add(row("BANKID", 0, "BANKNAME", "Select Bank", "ACNO", "", "AUTONO", "0"));
        }
        if (type.equals("12")) {
            for (Map.Entry<String, String> e : bankMaster().entrySet()) {
                rows.add(row("BANKID", Long.valueOf(e.getKey()), "BANKNAME", e.getValue()));
            }
        } else if (type.equals("15") || type.equals("2")) {
            Member owner = type.equals("2") ? m.parent : m;
            for (SelfBank b : owner == null ? new ArrayList<SelfBank>() : selfBanks(owner)) {
                rows.add(row("BANKID", type.equals("15") ? (Object) Integer.valueOf(b.autoNo) : b.bankId,
                        "BANKNAME", b.bankName, "ACNO", b.acNo, "AUTONO", b.autoNo));
            }
        } else {
            for (Map.Entry<String, String> e : idNames("adminbanks").entrySet()) {
                String[] nameAc = e.getValue().split("\\|");
                rows.add(row("BANKID", e.getKey(), "BANKNAME", nameAc[0], "ACNO", nameAc[1], "AUTONO", "0"));
            }
        }
        if (rows.size() < 2 && !type.equals("12")) {
            throw new Fail("No bank found");
        }
        return Backend.ok(rows(rows, "No bank found"));
    }

    static Map<String, Object> topupRequest(Call c) {
        Member m = Backend.auth(c);
        BigDecimal amount = amount(c, "AMOUNT");
        Map<String, String> modes = idNames("paymodes");
        String mode = modes.get(c.get("PAYMODE"));
        if (mode == null) {
            throw new Fail("Please select payment mode");
        }
        TopupRequest r = new TopupRequest();
        r.orderId = String.valueOf(nextNo++);
        r.member = m;
        r.amount = amount;
        r.payModeNo = Integer.parseInt(c.get("PAYMODE"));
        r.payMode = mode;
        r.to = "1".equals(c.get("OT")) && m.parent != null ? 1 : 2;
        r.wallet = c.get("WT").isEmpty() ? 1 : Integer.parseInt(c.get("WT"));
        SelfBank parentBank = r.to == 1 ? selfBank(m.parent, c.get("BID")) : null;
        r.bankName = parentBank == null ? "" : parentBank.bankName;
        if (r.to == 2) {
            String admin = idNames("adminbanks").get(c.get("BID"));
            r.bankName = admin == null ? "" : admin.split("\\|")[0];
        }
        r.refNo = c.get("REFNO");
        r.remarks = c.get("REM");
        r.chequeDate = c.get("CHQD");
        r.fileName = c.get("FN");
        REQUESTS.add(r);
        return Backend.ok("Your top-up request of Rs. " + Member.money(amount) + " has been sent to your "
                + (r.to == 1 ? "parent" : "admin") + ". Order No. " + r.orderId);
    }

    /** The pending requests of the caller's children. */
    static Map<String, Object> getTopupRequestList(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (TopupRequest r : REQUESTS) {
            if (r.status == 0 && r.to == 1 && r.member.parent == m) {
                rows.add(row("FIRMNAME", r.member.firm, "ORDERID", r.orderId, "ORDERAMT", Member.money(r.amount),
                        "MEMBERCODE", r.member.memberCode, "TOPUPAMT", Member.money(r.amount), "BANKNAME", r.bankName,
                        "PAYMENTMODE", r.payMode, "DISCPER", "0.00", "DISCRS", "0.00",
                        "ORDERDATE", r.date.format(SHOWN), "WT", String.valueOf(r.wallet), "WTN", walletName(r.wallet)));
            }
        }
        return Backend.ok(rows(rows, "No pending top-up request found"));
    }

    private static String walletName(int wallet) {
        return wallet == 2 ? "AEPS Wallet" : "Regular Wallet";
    }

    /** ACTION 1 accepts (moves AMOUNT from the caller to the requester), 9 rejects. */
    static Map<String, Object> topupRequestAction(Call c) {
        Member m = Backend.auth(c);
        TopupRequest r = null;
        for (TopupRequest x : REQUESTS) {
            if (x.orderId.equals(c.get("ORDERID")) && x.to == 1 && x.member.parent == m) {
                r = x;
            }
        }
        if (r == null) {
            throw new Fail("Top-up request " + c.get("ORDERID") + " not found");
        }
        if (r.status != 0) {
            throw new Fail("Top-up request " + r.orderId + " is already processed");
        }
        String action = c.get("ACTION");
        if (!action.equals("1") && !action.equals("9")) {
            throw new Fail("Invalid action");
        }
        if (action.equals("1")) {
            BigDecimal amount = amount(c, "AMOUNT");
            if (m.balance.compareTo(amount) < 0) {
                throw new Fail("Insufficient balance");
            }
            m.balance = m.balance.subtract(amount);
            r.member.balance = r.member.balance.add(amount);
            r.member.outstanding = r.member.outstanding.add(amount);
            Txn t = move(r.member, "Topup", amount, m);
            t.extra.put("ORDERID", r.orderId);
            t.extra.put("MODE", r.payMode);
            t.extra.put("REFNO", r.refNo);
            r.amount = amount;
        }
        r.status = Integer.parseInt(action);
        r.handledBy = m;
        r.topupDate = LocalDateTime.now();
        r.actionRemarks = c.get("REM");
        return Backend.ok("Top-up request " + r.orderId + (action.equals("1") ? " accepted" : " rejected"),
                "BALANCE", Member.money(m.balance));
    }

    /** The caller's own requests: FDT, TDT, STATUS (-1 all), PAYMODE (0 all). */
    static Map<String, Object> getTopupReceiveList(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (TopupRequest r : REQUESTS) {
            boolean status = c.get("STATUS").equals("-1") || c.get("STATUS").equals(String.valueOf(r.status));
            boolean mode = c.get("PAYMODE").equals("0") || c.get("PAYMODE").equals(String.valueOf(r.payModeNo));
            if (r.member == m && status && mode && inRange(c, r.date)) {
                boolean done = r.status == 1;
                rows.add(row("ORDERDATE", r.date.format(SHOWN), "ORDERAMT", Member.money(r.amount),
                        "PAYMENTMODE", r.payMode, "TOPUPDATE", r.topupDate == null ? "" : r.topupDate.format(SHOWN),
                        "TOPUPAMT", done ? Member.money(r.amount) : "0.00",
                        "TOPUPBY", r.handledBy == null ? "" : r.handledBy.firm, "WTN", walletName(r.wallet),
                        "STATUS", r.status == 0 ? "Pending" : done ? "Accepted" : "Rejected",
                        "REMARKS", r.status == 0 ? r.remarks : r.actionRemarks,
                        "PAYER", r.to == 1 ? m.parent.firm : "Admin"));
                if (done) {
                    total = total.add(r.amount);
                }
            }
        }
        return Backend.ok(rows(rows, "No record found"), "TOTALAMT", Member.money(total));
    }

    /** Top-ups the caller gave its child MCODE (all children when empty) in FDT..TDT. */
    static Map<String, Object> getTopupList(Call c) {
        Member m = Backend.auth(c);
        Member only = c.get("MCODE").trim().isEmpty() ? null : child(m, c.get("MCODE"));
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Txn t : Txn.ALL) {
            if (t.serviceName.equals("Topup") && m.loginId.equals(t.extra.get("BY"))
                    && (only == null || t.member == only) && inRange(c, t.date)) {
                rows.add(row("FIRMNAME", t.member.firm, "MEMBERCODE", t.member.memberCode,
                        "ORDERDATE", t.date.format(SHOWN), "ORDERAMT", Member.money(t.amount),
                        "PAYMENTMODE", t.extra.getOrDefault("MODE", ""), "TOPUPDATE", t.date.format(SHOWN),
                        "TOPUPAMT", Member.money(t.amount), "WTN", walletName(1), "REFNO", t.extra.getOrDefault("REFNO", t.id)));
                total = total.add(t.amount);
            }
        }
        return Backend.ok(rows(rows, "No record found"), "TOTALAMT", Member.money(total));
    }

    // ---- transfers, debits, vouchers ----

    /** MCODE one child, or every child when empty. */
    static Map<String, Object> getMemberOutstanding(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Member ch : Backend.state().members.values()) {
            if (ch.parent == m && (c.get("MCODE").trim().isEmpty() || ch.memberCode.equalsIgnoreCase(c.get("MCODE").trim()))) {
                BigDecimal received = BigDecimal.ZERO;
                for (Voucher v : VOUCHERS) {
                    if (v.member == ch && v.by == m) {
                        received = received.add(v.amount);
                    }
                }
                rows.add(row("MEMBERID", ch.memberId, "MEMBERCODE", ch.memberCode, "FIRMNAME", ch.firm,
                        "REFILL", Member.money(sum(ch, "Topup", m)), "RECEIVED", Member.money(received),
                        "DEBIT", Member.money(sum(ch, "Member Debit", m)), "OUTSTANDING", Member.money(ch.outstanding),
                        "BAL", Member.money(ch.balance)));
                total = total.add(ch.outstanding);
            }
        }
        return Backend.ok(rows(rows, "No member found"), "TOTALOS", Member.money(total), "BAL", Member.money(m.balance));
    }

    static Map<String, Object> topupTransfer(Call c) {
        Member m = Backend.auth(c);
        Member ch = child(m, c.get("MCODE"));
        BigDecimal amount = amount(c, "AMT");
        if (m.balance.compareTo(amount) < 0) {
            throw new Fail("Insufficient balance");
        }
        m.balance = m.balance.subtract(amount);
        ch.balance = ch.balance.add(amount);
        ch.outstanding = ch.outstanding.add(amount);
        Txn t = move(ch, "Topup", amount, m);
        t.extra.put("MODE", "Transfer");
        t.extra.put("REM", c.get("REM"));
        if ("1".equals(c.get("VOUCHER"))) {
            addVoucher(ch, m, amount, LocalDate.now().format(DateTimeFormatter.ofPattern("d/M/yyyy")), c.get("REM"), 1);
        }
        return balances("Rs. " + Member.money(amount) + " transferred to " + ch.firm + " (" + ch.memberCode
                + "). Txn No. " + t.id, m);
    }

    static Map<String, Object> memberDebit(Call c) {
        Member m = Backend.auth(c);
        Member ch = child(m, c.get("MCODE"));
        BigDecimal amount = amount(c, "AMT");
        if (ch.balance.compareTo(amount) < 0) {
            throw new Fail("Member has insufficient balance");
        }
        ch.balance = ch.balance.subtract(amount);
        m.balance = m.balance.add(amount);
        ch.outstanding = ch.outstanding.subtract(amount);
        Txn t = move(ch, "Member Debit", amount, m);
        t.extra.put("REM", c.get("MSGTYPE"));
        return balances("Rs. " + Member.money(amount) + " debited from " + ch.firm + " (" + ch.memberCode
                + "). Txn No. " + t.id, m);
    }

    private static Voucher addVoucher(Member ch, Member by, BigDecimal amount, String date, String remarks, int wallet) {
        Voucher v = new Voucher();
        v.no = String.valueOf(nextNo++);
        v.member = ch;
        v.by = by;
        v.amount = amount;
        v.date = date;
        v.remarks = remarks;
        v.refNo = "V" + v.no;
        v.wallet = wallet;
        VOUCHERS.add(v);
        ch.outstanding = ch.outstanding.subtract(amount);
        return v;
    }

    /** A payment received from a child: lowers its outstanding. */
    static Map<String, Object> voucherEntry(Call c) {
        Member m = Backend.auth(c);
        Member ch = child(m, c.get("MCODE"));
        BigDecimal amount = amount(c, "AMT");
        date(c.get("VDATE"));
        Voucher v = addVoucher(ch, m, amount, c.get("VDATE"), c.get("REM"), c.get("WT").isEmpty() ? 1 : Integer.parseInt(c.get("WT")));
        return Backend.ok("Voucher " + v.no + " of Rs. " + Member.money(amount) + " saved for " + ch.firm);
    }

    static Map<String, Object> getVoucherReport(Call c) {
        Member m = Backend.auth(c);
        LocalDate from = date(c.get("FDT")), to = date(c.get("TDT"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Voucher v : VOUCHERS) {
            LocalDate d = date(v.date);
            if (v.by == m && !d.isBefore(from) && !d.isAfter(to)
                    && (c.get("MCODE").trim().isEmpty() || v.member.memberCode.equalsIgnoreCase(c.get("MCODE").trim()))) {
                rows.add(row("VOUCHERNO", v.no, "MEMBERCODE", v.member.memberCode, "FIRMNAME", v.member.firm,
                        "VOUCHERDATE", v.date, "REFNO", v.refNo, "AMOUNT", Member.money(v.amount), "REMARKS", v.remarks));
            }
        }
        return Backend.ok(rows(rows, "No voucher found"));
    }

    static Map<String, Object> deleteVoucherEntry(Call c) {
        Member m = Backend.auth(c);
        for (Voucher v : VOUCHERS) {
            if (v.no.equals(c.get("VNO")) && v.by == m) {
                VOUCHERS.remove(v);
                v.member.outstanding = v.member.outstanding.add(v.amount);
                return Backend.ok("Voucher " + v.no + " deleted");
            }
        }
        throw new Fail("Voucher " + c.get("VNO") + " not found");
    }

    // ---- add money (payment gateways) ----

    static Map<String, Object> getPgStatus(Call c) {
        Backend.auth(c);
        return Backend.ok(row("RZPSTATUS", seed("pg.razorpay"), "CFSTATUS", seed("pg.cashfree"), "PUSTAUS", seed("pg.payu")));
    }

    private static PgOrder order(Member m, String gateway, BigDecimal amount) {
        PgOrder o = new PgOrder();
        o.id = "PG" + nextNo++;
        o.gateway = gateway;
        o.member = m;
        o.amount = amount;
        o.charge = amount.multiply(new BigDecimal(seed("pg.chargePercent"))).movePointLeft(2)
                .setScale(2, java.math.RoundingMode.HALF_UP);
        o.token = "session_" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        o.txn = Txn.record(m);
        o.txn.serviceName = "Add Money";
        o.txn.amount = amount;
        o.txn.status = "Pending";
        o.txn.operatorName = gateway;
        o.txn.operatorRef = o.id;
        ORDERS.put(o.id, o);
        return o;
    }

    /** Razorpay (TOPUPAMT) and PhonePe (AMT) orders. */
    static Map<String, Object> newOrder(Call c, String gateway, String amountField) {
        Member m = Backend.auth(c);
        PgOrder o = order(m, gateway, amount(c, amountField));
        String total = Member.money(o.amount.add(o.charge));
        if (gateway.equals("PhonePe")) {
            return Backend.ok(row("MID", seed("pg.merchantId"), "ENQB", Base64.getEncoder().encodeToString(
                    ("{\"merchantTransactionId\":\"" + o.id + "\",\"amount\":" + total + "}").getBytes()),
                    "AEP", "/pg/v1/pay", "CHK", Integer.toHexString(o.token.hashCode()) + "###1", "REFID", o.id));
        }
        return Backend.ok(row("KEYID", seed("pg.merchantId"), "AMT", total, "CHG", Member.money(o.charge), "CUR", "INR",
                "ORDID", o.id, "MRNM", seed("pg.merchantName"), "DESC", "Wallet top-up", "PRFNM", m.fname + " " + m.lname,
                "PRFEML", m.email, "PRFCNT", m.mobile, "NTADD", m.address, "THCOL", "#3F51B5", "IMGURL", "",
                "CBURL", "https://www.topup-service.example/pg/callback"));
    }

    /** RESPARA is the gateway's answer as the screen got it; it names the order. */
    static Map<String, Object> razorpayUpdate(Call c) {
        String answer = c.get("RESPARA");
        Matcher id = Pattern.compile("PG\\d+").matcher(answer);
        if (!id.find()) {
            throw new Fail("Order not found");
        }
        return orderUpdate(c, id.group(), answer.contains("razorpay_payment_id"), answer);
    }

    private static List<Map<String, Object>> charges() {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row("TYPE", "All", "SUBT", "All modes", "MINAMT", "1.00", "MAXAMT", "100000.00",
                "CHGTYPE", "Percent", "CHGAMT", seed("pg.chargePercent")));
        return rows;
    }

    /** CHG 2 the charge table, 3 a new order. */
    static Map<String, Object> cashfreeOrder(Call c) {
        Member m = Backend.auth(c);
        if (c.get("CHG").equals("2")) {
            return Backend.ok(row("CHGDET", charges()));
        }
        PgOrder o = order(m, "Cashfree", amount(c, "AMT"));
        return Backend.ok(row("ORDID", o.id, "NOTURL", "https://www.rechargeportal.example/pg/notify",
                "APPID", seed("pg.merchantId"), "EMAIL", m.email, "TOKEN", o.token));
    }

    static Map<String, Object> cashfreeQr(Call c) {
        Member m = Backend.auth(c);
        PgOrder o = order(m, "Cashfree QR", amount(c, "AMT"));
        return Backend.ok(row("QRCODE", png("upi://pay?pa=" + seed("pg.upiId") + "&tr=" + o.id + "&am=" + o.amount),
                "ORDERID", o.id));
    }

    /** TYPE 1 the charge table, 0 a new order (its fields beside STMSG). */
    static Map<String, Object> payuProcess(Call c) {
        Member m = Backend.auth(c);
        if (c.get("TYPE").equals("1")) {
            return Backend.ok(row("CHGDET", charges()));
        }
        PgOrder o = order(m, "PayU", amount(c, "AMT"));
        return Backend.ok("Order " + o.id + " created", "PGTRNID", o.id, "PINFO", "Wallet top-up",
                "MID", seed("pg.merchantId"), "MKEY", seed("pg.merchantKey"), "MSALT", seed("pg.merchantSalt"),
                "HASH", "", "SURL", "https://www.paygate-host.example/pg/success",
                "FURL", "https://www.paygate-host.example/pg/failure", "CURL", "https://www.paygate-host.example/pg/cancel");
    }

    /** The gateway's answer for an order of the caller: paid credits the wallet, else the order fails. */
    static Map<String, Object> orderUpdate(Call c, String orderId, boolean paid, String answer) {
        Member m = Backend.auth(c);
        PgOrder o = ORDERS.get(orderId.trim());
        if (o == null || o.member != m) {
            throw new Fail("Order " + orderId + " not found");
        }
        if (!o.txn.status.equals("Pending")) {
            throw new Fail("Order " + o.id + " is already " + o.txn.status);
        }
        o.txn.extra.put("ANSWER", answer);
        if (paid) {
            m.balance = m.balance.add(o.amount);
            o.txn.status = "Success";
            o.txn.balanceAfter = m.balance;
            return balances("Payment received, Rs. " + Member.money(o.amount) + " added to your wallet", m);
        }
        o.txn.status = "Failed";
        o.txn.balanceAfter = m.balance;
        return balances("Payment failed for order " + o.id + ": " + answer, m);
    }

    // ---- settlements and bank accounts ----

    /** STYPE 1 to the main wallet, 2 to the saved account BID; confirm moves the money. */
    static Map<String, Object> settlement(Call c, boolean confirm) {
        Member m = Backend.auth(c);
        BigDecimal amount = amount(c, "SAMOUNT");
        boolean bank = c.get("STYPE").equals("2");
        SelfBank account = bank ? selfBank(m, c.get("BID")) : null;
        if (bank && account == null) {
            throw new Fail("Please select a bank account");
        }
        BigDecimal charge = bank ? new BigDecimal(seed("settlement.charge")) : BigDecimal.ZERO;
        if (m.balance.compareTo(amount) < 0) {
            throw new Fail("Insufficient balance");
        }
        if (amount.compareTo(charge) <= 0) {
            throw new Fail("Amount must be more than the charge of Rs. " + Member.money(charge));
        }
        String type = bank ? "To Bank" : "To Wallet";
        if (!confirm) {
            return Backend.ok(row("STYPE", type, "CHG", Member.money(charge), "TAMT", Member.money(amount.subtract(charge))));
        }
        if (bank) {
            m.balance = m.balance.subtract(amount);
        }
        Txn t = move(m, "PG Settlement", amount, m);
        t.status = bank ? "Pending" : "Success";
        t.extra.put("TT", type);
        t.extra.put("BN", bank ? account.bankName : "");
        t.extra.put("ACNO", bank ? account.acNo : "");
        t.extra.put("MODE", c.get("PAYMODE"));
        t.extra.put("REM", c.get("REMARKS"));
        t.extra.put("CHARGE", Member.money(charge));
        return Backend.ok("Settlement of Rs. " + Member.money(amount) + " " + type.toLowerCase(Locale.ROOT)
                + " requested. Txn No. " + t.id, "BAL", Member.money(m.balance));
    }

    static Map<String, Object> settlementReport(Call c) {
        Member m = Backend.auth(c);
        String[] states = {"Pending", "Success", "Reversed", "Failed", "Hold"};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Txn t : Txn.ALL) {
            int st = java.util.Arrays.asList(states).indexOf(t.status);
            if (t.member == m && t.serviceName.equals("PG Settlement") && inRange(c, t.date)
                    && (c.get("ST").equals("-1") || c.get("ST").equals(String.valueOf(st)))) {
                BigDecimal charge = new BigDecimal(t.extra.get("CHARGE"));
                String mode = t.extra.get("MODE");
                rows.add(row("TID", t.id, "TD", t.date.format(SHOWN), "TT", t.extra.get("TT"), "BN", t.extra.get("BN"),
                        "ACNO", t.extra.get("ACNO"), "REM", t.extra.get("REM"), "ACD", "0.00", "ACR", "0.00",
                        "DPER", "0.00", "DRS", "0.00", "TAMT", Member.money(t.amount.subtract(charge)), "STT", t.status,
                        "STC", String.valueOf(st), "MODE", mode.equals("5") ? "IMPS" : mode.equals("4") ? "NEFT"
                                : mode.equals("13") ? "RTGS" : mode, "CHARGE", Member.money(charge), "UTR", ""));
            }
        }
        return Backend.ok(rows(rows, "No record found"));
    }

    static Map<String, Object> getSelfBanks(Call c) {
        Member m = Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (SelfBank b : selfBanks(m)) {
            rows.add(row("AUTONO", b.autoNo, "BNM", b.bankName, "BRNM", b.branch, "ACNO", b.acNo, "ACNM", b.acName,
                    "IFSC", b.ifsc, "ACTY", b.acType, "ISD", b.isDefault ? "1" : "0"));
        }
        return Backend.ok(rows(rows, "No bank account found"));
    }

    /** Adds an account, or changes the one AUTONO names; ISD 1 makes it the default. */
    static Map<String, Object> addSelfBank(Call c) {
        Member m = Backend.auth(c);
        String bankName = bankMaster().get(c.get("BKID"));
        if (bankName == null) {
            throw new Fail("Please select a bank");
        }
        if (!c.get("ACNO").matches("\\d{6,18}")) {
            throw new Fail("Please enter a valid account number");
        }
        if (!c.get("IFSC").toUpperCase(Locale.ROOT).matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new Fail("Please enter a valid IFSC code");
        }
        List<SelfBank> banks = selfBanks(m);
        SelfBank b = null;
        for (SelfBank x : banks) {
            if (x.autoNo.equals(c.get("AUTONO"))) {
                b = x;
            }
        }
        if (b == null) {
            if (!c.get("AUTONO").isEmpty()) {
                throw new Fail("Bank account " + c.get("AUTONO") + " not found");
            }
            b = new SelfBank();
            b.autoNo = String.valueOf(nextNo++);
            banks.add(b);
        }
        b.bankId = c.get("BKID");
        b.bankName = bankName;
        b.branch = c.get("BRNM");
        b.acNo = c.get("ACNO");
        b.ifsc = c.get("IFSC").toUpperCase(Locale.ROOT);
        b.acType = c.get("ACTP");
        b.acName = c.get("ACNM");
        b.isDefault = "1".equals(c.get("ISD")) || banks.size() == 1;
        if (b.isDefault) {
            for (SelfBank x : banks) {
                x.isDefault = x == b;
            }
        }
        return Backend.ok("Bank account " + b.acNo + " saved" + (b.isDefault ? " as default" : ""));
    }

    // ---- virtual account, UPI ----

    static Map<String, Object> virtualAccount(Call c) {
        Member m = Backend.auth(c);
        return Backend.ok(row("BKNM", seed("va.bank"), "ACNO", seed("va.prefix") + m.memberCode, "IFSC", seed("va.ifsc")));
    }

    private static String upiLink(Member m) {
        return "upi://pay?pa=" + m.memberCode.toLowerCase(Locale.ROOT) + "@" + seed("va.upiHandle") + "$$pn="
                + m.firm.replace(' ', '+') + "$$am=";
    }

    static Map<String, Object> upiQr(Call c) {
        Member m = Backend.auth(c);
        return Backend.ok(row("UPI", upiLink(m), "QRC", png(upiLink(m).replace("$$", "&"))));
    }

    /** The member's standing Cashfree QR: its virtual account and UPI link. */
    static Map<String, Object> cashfreeQrDetail(Call c) {
        Member m = Backend.auth(c);
        String upi = "upi://pay?pa=" + seed("pg.upiId") + "$$pn=" + m.firm.replace(' ', '+') + "$$tr=" + m.memberCode;
        return Backend.ok(row("ACNO", seed("va.prefix") + m.memberCode, "IFSC", seed("va.ifsc"), "UPI", upi,
                "QRC", png(upi.replace("$$", "&"))));
    }

    /** The company's accounts members pay into (wallet.adminbanks). */
    static Map<String, Object> companyBanks(Call c) {
        Backend.auth(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, String> ifsc = idNames("adminbankifsc");
        for (Map.Entry<String, String> e : idNames("adminbanks").entrySet()) {
            String[] nameAc = e.getValue().split("\\|");
            rows.add(row("BNM", nameAc[0], "BRNM", seed("company.branch"), "ACNM", seed("pg.merchantName"),
                    "ACNO", nameAc[1], "ACTY", "Current", "IFSC", ifsc.getOrDefault(e.getKey(), "")));
        }
        return Backend.ok(rows(rows, "No bank found"));
    }

    /** A PNG holding the text, Base64 (the screens decode and show it). */
    private static String png(String text) {
        try {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 240, 240);
            g.setColor(Color.BLACK);
            for (int i = 0; i * 30 < text.length(); i++) {
                g.drawString(text.substring(i * 30, Math.min(text.length(), i * 30 + 30)), 8, 20 + i * 16);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new Fail("QR code could not be made");
        }
    }

    /** The UPI ids the bank knows: wallet.upi.<id>=name|ifsc. */
    private static String[] upiHolder(String upiId) {
        String v = Backend.state().seed.getProperty("wallet.upi." + upiId.trim().toLowerCase(Locale.ROOT));
        if (v == null) {
            throw new Fail("UPI id " + upiId + " could not be verified");
        }
        return v.split("\\|");
    }

    static Map<String, Object> upiVerify(Call c) {
        Backend.auth(c);
        String[] holder = upiHolder(c.get("UPIID"));
        return Backend.ok("UPI id verified", "RNM", holder[0], "IFSC", holder[1]);
    }

    static Map<String, Object> upiPayout(Call c) {
        Member m = Backend.auth(c);
        String[] holder = upiHolder(c.get("UPIID"));
        BigDecimal amount = amount(c, "AMT");
        if (m.balance.compareTo(amount) < 0) {
            throw new Fail("Insufficient balance");
        }
        m.balance = m.balance.subtract(amount);
        Txn t = move(m, "UPI Payout", amount, null);
        t.number = c.get("UPIID");
        t.extra.put("NAME", holder[0]);
        return Backend.ok("Rs. " + Member.money(amount) + " paid to " + holder[0] + " (" + c.get("UPIID")
                + "). Txn No. " + t.id, "BALANCE", Member.money(m.balance));
    }
}
