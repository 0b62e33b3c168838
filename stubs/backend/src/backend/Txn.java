// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A transaction the backend recorded (recharges, bill payments...), as reports and ledgers list them. */
public final class Txn {
    /** Every recorded transaction, oldest first; guard with Backend.LOCK. */
    public static final List<Txn> ALL = new ArrayList<>();
    private static int nextId = 1001;

    public final String id;
    public final Member member;
    public final LocalDateTime date = LocalDateTime.now();
    public String serviceId = "", serviceName = "", operatorCode = "", operatorName = "", number = "";
    public BigDecimal amount = BigDecimal.ZERO, discount = BigDecimal.ZERO, balanceAfter = BigDecimal.ZERO;
    /** Success, Pending, Failed or Refunded. */
    public String status = "Success";
    public String operatorRef = "";
    /** Fields of other kinds of transaction (bill details, bank reference...). */
    public final Map<String, String> extra = new LinkedHashMap<>();

    private Txn(String id, Member member) {
        this.id = id;
        this.member = member;
    }

    /** Records a new transaction of the member; call under Backend.LOCK. */
    public static Txn record(Member member) {
        Txn t = new Txn(String.valueOf(nextId++), member);
        ALL.add(t);
        return t;
    }

    /** Debits amount and fee and records the member's money transfer; a null utr: the bank failed it. */
    static Txn transfer(Member m, String kind, String acNo, BigDecimal amount, BigDecimal fee, String utr, String mode) {
        m.balance = m.balance.subtract(amount).subtract(fee);
        Txn t = record(m);
        t.extra.put("kind", kind);
        t.serviceName = "Money Transfer";
        t.number = acNo;
        t.amount = amount;
        t.balanceAfter = m.balance;
        t.status = utr == null ? "Failed" : "Success";
        t.operatorRef = utr == null ? "" : utr;
        t.extra.put("fee", Member.money(fee));
        t.extra.put("mode", mode);
        t.extra.put("remarks", utr == null ? "Account closed at the bank, refund pending" : "Transferred");
        return t;
    }
}
