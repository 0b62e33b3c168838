// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/** Login, OTP, password, logout, device, balance and enquiry methods. */
final class LoginMethods {

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("DoLogin", LoginMethods::doLogin);
        methods.put("ValidateOTP", LoginMethods::validateOtp);
        methods.put("ForgotPassword", LoginMethods::forgotPassword);
        methods.put("DoLogout", LoginMethods::doLogout);
        methods.put("MapDeviceID", LoginMethods::mapDeviceId);
        methods.put("GetBalance", LoginMethods::getBalance);
        methods.put("Enquiry", LoginMethods::enquiry);
    }

    /** Form post; LOGINID, PWD, OTPREQ (1: the device has no validated OTP for this login yet). */
    static Map<String, Object> doLogin(Call c) {
        State s = Backend.state();
        Member m = s.members.get(c.get("LOGINID"));
        if (m == null || !m.password.equals(c.get("PWD"))) {
            throw new Fail("Invalid login id or password");
        }
        m.loggedIn = true;
        m.loginLogId = String.valueOf(s.nextLoginLogId++);
        m.otp = null;
        int otp = 0;
        if (m.otpRequired && "1".equals(c.get("OTPREQ"))) {
            m.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
            Backend.log("OTP for " + m.loginId + ": " + m.otp);
            otp = 1;
        }
        Map<String, Object> r = Backend.ok("Login successful",
                "MRIGHTS", m.rights, "BAL", balanceText(m), "MEMBERCODE", m.memberCode,
                "FNAME", m.fname, "LNAME", m.lname, "BDATE", m.dob, "COMM", Member.money(m.discount),
                "CITY", m.city, "EMAIL", m.email, "PATTERN", m.pattern, "FIRM", m.firm, "ADD", m.address,
                "MOBNO", m.mobile, "SMSPWD", m.pin, "MEMBERTYPE", String.valueOf(m.type), "MEMBERID", m.memberId,
                "LOGINLOGID", m.loginLogId, "SMSPINREQ", m.smsPinRequired,
                "PARENTID", m.parent == null ? "0" : m.parent.memberId,
                "PARENTFIRM", m.parent == null ? "" : m.parent.firm, "RTLEVEL", String.valueOf(s.rtLevel),
                "OS", Member.money(m.outstanding), "AN", m.aadhaar, "PCN", m.pan, "STID", m.stateId,
                "PC", m.pincode, "WT", m.wallet, "KYCS", m.kycStatus, "KYCM", m.kycMessage, "OTP", otp,
                "DEVID", m.deviceId);
        for (Map.Entry<String, String> e : s.company.entrySet()) {
            boolean number = e.getKey().equals("CHN") || e.getKey().equals("CTCS") || e.getKey().equals("GLE");
            r.put(e.getKey(), number ? (Object) Integer.valueOf(e.getValue()) : e.getValue());
        }
        return r;
    }

    /** Form post; OTP for the member named by MOBILENO and SMSPWD. */
    static Map<String, Object> validateOtp(Call c) {
        Member m = Backend.auth(c);
        if (m.otp == null) {
            throw new Fail("No OTP is pending, please login again");
        }
        if (!m.otp.equals(c.get("OTP"))) {
            throw new Fail("Invalid OTP");
        }
        m.otp = null;
        return Backend.ok("OTP verified successfully");
    }

    /** Form post; MOBILENO is the 10-digit mobile typed on the screen. */
    static Map<String, Object> forgotPassword(Call c) {
        String mobile = c.get("MOBILENO");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit mobile number");
        }
        Member m = Backend.state().byMobile(mobile);
        if (m == null) {
            throw new Fail("Mobile number " + mobile + " is not registered");
        }
        StringBuilder pwd = new StringBuilder();
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        for (int i = 0; i < 8; i++) {
            pwd.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        m.password = pwd.toString();
        m.loggedIn = false;
        Backend.log("New password for " + m.loginId + ": " + m.password);
        return Backend.ok("Your password has been reset and sent by SMS to your registered mobile number");
    }

    static Map<String, Object> doLogout(Call c) {
        Member m = Backend.auth(c);
        m.loggedIn = false;
        m.otp = null;
        return Backend.ok("Logged out successfully");
    }

    /** SOAP; DEVID is the push token. */
    static Map<String, Object> mapDeviceId(Call c) {
        Member m = Backend.auth(c);
        if (c.get("DEVID").isEmpty()) {
            throw new Fail("Device id is missing");
        }
        m.deviceId = c.get("DEVID");
        return Backend.ok("Device registered successfully");
    }

    static Map<String, Object> getBalance(Call c) {
        Member m = Backend.auth(c);
        Map<String, Object> bal = new LinkedHashMap<>();
        bal.put("BALANCE", balanceText(m));
        bal.put("DISCOUNT", Member.money(m.discount));
        bal.put("OS", Member.money(m.outstanding));
        return Backend.ok(bal);
    }

    /**
     * The balance text: the main wallet, and for wallet type 2 (regular and AePS wallets) "|" and
     * the AePS wallet, whose part the AePS settlement reads.
     */
    static String balanceText(Member m) {
        return Member.money(m.balance) + (m.wallet == 2 ? "|" + Member.money(AepsMethods.aepsWallet(m)) : "");
    }

    /** Form post from the login screen's enquiry form; no member needed. */
    static Map<String, Object> enquiry(Call c) {
        if (c.get("FNAME").isEmpty()) {
            throw new Fail("Please enter your first name");
        }
        if (!c.get("MOBILENO").matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit mobile number");
        }
        State s = Backend.state();
        Map<String, String> fields = new LinkedHashMap<>(c.fields);
        fields.remove("REQTYPE");
        State.Enquiry e = new State.Enquiry(s.enquiries.size() + 1, fields);
        s.enquiries.add(e);
        return Backend.ok("Thank you for your enquiry, our team will contact you soon. Enquiry No. " + e.no);
    }
}
