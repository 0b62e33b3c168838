/*
 * Carries the text and date of one chat message as two strings, filled in through setters.
 */
package com.norvalia.BeansLib;

/**
 * One chat message.
 */
public class TrnChatGeSe {
    private String msg;
    private String date;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
