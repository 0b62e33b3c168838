/*
 * Every public method returns one request as XML-like text and does no I/O. plain writes only the
 * request type and the given elements. req also inserts the stored mobile number and SMS password,
 * so ResponseString must already hold them. Both pass name-value pairs to elements, which escapes
 * each value, writes the elements in argument order and closes the root. Many methods differ only
 * in the reqType their caller passes, and several produce identical text.
 */
package com.norvalia;

import com.norvalia.BeansLib.ResponseString;

/**
 * Builds the MRREQ request texts. A request starts with REQTYPE, then the member's MOBILENO
 * and SMSPWD from ResponseString, then its own elements in the order given. Values are XML-escaped.
 * Location elements are LO (longitude), LA (latitude) and GA (accuracy), as in UB_BillPayment.
 */
public class sRequestClass {

    /**
     * null becomes an empty element body. & is replaced first so the & of entities added
     * afterwards is not escaped again: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Apostrophes
     * are left as they are.
     */
    private static String esc(Object value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
    }

    // Elements come as name, value pairs.
    private static String elements(StringBuilder sb, Object... nameValues) {
        // Steps two at a time. A trailing name without a value is dropped, because i + 1 must
        // still be in range. Example: ("A", 1, "B", null) adds <A>1</A><B></B>. Element names are
        // written unescaped.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            sb.append('<').append(nameValues[i]).append('>').append(esc(nameValues[i + 1]))
                    .append("</").append(nameValues[i]).append('>');
        }
        // Closes the root element opened by plain or req, so every request ends with </MRREQ>.
        return sb.append("</MRREQ>").toString();
    }

    private static String plain(String reqType, Object... nameValues) {
        // reqType is written as given, without escaping.
        return elements(new StringBuilder("<MRREQ><REQTYPE>").append(reqType).append("</REQTYPE>"), nameValues);
    }

    private static String req(String reqType, Object... nameValues) {
        // trim is called on both stored values, so a null mobile number or SMS password throws
        // NullPointerException before anything is built.
        StringBuilder sb = new StringBuilder("<MRREQ><REQTYPE>").append(reqType).append("</REQTYPE><MOBILENO>")
                .append(esc(ResponseString.getMobno().trim())).append("</MOBILENO><SMSPWD>")
                .append(esc(ResponseString.getSmspwd().trim())).append("</SMSPWD>");
        return elements(sb, nameValues);
    }

    // ---- login, password, profile ----

    /** otpFlag 1 asks the server for a login OTP, 0 when this device already validated one. */
    public static String getLoginRequest(String loginId, String password, String phoneModel, String androidVersion,
                                         int appVersionCode, int otpFlag, String longitude, String latitude) {
        // Built with plain, so no MOBILENO or SMSPWD element is sent. Ints are written in decimal,
        // so otpFlag appears as 1 or 0.
        return plain("LOGIN", "LOGINID", loginId, "PWD", password, "MODEL", phoneModel, "OSVER", androidVersion,
                "APPVER", appVersionCode, "OTPREQ", otpFlag, "LO", longitude, "LA", latitude);
    }

    public static String getValidateOTP(String otp) {
        return req("VOTP", "OTP", otp);
    }

    public static String getLogout() {
        // Only the type and the stored credentials, with no elements of its own.
        return req("LOGOUT");
    }

    /** Forgot password: (mobile, "", ""). Change password: (own mobile, old, new). */
    public static String getPasswordRequest(String mobile, String oldPassword, String newPassword) {
        // Writes its own MOBILENO from the argument instead of the stored one: null becomes empty
        // and other values are trimmed. It still reads the stored SMS password, which must not be
        // null.
        return plain("PWD", "MOBILENO", mobile == null ? "" : mobile.trim(), "SMSPWD", ResponseString.getSmspwd().trim(),
                "OLDPWD", oldPassword, "NEWPWD", newPassword);
    }

    public static String getChangeMob(String oldMobile, String newMobile) {
        return req("CMN", "OLDMOB", oldMobile, "NEWMOB", newMobile);
    }

    public static String ChangesimRequest(String oldPin, String newPin) {
        return req("CSP", "OLDPIN", oldPin, "NEWPIN", newPin);
    }

    public static String getEditProfile(String firm, String fname, String lname, String address, String aadhaarNo,
                                        String panNo, String pincode, String stateId, String city) {
        return req("EMP", "FIRM", firm, "FNAME", fname, "LNAME", lname, "ADDR", address, "ADHRNO", aadhaarNo,
                "PANNO", panNo, "PINCODE", pincode, "STATE", stateId, "CITY", city);
    }

    public static String getRegisterRequest(String fname, String firm, String mname, String lname, String mobile,
                                            String email, String groupId, String patternId, String schemeId,
                                            String panNo, String aadhaarNo, String stateId, String pincode,
                                            String address, String city, String dob) {
        return req("MREG", "FNAME", fname, "FIRM", firm, "MNAME", mname, "LNAME", lname, "MOBILE", mobile,
                "EMAIL", email, "GRPID", groupId, "PTRNID", patternId, "SCMID", schemeId, "PANNO", panNo,
                "ADHRNO", aadhaarNo, "STATE", stateId, "PINCODE", pincode, "ADDR", address, "CITY", city, "DOB", dob);
    }

    public static String getnewKYCUpload(String reqType, String memberCode, String panNo, String panFile, String panExt,
                                         String aadhaarNo, String aadhaarFile, String aadhaarExt, String aadhaarBackFile,
                                         String aadhaarBackExt, String drivingNo, String drivingFile, String drivingExt,
                                         String electionNo, String electionFile, String electionExt, String gstNo,
                                         String gstFile, String gstExt) {
        // reqType is chosen by the caller. Each document has a number, a file (FI) and a file type
        // (FT) element; the Aadhaar back side adds ADHRBFI and ADHRBFT. File strings are escaped
        // like any value, so they must already be text.
        return req(reqType, "MCODE", memberCode, "PANNO", panNo, "PANFI", panFile, "PANFT", panExt,
                "ADHRNO", aadhaarNo, "ADHRFI", aadhaarFile, "ADHRFT", aadhaarExt, "ADHRBFI", aadhaarBackFile,
                "ADHRBFT", aadhaarBackExt, "DLNO", drivingNo, "DLFI", drivingFile, "DLFT", drivingExt,
                "VIDNO", electionNo, "VIDFI", electionFile, "VIDFT", electionExt, "GSTNO", gstNo, "GSTFI", gstFile,
                "GSTFT", gstExt);
    }

    // ---- balance, recharges, wallet ----

    /** Requests with no fields of their own: BAL, CTCR, GCTCC. */
    public static String getBalance(String reqType) {
        // getBalance, getPaymentModelist, getcitylist and getProof all produce the same text for
        // the same reqType.
        return req(reqType);
    }

    public static String getPrepaid(String customerMobile, double amount, String msgType, String operator) {
        // amount is a double, so String.valueOf writes 150 as 150.0 and 10000000 as 1.0E7.
        return req("MR", "CUMOBILE", customerMobile, "AMT", amount, "MSGTYPE", msgType, "OPR", operator);
    }

    public static String getDTH(String customerId, double amount, String msgType, String operator) {
        // Same layout as getPrepaid apart from the type. The DTH customer id goes in CUMOBILE.
        return req("DTHR", "CUMOBILE", customerId, "AMT", amount, "MSGTYPE", msgType, "OPR", operator);
    }

    public static String getPostpaid(String customerMobile, double amount, String operator) {
        // No MSGTYPE element, unlike the prepaid and DTH requests.
        return req("PBP", "CUMOBILE", customerMobile, "AMT", amount, "OPR", operator);
    }

    public static String getmemberDebit(String memberCode, double amount, String msgType, int wallet) {
        // wallet is an int written in decimal. amount follows the double formatting shown for
        // getPrepaid.
        return req("MDR", "MCODE", memberCode, "AMT", amount, "MSGTYPE", msgType, "WT", wallet);
    }

    public static String getTopupTransfer(String memberCode, double amount, int wallet, String isVoucher, String remarks) {
        // isVoucher and remarks are escaped like any value, and a null remark gives an empty REM
        // element.
        return req("TT", "MCODE", memberCode, "AMT", amount, "WT", wallet, "VOUCHER", isVoucher, "REM", remarks);
    }

    public static String getRedeemDiscount(double amount) {
        return req("RD", "AMT", amount);
    }

    public static String getUtilityBillPay(String reqType, String serviceId, String data, String longitude,
                                           String latitude, String accuracy) {
        // Location values are strings written as given, so the caller decides their format. data
        // is escaped, so markup inside it becomes entities rather than elements.
        return req(reqType, "SID", serviceId, "DATA", data, "LO", longitude, "LA", latitude, "GA", accuracy);
    }

    public static String offlinebillpay(String serviceId, String customerNo, String amount, String customerName,
                                        String customerMobile, String dueDate, String remarks) {
        // amount is a string here and is written exactly as passed, unlike the double amounts
        // above.
        return req("OBP", "SID", serviceId, "CN", customerNo, "AMT", amount, "CNM", customerName,
                "CUMOBILE", customerMobile, "DUEDATE", dueDate, "REM", remarks);
    }

    // ---- lists ----

    /** Requests that only name a list: GPM, GNOTL, GSTL, HGIPL, EGITL, GCRL and the DMT bank lists. */
    public static String getPaymentModelist(String reqType) {
        return req(reqType);
    }

    public static String getcitylist(String reqType) {
        return req(reqType);
    }

    public static String getProof(String reqType) {
        return req(reqType);
    }

    public static String getServiceList() {
        return req("GSL");
    }

    public static String getMemberList() {
        return req("GMLIST");
    }

    public static String getNews() {
        return req("GNL");
    }

    public static String getGroup() {
        return req("GGL");
    }

    public static String getScheme() {
        return req("GMSL");
    }

    public static String getPattern(int type) {
        // type is written in decimal in a TYPE element.
        return req("GPL", "TYPE", type);
    }

    public static String getLastRecharge() {
        return req("LASTRECH");
    }

    public static String getOldChatRequest() {
        return req("GOC");
    }

    public static String sentWhatsappdRequest(String customerId) {
        return req("WAR", "CUSTID", customerId);
    }

    public static String getActivationDetail(String serviceId) {
        return req("DAGD", "SID", serviceId);
    }

    public static String getDTHOffer(String serviceId, String boxTypeId, String connectionTypeId) {
        // The same id trio (SID, BTID, CTID) that getTopupRequest and getDTHActivation start with.
        return req("DAGO", "SID", serviceId, "BTID", boxTypeId, "CTID", connectionTypeId);
    }

    // ---- reports ----

    /** TRNREP, UBTRNREP, OFFTRNREP. */
    public static String getTransactionReport(String reqType, String fromDate, String toDate, String operator, String statusId) {
        // Elements follow this order, not the parameter order: the operator comes first as
        // SERSMSCODE, then the dates and STATUS.
        return req(reqType, "SERSMSCODE", operator, "FDT", fromDate, "TDT", toDate, "STATUS", statusId);
    }

    public static String getTransactionStatus(String trnNo, String customerMobile) {
        return req("TRNSTS", "TRNNO", trnNo, "CUMOBILE", customerMobile);
    }

    public static String getReceipt(String reqType, String trnId) {
        // getReceipt, getticketDetail, getTrnConfirm, getInquiry, getRefundOTPReq and
        // getFinoRefundRequest all build the same text from reqType and one TRNID.
        return req(reqType, "TRNID", trnId);
    }

    public static String gettopupList(String memberCode, String fromDate, String toDate) {
        return req("GTL", "MCODE", memberCode, "FDT", fromDate, "TDT", toDate);
    }

    public static String gettreceiveList(String fromDate, String toDate, int status, int payMode) {
        // status and payMode are ints written in decimal.
        return req("GTRL", "FDT", fromDate, "TDT", toDate, "STATUS", status, "PAYMODE", payMode);
    }

    public static String getVoucherReport(String fromDate, String toDate, String memberCode, int wallet) {
        return req("GVR", "FDT", fromDate, "TDT", toDate, "MCODE", memberCode, "WT", wallet);
    }

    public static String getOutstanding(String memberCode, int wallet) {
        return req("GMO", "MCODE", memberCode, "WT", wallet);
    }

    public static String getmdiscledger(String fromDate, String toDate) {
        return req("GMDLDG", "FDT", fromDate, "TDT", toDate);
    }

    public static String getmledger(String fromDate, String toDate, String memberCode, int wallet) {
        return req("GMLDG", "FDT", fromDate, "TDT", toDate, "MCODE", memberCode, "WT", wallet);
    }

    // ---- vouchers, complaints, top-up requests, DTH activation ----

    public static String getVoucherEntry(String memberCode, String firm, String amount, String voucherDate,
                                         String remarks, String wallet) {
        // Every value, including amount and wallet, is a string here and is written as passed.
        return req("MVE", "MCODE", memberCode, "FIRM", firm, "AMT", amount, "VDATE", voucherDate, "REM", remarks,
                "WT", wallet);
    }

    public static String deleteVoucherEntry(String voucherNo) {
        return req("DVE", "VNO", voucherNo);
    }

    public static String getComplaint(String complaintType, String description) {
        return req("CMPREG", "CTYPE", complaintType, "DESC", description);
    }

    public static String getCStatus(String complaintId, String complaintDate) {
        return req("CMPSTS", "CMPID", complaintId, "CMPDATE", complaintDate);
    }

    public static String getTopupRequest(String serviceId, String boxTypeId, String connectionTypeId, String offerId,
                                         String languageId, String totalConnections, String fname, String lname,
                                         String firm, String pincode, String city) {
        // getDTHActivation sends these same elements and adds STATE, MOBILE and EMAIL after them.
        return req("TPR", "SID", serviceId, "BTID", boxTypeId, "CTID", connectionTypeId, "OID", offerId,
                "LID", languageId, "TCON", totalConnections, "FNAME", fname, "LNAME", lname, "FIRM", firm,
                "PINCODE", pincode, "CITY", city);
    }

    /** Same fields as the TRA request TRLCustomDialogActivity writes out. */
    public static String getTopupRequestAction(String orderId, String amount, String action, String remarks, String wallet) {
        // The amount goes in AMOUNT, not the AMT element the other requests use.
        return req("TRA", "ORDERID", orderId, "AMOUNT", amount, "ACTION", action, "REM", remarks, "WT", wallet);
    }

    public static String getDTHActivation(String serviceId, String boxTypeId, String connectionTypeId, String offerId,
                                          String languageId, String totalConnections, String fname, String lname,
                                          String firm, String pincode, String city, String stateId, String mobile,
                                          String email) {
        return req("DATR", "SID", serviceId, "BTID", boxTypeId, "CTID", connectionTypeId, "OID", offerId,
                "LID", languageId, "TCON", totalConnections, "FNAME", fname, "LNAME", lname, "FIRM", firm,
                "PINCODE", pincode, "CITY", city, "STATE", stateId, "MOBILE", mobile, "EMAIL", email);
    }

    // ---- payment gateway, travel tickets, e-commerce ----

    /** Same fields as the PGTF request PayUPGActivity writes out. */
    public static String getTrnCancel(String pgTrnId, String statusMsg) {
        return req("PGTF", "PGTRNID", pgTrnId, "STATUSMSG", statusMsg);
    }

    public static String getTrnCancel2(String trnId, String remarks) {
        // Unlike getTrnCancel, it sends the HSBT type with TRNID and REM.
        return req("HSBT", "TRNID", trnId, "REM", remarks);
    }

    /** HCBK, TYCBK. */
    public static String getticketDetail(String reqType, String trnId) {
        return req(reqType, "TRNID", trnId);
    }

    public static String getTrnConfirm(String reqType, String trnId) {
        return req(reqType, "TRNID", trnId);
    }

    /** HTCL, TYTCL. */
    public static String getConfirmCancel(String reqType, String trnId, String seats) {
        // seats goes in one SEATNO element as a single escaped string.
        return req(reqType, "TRNID", trnId, "SEATNO", seats);
    }

    public static String getProduct(String reqType, int categoryId) {
        // categoryId is written in decimal.
        return req(reqType, "CATID", categoryId);
    }

    public static String getImage(String reqType, int productId, int type) {
        return req(reqType, "PROID", productId, "TYPE", type);
    }

    public static String getProductDetail(String productId, String quantity, String amount, String name, String mobile,
                                          String address, String pincode, String city) {
        // quantity and amount are strings and are written as passed.
        return req("ECPB", "PROID", productId, "QTY", quantity, "AMT", amount, "NAME", name, "MOBILE", mobile,
                "ADDR", address, "PINCODE", pincode, "CITY", city);
    }

    // ---- EKO money transfer (CM = sender mobile, RNO = recipient number) ----

    public static String getResendOTPReq(String reqType, String senderMobile) {
        return req(reqType, "CM", senderMobile);
    }

    public static String getOTPRequest(String otp, String senderMobile, String senderName, String refNo) {
        // The OTP element comes after the sender elements, even though otp is the first parameter.
        return req("ESCOTP", "CM", senderMobile, "CN", senderName, "OTP", otp, "REFNO", refNo);
    }

    public static String getKYCUpdate(String senderMobile, String ucn, String proofType, String proofValue,
                                      String proofPinPwd, String aadhaarNo, String form60File, String form60Ext,
                                      String aadhaarFile, String aadhaarExt, String aadhaarBackExt,
                                      String aadhaarBackFile, String proof1Ext, String proof1File, String proof2Ext,
                                      String proof2File, String photoExt, String photoFile) {
        // Elements are matched by name, not by parameter position. The back-side Aadhaar, proof
        // and photo parameters list the type before the file, yet the file element (ADHRBFI, P1FI,
        // P2FI, CUP) is written first.
        return req("EKU", "CM", senderMobile, "UCN", ucn, "IPID", proofType, "IPVAL", proofValue, "PINPWD", proofPinPwd,
                "ADHRNO", aadhaarNo, "F60FI", form60File, "F60FT", form60Ext, "ADHRFI", aadhaarFile,
                "ADHRFT", aadhaarExt, "ADHRBFI", aadhaarBackFile, "ADHRBFT", aadhaarBackExt, "P1FI", proof1File,
                "P1FT", proof1Ext, "P2FI", proof2File, "P2FT", proof2Ext, "CUP", photoFile, "CUT", photoExt);
    }

    public static String getbanklist(String reqType, int type) {
        // type is an int written in decimal in TYPE.
        return req(reqType, "TYPE", type);
    }

    public static String getverifyAc(String reqType, String senderMobile, String bankId, String accountNo, String ifsc) {
        return req(reqType, "CM", senderMobile, "BID", bankId, "ACNO", accountNo, "IFSC", ifsc);
    }

    public static String getAddRec(String reqType, String senderMobile, String bankId, String accountNo, String ifsc,
                                   String name, String recipientMobile, int isHVT) {
        // isHVT is written in decimal in HVT.
        return req(reqType, "CM", senderMobile, "BID", bankId, "ACNO", accountNo, "IFSC", ifsc, "RNM", name,
                "RMOB", recipientMobile, "HVT", isHVT);
    }

    public static String getDeleteRec(String reqType, String senderMobile, String recipientNo) {
        return req(reqType, "CM", senderMobile, "RNO", recipientNo);
    }

    /** ERHVTE, ERAROTP, ERDROTP. */
    public static String getRecipientHVTEnroll(String reqType, String senderMobile, String recipientNo) {
        return req(reqType, "CM", senderMobile, "RNO", recipientNo);
    }

    public static String getAROTP(String reqType, String senderMobile, String recipientNo, String otp) {
        return req(reqType, "CM", senderMobile, "RNO", recipientNo, "OTP", otp);
    }

    public static String getMTSend(String reqType, String senderMobile, String recipientNo, String amount,
                                   String trnMode, String requestId, String longitude, String latitude,
                                   String accuracy, int schedule) {
        // requestId goes in LOGID. schedule, an int, goes in SCH after the location elements.
        return req(reqType, "CM", senderMobile, "RNO", recipientNo, "AMT", amount, "MODE", trnMode,
                "LOGID", requestId, "LO", longitude, "LA", latitude, "GA", accuracy, "SCH", schedule);
    }

    public static String getMTReport(String reqType, String fromDate, String toDate, int status, String recipientMobile,
                                     String senderMobile, String trnId, String accountNo) {
        // status is an int. The string filters are escaped, and null ones give empty elements.
        return req(reqType, "FDT", fromDate, "TDT", toDate, "STATUS", status, "RMOB", recipientMobile,
                "CM", senderMobile, "TRNID", trnId, "ACNO", accountNo);
    }

    public static String getInquiry(String reqType, String trnId) {
        return req(reqType, "TRNID", trnId);
    }

    public static String getRefund(String reqType, String trnId, String otp) {
        return req(reqType, "TRNID", trnId, "OTP", otp);
    }

    public static String getRefundOTPReq(String reqType, String trnId) {
        return req(reqType, "TRNID", trnId);
    }

    // ---- CashFree / Fino / RPA money transfer (DMRService) ----

    public static String getFinoCustLogin(String reqType, String senderMobile) {
        // getResendOTPReq, getFinoCustLogin and getNTDCustLogin build the same text for the same
        // reqType.
        return req(reqType, "CM", senderMobile);
    }

    public static String getNTDCustLogin(String reqType, String senderMobile) {
        return req(reqType, "CM", senderMobile);
    }

    public static String getCRegOTP(String reqType, String senderMobile, String otp, String otpRef) {
        // otp and otpRef go in separate OTP and OTPREF elements after CM.
        return req(reqType, "CM", senderMobile, "OTP", otp, "OTPREF", otpRef);
    }

    public static String getCFRegDetail(String reqType, String senderMobile, String fname, String lname, String address1,
                                        String address2, String address3, String pincode, String city, String stateName) {
        // Three address lines go in ADDR1 to ADDR3, and the state name, not an id, goes in STN.
        return req(reqType, "CM", senderMobile, "FNAME", fname, "LNAME", lname, "ADDR1", address1, "ADDR2", address2,
                "ADDR3", address3, "PINCODE", pincode, "CITY", city, "STN", stateName);
    }

    public static String getFinoRegDetail(String reqType, String senderMobile, String senderName) {
        return req(reqType, "CM", senderMobile, "CN", senderName);
    }

    public static String getFinoDetail(String reqType, String senderMobile, String recipientNo, String otp) {
        // getFinoDetail, getNTDDetail and getAROTP build the same text for the same arguments.
        return req(reqType, "CM", senderMobile, "RNO", recipientNo, "OTP", otp);
    }

    public static String getFinoBenDelete(String reqType, String senderMobile, String recipientNo) {
        // Same text as getDeleteRec and getRecipientHVTEnroll for the same arguments.
        return req(reqType, "CM", senderMobile, "RNO", recipientNo);
    }

    public static String getFinoTrnCharge(String reqType, String amount, int trnMode, String senderMobile,
                                          String recipientNo, String longitude, String latitude, String accuracy) {
        // getFinoTrnCharge and getFinoFinalTrn build identical text; only reqType distinguishes
        // the two requests.
        return req(reqType, "AMT", amount, "MODE", trnMode, "CM", senderMobile, "RNO", recipientNo,
                "LO", longitude, "LA", latitude, "GA", accuracy);
    }

    public static String getFinoFinalTrn(String reqType, String amount, int trnMode, String senderMobile,
                                         String recipientNo, String longitude, String latitude, String accuracy) {
        return req(reqType, "AMT", amount, "MODE", trnMode, "CM", senderMobile, "RNO", recipientNo,
                "LO", longitude, "LA", latitude, "GA", accuracy);
    }

    public static String getFinoRefundRequest(String reqType, String trnId) {
        return req(reqType, "TRNID", trnId);
    }

    public static String getFIOMTReport(String reqType, String fromDate, String toDate, int status,
                                        String recipientMobile, String senderMobile, String trnId, String accountNo) {
        // Same elements in the same order as getMTReport; only reqType differs.
        return req(reqType, "FDT", fromDate, "TDT", toDate, "STATUS", status, "RMOB", recipientMobile,
                "CM", senderMobile, "TRNID", trnId, "ACNO", accountNo);
    }

    public static String getNTDDetail(String reqType, String senderMobile, String recipientNo, String otp) {
        return req(reqType, "CM", senderMobile, "RNO", recipientNo, "OTP", otp);
    }

    public static String getVerifyDetail(String reqType, String senderMobile, String name, int bankId, String accountNo,
                                         String ifsc) {
        // bankId is an int here, written in decimal, while getverifyAc takes it as a string.
        return req(reqType, "CM", senderMobile, "RNM", name, "BID", bankId, "ACNO", accountNo, "IFSC", ifsc);
    }

    public static String getCFBeneficiaryDetail(String reqType, String senderMobile, String name, String mobile,
                                                String accountNo, String ifsc, int bankId, String isVerified) {
        // isVerified is a string placed in ISVERIFY, after the bank id.
        return req(reqType, "CM", senderMobile, "RNM", name, "RMOB", mobile, "ACNO", accountNo, "IFSC", ifsc,
                "BID", bankId, "ISVERIFY", isVerified);
    }

    /** apiBankName goes in BNKPP as in RPA_GenerateOTP; the Fino caller passes "". */
    public static String getBeneficiaryDetail(String reqType, String senderMobile, String name, String mobile,
                                              String accountNo, String ifsc, int bankId, String apiBankName) {
        return req(reqType, "CM", senderMobile, "RNM", name, "RMOB", mobile, "ACNO", accountNo, "IFSC", ifsc,
                "BID", bankId, "BNKPP", apiBankName);
    }

    public static String getrpaDetail(String reqType, String senderMobile, String recipientNo, String otp,
                                      String apiBankName) {
        // The bank name comes last in BNKPP, after the OTP.
        return req(reqType, "CM", senderMobile, "RNO", recipientNo, "OTP", otp, "BNKPP", apiBankName);
    }

    public static String getrpaVerifyDetail(String reqType, String senderMobile, String name, int bankId,
                                            String accountNo, String ifsc, String rdci, String otpRef, String otp,
                                            int otpSend, String apiBankName) {
        // otpSend is an int in OTPSEND. rdci and otpRef go in RDCI and OTPREF, ahead of the OTP.
        return req(reqType, "CM", senderMobile, "RNM", name, "BID", bankId, "ACNO", accountNo, "IFSC", ifsc,
                "RDCI", rdci, "OTPREF", otpRef, "OTP", otp, "OTPSEND", otpSend, "BNKPP", apiBankName);
    }

    public static String getrpaRefundRequest(String reqType, String trnId, String apiBankName) {
        // Same TRNID element as the other refund requests, plus BNKPP.
        return req(reqType, "TRNID", trnId, "BNKPP", apiBankName);
    }
}
