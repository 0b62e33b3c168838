// Part of the backend stand-in (stubs/backend): a small working replacement for the app's server, which can't be had.
package backend;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Members: registration, member list and KYC upload (GetMemberOutstanding is WalletMethods'). */
final class MemberMethods {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String PAN = "[A-Z]{5}[0-9]{4}[A-Z]";

    private MemberMethods() {
    }

    static void register(Map<String, Handler> methods) {
        methods.put("GetStateList", MemberMethods::getStateList);
        methods.put("GetPatternList", MemberMethods::getPatternList);
        methods.put("GetGroupList", MemberMethods::getGroupList);
        methods.put("GetMembershipSchemeList", MemberMethods::getSchemeList);
        methods.put("PanVerify", MemberMethods::panVerify);
        methods.put("MemberRegistration", MemberMethods::memberRegistration);
        methods.put("GetMemberList", MemberMethods::getMemberList);
        methods.put("MemberKYCUpload", MemberMethods::memberKycUpload);
    }

    /** A seed list "id:name,id:name" as id → name, in order. */
    private static Map<String, String> list(String key) {
        Map<String, String> r = new LinkedHashMap<>();
        String v = Backend.state().seed.getProperty(key, "");
        for (String item : v.split(",")) {
            int colon = item.indexOf(':');
            if (colon > 0) {
                r.put(item.substring(0, colon).trim(), item.substring(colon + 1).trim());
            }
        }
        return r;
    }

    private static List<Map<String, Object>> rows(Map<String, String> list, String idKey, String nameKey, boolean intId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, String> e : list.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(idKey, intId ? (Object) Integer.valueOf(e.getKey()) : e.getKey());
            row.put(nameKey, e.getValue());
            rows.add(row);
        }
        return rows;
    }

    /** The member signed in, when it may have members below it. */
    private static Member parent(Call c) {
        Member m = Backend.auth(c);
        if (m.type >= Backend.state().rtLevel) {
            throw new Fail("Members can be managed by distributors only");
        }
        return m;
    }

    private static List<Member> children(Member parent) {
        List<Member> r = new ArrayList<>();
        for (Member m : Backend.state().members.values()) {
            if (m.parent == parent) {
                r.add(m);
            }
        }
        return r;
    }

    /** GSTL: every state, STID (number) and STNM. */
    static Map<String, Object> getStateList(Call c) {
        Backend.auth(c);
        return Backend.ok(rows(list("members.states"), "STID", "STNM", true));
    }

    /** GPL: the discount patterns that the signed-in member may give the members it registers. */
    static Map<String, Object> getPatternList(Call c) {
        Member m = parent(c);
        Map<String, String> patterns = list("members.patterns." + (m.type + 1));
        if (patterns.isEmpty()) {
            throw new Fail("No discount pattern found");
        }
        return Backend.ok(rows(patterns, "PATTERNID", "PATTERNNAME", false));
    }

    /** GGL */
    static Map<String, Object> getGroupList(Call c) {
        parent(c);
        return Backend.ok(rows(list("members.groups"), "GROUPID", "GROUPNAME", false));
    }

    /** GMSL: membership schemes, for retailers only (so for the distributor registering them). */
    static Map<String, Object> getSchemeList(Call c) {
        Member m = parent(c);
        if (m.type + 1 != Backend.state().rtLevel) {
            throw new Fail("No membership scheme for this member type");
        }
        return Backend.ok(rows(list("members.schemes"), "SCMID", "SCMNAME", false));
    }

    /** PANVER: the holder's name parts from the PAN records (seed members.pan.*) or from a member. */
    static Map<String, Object> panVerify(Call c) {
        Backend.auth(c);
        String pan = c.get("PANNO").trim().toUpperCase();
        if (!pan.matches(PAN)) {
            throw new Fail("Invalid PAN number " + c.get("PANNO"));
        }
        String[] name = null;
        String known = Backend.state().seed.getProperty("members.pan." + pan);
        if (known != null) {
            name = (known + ",,").split(",", -1);
        } else {
            for (Member m : Backend.state().members.values()) {
                if (pan.equals(m.pan)) {
                    name = new String[]{m.fname, m.mname, m.lname};
                }
            }
        }
        if (name == null) {
            throw new Fail("PAN " + pan + " not found");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("FNAME", name[0].trim());
        r.put("MNAME", name[1].trim());
        r.put("LNAME", name[2].trim());
        return Backend.ok(r);
    }

    /** MREG: a new member one level below the signed-in one; its login details go to the log (SMS). */
    static Map<String, Object> memberRegistration(Call c) {
        Member p = parent(c);
        State s = Backend.state();
        String mobile = c.get("MOBILE").trim();
        if (c.get("FIRM").trim().isEmpty() || c.get("FNAME").trim().isEmpty() || c.get("LNAME").trim().isEmpty()) {
            throw new Fail("Please enter firm, first and last name");
        }
        if (!mobile.matches("\\d{10}")) {
            throw new Fail("Please enter a valid 10 digit mobile number");
        }
        if (s.byMobile(mobile) != null || s.members.containsKey(mobile)) {
            throw new Fail("Mobile number " + mobile + " is already registered");
        }
        if (!c.get("PANNO").matches(PAN)) {
            throw new Fail("Invalid PAN number " + c.get("PANNO"));
        }
        int type = p.type + 1;
        String pattern = list("members.patterns." + type).get(c.get("PTRNID"));
        if (pattern == null) {
            throw new Fail("Please select a valid discount pattern");
        }
        if (!list("members.groups").containsKey(c.get("GRPID"))) {
            throw new Fail("Please select a valid group");
        }
        if (type == s.rtLevel && !list("members.schemes").containsKey(c.get("SCMID"))) {
            throw new Fail("Please select a valid membership scheme");
        }
        if (!list("members.states").containsKey(c.get("STATE"))) {
            throw new Fail("Please select a valid state");
        }

        Member m = new Member();
        m.loginId = mobile;
        m.mobile = mobile;
        m.password = code("abcdefghjkmnpqrstuvwxyz23456789", 8);
        m.pin = code("0123456789", 4);
        m.type = type;
        m.parent = p;
        int id = 0;
        int no = 0;
        String prefix = s.seed.getProperty("members.codePrefix." + type, "M");
        for (Member o : s.members.values()) {
            id = Math.max(id, Integer.parseInt(o.memberId));
            if (o.memberCode.startsWith(prefix) && o.memberCode.substring(prefix.length()).matches("\\d+")) {
                no = Math.max(no, Integer.parseInt(o.memberCode.substring(prefix.length())));
            }
        }
        m.memberId = String.valueOf(id + 1);
        m.memberCode = prefix + (no + 1);
        m.fname = c.get("FNAME").trim();
        m.mname = c.get("MNAME").trim();
        m.lname = c.get("LNAME").trim();
        m.firm = c.get("FIRM").trim();
        m.email = c.get("EMAIL").trim();
        m.address = c.get("ADDR").trim();
        m.city = c.get("CITY").trim();
        m.pincode = c.get("PINCODE").trim();
        m.dob = c.get("DOB").trim();
        m.pan = c.get("PANNO");
        m.aadhaar = c.get("ADHRNO").trim();
        m.stateId = Integer.parseInt(c.get("STATE"));
        m.pattern = pattern;
        m.groupId = c.get("GRPID");
        m.schemeId = c.get("SCMID");
        m.rights = s.seed.getProperty("members.rights." + type, "");
        m.kycStatus = "0";
        m.kycMessage = "Please upload your KYC documents";
        m.wallet = 1;
        m.balance = BigDecimal.ZERO;
        m.discount = BigDecimal.ZERO;
        m.outstanding = BigDecimal.ZERO;
        m.dmrBalance = BigDecimal.ZERO;
        m.smsPinRequired = p.smsPinRequired;
        s.members.put(m.loginId, m);
        Backend.log("SMS to " + mobile + ": login id " + m.loginId + ", password " + m.password + ", SMS PIN " + m.pin);
        return Backend.ok("Member " + m.firm + " registered successfully with member code " + m.memberCode
                + ". Login details are sent by SMS to " + mobile);
    }

    private static String code(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** GMLIST: the members directly below the signed-in one. */
    static Map<String, Object> getMemberList(Call c) {
        Member p = parent(c);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Member m : children(p)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("FIRMNAME", m.firm);
            row.put("MEMBERNAME", m.fname + " " + m.lname);
            row.put("MOBILENO", m.mobile);
            row.put("COMMISSION", Member.money(m.discount));
            row.put("BALANCE", Member.money(m.balance));
            row.put("MEMBERID", m.memberId);
            row.put("MEMBERCODE", m.memberCode);
            row.put("DMRBAL", Member.money(m.dmrBalance));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new Fail("No member found");
        }
        return Backend.ok(rows);
    }

    /** MKU: PAN number and image plus at least one other document, for the member itself or one below it. */
    static Map<String, Object> memberKycUpload(Call c) {
        Member caller = Backend.auth(c);
        String mcode = c.get("MCODE").trim();
        Member m = null;
        if (mcode.isEmpty() || mcode.equalsIgnoreCase(caller.memberCode)) {
            m = caller;
        } else {
            for (Member child : children(caller)) {
                if (mcode.equalsIgnoreCase(child.memberCode)) {
                    m = child;
                }
            }
        }
        if (m == null) {
            throw new Fail("Member " + mcode + " not found");
        }
        if (!c.get("PANNO").trim().toUpperCase().matches(PAN)) {
            throw new Fail("Invalid PAN number " + c.get("PANNO"));
        }
        if (c.get("PANFI").trim().isEmpty()) {
            throw new Fail("Please upload the PAN card image");
        }
        String[][] docs = {{"PAN", "PANNO", "PANFI"}, {"AADHAAR", "ADHRNO", "ADHRFI"}, {"AADHAAR BACK", "", "ADHRBFI"},
                {"DRIVING LICENCE", "DLNO", "DLFI"}, {"VOTER ID", "VIDNO", "VIDFI"}, {"GST", "GSTNO", "GSTFI"}};
        Map<String, String> numbers = new LinkedHashMap<>();
        Map<String, byte[]> images = new LinkedHashMap<>();
        for (String[] d : docs) {
            if (!d[1].isEmpty() && !c.get(d[1]).trim().isEmpty()) {
                numbers.put(d[0], c.get(d[1]).trim().toUpperCase());
            }
            if (!c.get(d[2]).trim().isEmpty()) {
                try {
                    images.put(d[0], Base64.getMimeDecoder().decode(c.get(d[2])));
                } catch (IllegalArgumentException e) {
                    throw new Fail("The " + d[0] + " image could not be read");
                }
            }
        }
        if (numbers.size() < 2) {
            throw new Fail("Please enter the details of Aadhaar card, driving licence, voter ID or GST");
        }
        m.kycNumbers.putAll(numbers);
        m.kycImages.putAll(images);
        m.kycStatus = "2";
        m.kycMessage = "Your KYC documents are under verification";
        return Backend.ok("KYC documents of " + m.memberCode + " uploaded successfully, they will be verified shortly");
    }
}
