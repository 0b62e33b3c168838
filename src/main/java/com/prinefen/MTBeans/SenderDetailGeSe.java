/*
 * Holds one sender's details as static string fields, so every caller in the process reads and
 * writes the same single record rather than an instance. Each pair of static methods simply stores
 * or returns one field, with no validation. Each field starts as an empty string until its setter
 * runs, and a later set overwrites the earlier value for every reader.
 */
package com.prinefen.MTBeans;

public class SenderDetailGeSe {
	
	private static String s_no = "";
	private static String s_name = "";
	private static String s_mobno = "";
	private static String s_currency = "";
	private static String s_limit = "";
	private static String s_status = "";
	private static String s_statusdesc = "";
	private static String verify_charge = "";
	private static String bcLimit = "";
	private static String logid = "";

	public static void setSenderNo(String _SenderNo) {
		s_no = _SenderNo;
	}

	public static String getSenderNo() {
		return s_no;
	}
	
	public static void setSenderName(String _SenderName) {
		s_name = _SenderName;
	}

	public static String getSenderName() {
		return s_name;
	}
	
	public static void setSenderMobno(String _SenderMobno) {
		s_mobno = _SenderMobno;
	}

	public static String getSenderMobno() {
		return s_mobno;
	}
	
	public static void setSenderCurrency(String _SenderCurrency) {
		s_currency = _SenderCurrency;
	}

	public static String getSenderCurrency() {
		return s_currency;
	}
	
	/**
	 * The remaining amount is kept in s_limit, so getSenderRemaining returns whatever was last
	 * passed here.
	 */
	public static void setSenderRemaining(String _SenderLimit) {
		s_limit = _SenderLimit;
	}

	public static String getSenderRemaining() {
		return s_limit;
	}
	
	public static void setStatus(String _Status) {
		s_status = _Status;
	}

	public static String getStatus() {
		return s_status;
	}
	
	public static void setStatusDesc(String _StatusDesc) {
		s_statusdesc = _StatusDesc;
	}

	public static String getStatusDesc() {
		return s_statusdesc;
	}
	
	public static void setVerifyCharge(String _VerifyCharge) {
		verify_charge = _VerifyCharge;
	}



	public static String getVerifyCharge() {
		return verify_charge;
	}

    /**
     * The used amount is kept in the field named bcLimit.
     */
    public static void setSenderUsed(String _SenderUsed) {
        bcLimit = _SenderUsed;
    }

    public static String getSenderUsed() {
        return bcLimit;
    }



    /**
     * The request id is kept in logid.
     */
    public static void setEKORequestId(String requestId) {
        logid = requestId;
    }

    public static String getEKORequestId() {
        return logid;
    }
}
