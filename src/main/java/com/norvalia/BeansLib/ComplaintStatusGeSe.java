/*
 * Holds one complaint as six strings, each with its own getter and setter. The date and status
 * stay text and none is validated, so every field is null until its setter runs.
 */
package com.norvalia.BeansLib;

/**
 * One complaint with its status and reply.
 */
public class ComplaintStatusGeSe {
    private String cid;
    private String cdate;
    private String ctype;
    private String cdescription;
    /**
     * cstatus and reply are independent; nothing links them, so an entry can carry a reply under
     * any status.
     */
    private String cstatus;
    private String reply;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getCdescription() {
        return cdescription;
    }

    public void setCdescription(String cdescription) {
        this.cdescription = cdescription;
    }

    public String getCstatus() {
        return cstatus;
    }

    public void setCstatus(String cstatus) {
        this.cstatus = cstatus;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
