/*
 * Holds one micro-ATM report row as sixteen string fields, filled through setters and read through
 * getters with no other logic. Every field starts as an empty string, so a getter returns null
 * only if a setter was given null. Several accessors use lower-case names such as getfcn, setfac
 * or getmobno, and callers must use them exactly as written.
 */
package com.pelrovia;

public class FinoMATMReportGeSe {

	private String trno= "";
	private String trndate= "";
	private String rrn= "";
	private String cardno= "";
	private String abbal= "";
	private String amount= "";
	private String disc_p= "";
	private String disc_r= "";
	private String status= "";
	private String statusmsg= "";
	private String mode= "";
	private String tid= "";
	private String chd= "";
	private String fcn= "";
	private String fac= "";
	private String mobno= "";


	public String getTrndate() {
		return trndate;
	}

	public void setTrndate(String trndate) {
		this.trndate = trndate;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	/**
	 * gettrnid and settrnid read and write the field tid, not trno. trno has its own pair, getTrno
	 * and setTrno, so the two identifiers are stored separately.
	 */
	public String gettrnid() {
		return tid;
	}

	public void settrnid(String tid) {
		this.tid = tid;
	}

	public String getmobno() {
		return mobno;
	}

	/**
	 * The setter is setMobno with a capital M while the getter is getmobno; both use the same
	 * mobno field.
	 */
	public void setMobno(String mobno) {
		this.mobno = mobno;
	}

	public String getfcn() {
		return fcn;
	}

	public void setfcn(String fcn) {
		this.fcn = fcn;
	}

	public String getfac() {
		return fac;
	}

	public void setfac(String fac) {
		this.fac = fac;
	}

	public String getChd() {
		return chd;
	}

	public void setChd(String chd) {
		this.chd = chd;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getAbbal() {
		return abbal;
	}

	public void setAbbal(String abbal) {
		this.abbal = abbal;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDisc_p() {
		return disc_p;
	}

	public void setDisc_p(String disc_p) {
		this.disc_p = disc_p;
	}

	public String getDisc_r() {
		return disc_r;
	}

	public void setDisc_r(String disc_r) {
		this.disc_r = disc_r;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusmsg() {
		return statusmsg;
	}

	public void setStatusmsg(String statusmsg) {
		this.statusmsg = statusmsg;
	}

	public String getTrno() {
		return trno;
	}

	public void setTrno(String trno) {
		this.trno = trno;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

}
