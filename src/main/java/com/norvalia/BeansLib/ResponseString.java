/*
 * Keeps one process-wide copy of the member's session in static fields, so every screen reads the
 * same values without any object being passed around. The setters store each reply field as given,
 * and later replies overwrite stcode and stmsg, so a caller must read those right after its own
 * request. Nothing here ever resets a field, so values from one login stay until a setter
 * overwrites them. Most values are kept as the reply's text, and any conversion is left to the
 * reader.
 */
package com.norvalia.BeansLib;

/**
 * The session: what DoLogin returned for the logged-in member (LoginLib fills it), the last
 * reply's STCODE/STMSG and the device location. All static; the Strings start as "" so callers
 * can call trim()/equals() on them before login.
 */
public class ResponseString {

    /**
     * Overwritten by every reply, so a read after some other request returns that request's code,
     * not yours.
     */
    private static String stcode = "";
    /**
     * Message text of the latest reply, shown as-is, for example in CustomComplaintDialog's toast
     * after ComplaintRegister.
     */
    private static String stmsg = "";
    private static String loginId = "";
    private static String loginPassword = "";
    /**
     * Balance, commission and outstanding keep the reply's text; nothing in this class converts
     * them to numbers.
     */
    private static String bal = "";
    private static String commision = "";
    private static String outstanding = "";
    /**
     * memberCode, memberId and loginlogId are all text, so compare them with equals rather than
     * ==.
     */
    private static String memberCode = "";
    private static String firstName = "";
    private static String lastName = "";
    private static String birthDate = "";
    private static String firmCity = "";
    private static String firmEmail = "";
    private static String pattern = "";
    private static String firm = "";
    private static String firmAddress = "";
    private static String mobno = "";
    private static String smspwd = "";
    private static String smsto = "";
    private static String memberType = "";
    private static String memberId = "";
    private static String loginlogId = "";
    private static boolean requiredSmsPin;
    private static String cUmobile = "";
    private static String cUemail = "";
    private static String cUsite = "";
    private static String cUadd1 = "";
    private static String cUadd2 = "";
    private static String cUadd3 = "";
    private static String cUcity = "";
    private static String cUstate = "";
    private static String parentId = "";
    private static String parentFirm = "";
    private static String rTLevel = "";
    private static String chatTitle = "";
    private static String themeRequired = "";
    private static String chatTimeInterval = "";
    /**
     * version and mVersion are two separate strings; comparing them as text orders "10" before
     * "9", so any version check has to parse them first.
     */
    private static String version = "";
    private static String mVersion = "";
    private static String path = "";
    private static String pGAvailable = "";
    private static String aadharNo = "";
    private static String panCardNo = "";
    /**
     * The int and boolean fields have no initializer, so before login they read 0 and false, and a
     * caller cannot tell those apart from a real 0 or false in a reply.
     */
    private static int stateID;
    private static String pincode = "";
    private static int dMR;
    private static int channelID;
    private static String kycS = "";
    private static String kycM = "";
    private static String cuccn = "";
    private static boolean cTCStatus;
    private static int location;
    private static int oTPStatus;
    /**
     * Starts as an empty array rather than null, so rights loops and length checks work before
     * login.
     */
    private static String[] rights = new String[0];
    private static String notifyKey = "";
    // Read by Prepaid; the login reply carries no ATS key, so nothing sets it and it stays false.
    private static boolean aTSStatus;
    /**
     * Device location is kept apart from the login reply and stays "" until setLatitude,
     * setLongitude and setAccurcy run, so code that sends it must allow blanks.
     */
    private static String latitude = "";
    private static String longitude = "";
    private static String accurcy = "";

    /**
     * Returns "" before any reply, so stcode.equals("0") gives false instead of throwing.
     */
    public static String getStcode() {
        return stcode;
    }

    /**
     * Stores whatever it is given, null included; a null would break the trim() and equals() calls
     * that the "" defaults exist to allow, and the same holds for every String setter below.
     */
    public static void setStcode(String stcode) {
        ResponseString.stcode = stcode;
    }

    public static String getStmsg() {
        return stmsg;
    }

    public static void setStmsg(String stmsg) {
        ResponseString.stmsg = stmsg;
    }

    public static String getLoginId() {
        return loginId;
    }

    public static void setLoginId(String loginId) {
        ResponseString.loginId = loginId;
    }

    public static String getLoginPassword() {
        return loginPassword;
    }

    public static void setLoginPassword(String loginPassword) {
        ResponseString.loginPassword = loginPassword;
    }

    /**
     * Returns "" before login, and Double.parseDouble("") throws NumberFormatException, so guard
     * the empty case before parsing.
     */
    public static String getBal() {
        return bal;
    }

    public static void setBal(String bal) {
        ResponseString.bal = bal;
    }

    public static String getCommision() {
        return commision;
    }

    public static void setCommision(String commision) {
        ResponseString.commision = commision;
    }

    public static String getOutstanding() {
        return outstanding;
    }

    public static void setOutstanding(String outstanding) {
        ResponseString.outstanding = outstanding;
    }

    public static String getMemberCode() {
        return memberCode;
    }

    public static void setMemberCode(String memberCode) {
        ResponseString.memberCode = memberCode;
    }

    public static String getFirstName() {
        return firstName;
    }

    public static void setFirstName(String firstName) {
        ResponseString.firstName = firstName;
    }

    public static String getLastName() {
        return lastName;
    }

    public static void setLastName(String lastName) {
        ResponseString.lastName = lastName;
    }

    public static String getBirthDate() {
        return birthDate;
    }

    public static void setBirthDate(String birthDate) {
        ResponseString.birthDate = birthDate;
    }

    public static String getFirmCity() {
        return firmCity;
    }

    public static void setFirmCity(String firmCity) {
        ResponseString.firmCity = firmCity;
    }

    public static String getFirmEmail() {
        return firmEmail;
    }

    public static void setFirmEmail(String firmEmail) {
        ResponseString.firmEmail = firmEmail;
    }

    public static String getPattern() {
        return pattern;
    }

    public static void setPattern(String pattern) {
        ResponseString.pattern = pattern;
    }

    public static String getFirm() {
        return firm;
    }

    public static void setFirm(String firm) {
        ResponseString.firm = firm;
    }

    public static String getFirmAddress() {
        return firmAddress;
    }

    public static void setFirmAddress(String firmAddress) {
        ResponseString.firmAddress = firmAddress;
    }

    public static String getMobno() {
        return mobno;
    }

    public static void setMobno(String mobno) {
        ResponseString.mobno = mobno;
    }

    public static String getSmspwd() {
        return smspwd;
    }

    public static void setSmspwd(String smspwd) {
        ResponseString.smspwd = smspwd;
    }

    public static void setSmsto(String smsto) {
        ResponseString.smsto = smsto;
    }

    public static String getMemberType() {
        return memberType;
    }

    /**
     * Spelled setMembertype with a lowercase t, unlike getMemberType, so a search or rename must
     * cover both spellings.
     */
    public static void setMembertype(String memberType) {
        ResponseString.memberType = memberType;
    }

    public static String getMemberId() {
        return memberId;
    }

    public static void setMemberId(String memberId) {
        ResponseString.memberId = memberId;
    }

    public static String getLoginlogId() {
        return loginlogId;
    }

    /**
     * setLoginLogId writes the field that getLoginlogId reads; the two names differ in the case of
     * the second L.
     */
    public static void setLoginLogId(String loginlogId) {
        ResponseString.loginlogId = loginlogId;
    }

    public static boolean getRequiredSmsPin() {
        return requiredSmsPin;
    }

    /**
     * A boolean rather than text like most session values, so its default is false, not "".
     */
    public static void setRequiredSmsPin(boolean requiredSmsPin) {
        ResponseString.requiredSmsPin = requiredSmsPin;
    }

    public static String getCUmobile() {
        return cUmobile;
    }

    public static void setCUmobile(String cUmobile) {
        ResponseString.cUmobile = cUmobile;
    }

    public static String getCUemail() {
        return cUemail;
    }

    public static void setCUemail(String cUemail) {
        ResponseString.cUemail = cUemail;
    }

    public static String getCUsite() {
        return cUsite;
    }

    public static void setCUsite(String cUsite) {
        ResponseString.cUsite = cUsite;
    }

    public static void setCUadd1(String cUadd1) {
        ResponseString.cUadd1 = cUadd1;
    }

    public static void setCUadd2(String cUadd2) {
        ResponseString.cUadd2 = cUadd2;
    }

    public static void setCUadd3(String cUadd3) {
        ResponseString.cUadd3 = cUadd3;
    }

    public static void setCUcity(String cUcity) {
        ResponseString.cUcity = cUcity;
    }

    public static void setCUstate(String cUstate) {
        ResponseString.cUstate = cUstate;
    }

    public static void setParentId(String parentId) {
        ResponseString.parentId = parentId;
    }

    public static String getParentFirm() {
        return parentFirm;
    }

    public static void setParentFirm(String parentFirm) {
        ResponseString.parentFirm = parentFirm;
    }

    public static String getRTLevel() {
        return rTLevel;
    }

    public static void setRTLevel(String rTLevel) {
        ResponseString.rTLevel = rTLevel;
    }

    public static String getChatTitle() {
        return chatTitle;
    }

    public static void setChatTitle(String chatTitle) {
        ResponseString.chatTitle = chatTitle;
    }

    public static void setThemeRequired(String themeRequired) {
        ResponseString.themeRequired = themeRequired;
    }

    /**
     * Starts in lowercase, setchatTimeInterval, unlike the other setters.
     */
    public static void setchatTimeInterval(String chatTimeInterval) {
        ResponseString.chatTimeInterval = chatTimeInterval;
    }

    public static String getVersion() {
        return version;
    }

    public static void setVersion(String version) {
        ResponseString.version = version;
    }

    public static String getMVersion() {
        return mVersion;
    }

    public static void setMVersion(String mVersion) {
        ResponseString.mVersion = mVersion;
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        ResponseString.path = path;
    }

    public static String getPGAvailable() {
        return pGAvailable;
    }

    public static void setPGAvailable(String pGAvailable) {
        ResponseString.pGAvailable = pGAvailable;
    }

    public static String getAadharNo() {
        return aadharNo;
    }

    public static void setAadharNo(String aadharNo) {
        ResponseString.aadharNo = aadharNo;
    }

    public static String getPanCardNo() {
        return panCardNo;
    }

    public static void setPanCardNo(String panCardNo) {
        ResponseString.panCardNo = panCardNo;
    }

    public static int getStateID() {
        return stateID;
    }

    public static void setStateID(int stateID) {
        ResponseString.stateID = stateID;
    }

    public static String getPincode() {
        return pincode;
    }

    /**
     * Pincode is kept as text, so leading zeros survive.
     */
    public static void setPincode(String pincode) {
        ResponseString.pincode = pincode;
    }

    public static int getDMR() {
        return dMR;
    }

    public static void setDMR(int dMR) {
        ResponseString.dMR = dMR;
    }

    public static int getChannelID() {
        return channelID;
    }

    public static void setChannelID(int channelID) {
        ResponseString.channelID = channelID;
    }

    /**
     * The getters getkycS and getkycM start with a lowercase k, while their setters are setKycS
     * and setKycM.
     */
    public static String getkycS() {
        return kycS;
    }

    public static void setKycS(String kycS) {
        ResponseString.kycS = kycS;
    }

    public static String getkycM() {
        return kycM;
    }

    public static void setKycM(String kycM) {
        ResponseString.kycM = kycM;
    }

    public static String getCuccn() {
        return cuccn;
    }

    public static void setCuccn(String cuccn) {
        ResponseString.cuccn = cuccn;
    }

    public static void setCTCStatus(boolean cTCStatus) {
        ResponseString.cTCStatus = cTCStatus;
    }

    public static void setLocation(int location) {
        ResponseString.location = location;
    }

    public static int getOTPStatus() {
        return oTPStatus;
    }

    public static void setOTPStatus(int oTPStatus) {
        ResponseString.oTPStatus = oTPStatus;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes the session's
     * rights.
     */
    public static String[] getRights() {
        return rights;
    }

    /**
     * Keeps the passed array itself, not a copy, so later changes by the caller show up here;
     * passing null replaces the empty-array default.
     */
    public static void setRights(String[] rights) {
        ResponseString.rights = rights;
    }

    public static String getNotifyKey() {
        return notifyKey;
    }

    public static void setNotifyKey(String notifyKey) {
        ResponseString.notifyKey = notifyKey;
    }

    public static boolean getATSStatus() {
        return aTSStatus;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        ResponseString.latitude = latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        ResponseString.longitude = longitude;
    }

    public static String getAccurcy() {
        return accurcy;
    }

    public static void setAccurcy(String accurcy) {
        ResponseString.accurcy = accurcy;
    }
}
