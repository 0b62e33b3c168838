// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile, settings, complaints and notifications. The member's password, mobile and
 * SMS PIN change in place, so the next login and payment check the new ones; complaints are the
 * ones RechargeMethods.complaint records. Seed keys: account.news.N (text) and account.notice.N
 * (loginId|text, "*" for every member) in seed.properties.
 */
final class AccountMethods {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final DateTimeFormatter ASKED = DateTimeFormatter.ofPattern("d/M/yyyy");

    private AccountMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("EditMyProfile", AccountMethods::editProfile);
        methods.put("ChangePassword", AccountMethods::changePassword);
        methods.put("ChangeMobileNo", AccountMethods::changeMobile);
        methods.put("ChangeSMSPin", AccountMethods::changePin);
        methods.put("GetComplaintStatus", AccountMethods::complaintStatus);
        methods.put("GetNewsList", AccountMethods::news);
        methods.put("GetNotificationsList", AccountMethods::notifications);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return r;
    }

    /** The seeded values account.<key>.1, .2, ... in order. */
    private static List<String> seeded(String key) {
        List<String> values = new ArrayList<>();
        for (int i = 1; Backend.state().seed.getProperty("account." + key + "." + i) != null; i++) {
            values.add(Backend.state().seed.getProperty("account." + key + "." + i));
        }
        return values;
    }

    /** EMP: FIRM, FNAME, LNAME, ADDR, ADHRNO, PANNO, PINCODE, STATE, CITY; the firm name stays as registered. */
    static Map<String, Object> editProfile(Call c) {
        Member m = Backend.auth(c);
        if (c.get("FNAME").isEmpty() || c.get("ADDR").isEmpty() || c.get("CITY").isEmpty()) {
            throw new Fail("Please enter the name, address and city");
        }
        if (!c.get("PINCODE").matches("\\d{6}")) {
            throw new Fail("Please enter a valid 6 digit pincode");
        }
        int stateId;
        try {
            stateId = Integer.parseInt(c.get("STATE"));
        } catch (NumberFormatException e) {
            throw new Fail("Please select the state");
        }
        m.fname = c.get("FNAME");
        m.lname = c.get("LNAME");
        m.address = c.get("ADDR");
        m.aadhaar = c.get("ADHRNO");
        m.pan = c.get("PANNO");
        m.pincode = c.get("PINCODE");
        m.stateId = stateId;
        m.city = c.get("CITY");
        return Backend.ok("Profile updated successfully");
    }

    /** PWD: OLDPWD, NEWPWD; the new password is the one DoLogin and the SOAP header check next. */
    static Map<String, Object> changePassword(Call c) {
        Member m = Backend.auth(c);
        if (!m.password.equals(c.get("OLDPWD"))) {
            throw new Fail("Old password is incorrect");
        }
        if (c.get("NEWPWD").isEmpty()) {
            throw new Fail("Please enter the new password");
        }
        m.password = c.get("NEWPWD");
        return Backend.ok("Password changed successfully");
    }

    /** CMN: OLDMOB, NEWMOB; the new mobile names the member in the next requests. */
    static Map<String, Object> changeMobile(Call c) {
        Member m = Backend.auth(c);
        if (!m.mobile.equals(c.get("OLDMOB"))) {
            throw new Fail("Old mobile number does not match the registered one");
        }
        String mobile = c.get("NEWMOB");
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit mobile number");
        }
        if (Backend.state().byMobile(mobile) != null) {
            throw new Fail("Mobile number " + mobile + " is already registered");
        }
        m.mobile = mobile;
        return Backend.ok("Mobile number changed to " + mobile);
    }

    /** CSP: OLDPIN, NEWPIN; the new PIN is the SMSPWD the next payment must carry. */
    static Map<String, Object> changePin(Call c) {
        Member m = Backend.auth(c);
        if (!m.pin.equals(c.get("OLDPIN"))) {
            throw new Fail("Old SMS PIN is incorrect");
        }
        if (!c.get("NEWPIN").matches("\\d{4}")) {
            throw new Fail("Please enter a 4 digit SMS PIN");
        }
        m.pin = c.get("NEWPIN");
        return Backend.ok("SMS PIN changed successfully");
    }

    /** CMPSTS: CMPID or CMPDATE (d/M/yyyy); both empty lists all the member's complaints. */
    static Map<String, Object> complaintStatus(Call c) {
        Member m = Backend.auth(c);
        LocalDate day = null;
        if (!c.get("CMPDATE").isEmpty()) {
            try {
                day = LocalDate.parse(c.get("CMPDATE"), ASKED);
            } catch (DateTimeParseException e) {
                throw new Fail("Invalid complaint date");
            }
        }
        List<Object> rows = new ArrayList<>();
        for (RechargeMethods.Complaint k : RechargeMethods.COMPLAINTS) {
            if (k.member != m || (!c.get("CMPID").isEmpty() && !k.id.equalsIgnoreCase(c.get("CMPID")))
                    || (day != null && !k.date.toLocalDate().equals(day))) {
                continue;
            }
            rows.add(row("COMPLAINTID", k.id, "COMPLAINTDATE", SHOWN.format(k.date), "COMPLAINTTYPE", k.type,
                    "DESCRIPTION", k.text, "STATUS", k.status, "REPLY", k.reply));
        }
        if (rows.isEmpty()) {
            throw new Fail("No complaint found");
        }
        return Backend.ok(rows);
    }

    /** GNL: the seeded news, newest last. */
    static Map<String, Object> news(Call c) {
        Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        for (String text : seeded("news")) {
            rows.add(row("NEWSID", String.valueOf(rows.size() + 1), "NEWS", text));
        }
        if (rows.isEmpty()) {
            throw new Fail("No news available");
        }
        return Backend.ok(rows);
    }

    /** GNOTL: the seeded notices addressed to the member or to everyone. */
    static Map<String, Object> notifications(Call c) {
        Member m = Backend.auth(c);
        List<Object> rows = new ArrayList<>();
        List<String> notices = seeded("notice");
        for (int i = 0; i < notices.size(); i++) {
            String[] f = notices.get(i).split("\\|", 2);
            if (f[0].equals("*") || f[0].equalsIgnoreCase(m.loginId)) {
                rows.add(row("SMSID", String.valueOf(i + 1), "TEXT", f[1]));
            }
        }
        if (rows.isEmpty()) {
            throw new Fail("No notifications");
        }
        return Backend.ok(rows);
    }
}
