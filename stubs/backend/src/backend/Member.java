// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/** A member of the backend stand-in: super distributor, distributor or retailer (see seed.properties). */
public final class Member {
    public String loginId, password, pin, mobile, memberId, memberCode;
    public String fname, lname, firm, email, address, city, pincode, dob, pattern, pan, aadhaar;
    public String rights, kycStatus, kycMessage;
    public String mname = "", groupId = "", schemeId = "";
    public int type, stateId, wallet;
    public Member parent;
    public BigDecimal balance, discount, outstanding, dmrBalance;
    /** KYC uploads: document number and decoded image per document (PAN, AADHAAR, ...). */
    public final Map<String, String> kycNumbers = new LinkedHashMap<>();
    public final Map<String, byte[]> kycImages = new LinkedHashMap<>();
    public boolean otpRequired, smsPinRequired;

    // session state
    public boolean loggedIn;
    public String loginLogId = "", otp, deviceId = "";

    static Member fromSeed(Properties p, String loginId) {
        String k = "member." + loginId + ".";
        Member m = new Member();
        m.loginId = loginId;
        m.password = p.getProperty(k + "password", "");
        m.pin = p.getProperty(k + "pin", "");
        m.mobile = p.getProperty(k + "mobile", "");
        m.memberId = p.getProperty(k + "memberId", "");
        m.memberCode = p.getProperty(k + "memberCode", "");
        m.fname = p.getProperty(k + "fname", "");
        m.lname = p.getProperty(k + "lname", "");
        m.firm = p.getProperty(k + "firm", "");
        m.email = p.getProperty(k + "email", "");
        m.address = p.getProperty(k + "address", "");
        m.city = p.getProperty(k + "city", "");
        m.pincode = p.getProperty(k + "pincode", "");
        m.dob = p.getProperty(k + "dob", "");
        m.pattern = p.getProperty(k + "pattern", "");
        m.pan = p.getProperty(k + "pan", "");
        m.aadhaar = p.getProperty(k + "aadhaar", "");
        m.rights = p.getProperty(k + "rights", "");
        m.kycStatus = p.getProperty(k + "kycStatus", "1");
        m.kycMessage = p.getProperty(k + "kycMessage", "");
        m.type = Integer.parseInt(p.getProperty(k + "type"));
        m.stateId = Integer.parseInt(p.getProperty(k + "stateId", "0"));
        m.wallet = Integer.parseInt(p.getProperty(k + "wallet", "1"));
        m.balance = new BigDecimal(p.getProperty(k + "balance", "0.00"));
        m.discount = new BigDecimal(p.getProperty(k + "discount", "0.00"));
        m.outstanding = new BigDecimal(p.getProperty(k + "outstanding", "0.00"));
        m.dmrBalance = new BigDecimal(p.getProperty(k + "dmrBalance", "0.00"));
        m.otpRequired = Boolean.parseBoolean(p.getProperty(k + "otpRequired", "false"));
        m.smsPinRequired = Boolean.parseBoolean(p.getProperty(k + "smsPinRequired", "false"));
        return m;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
