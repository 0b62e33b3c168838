/*
 * Holds the text of a single chat message, set only through setMsg.
 */
package com.norvalia.BeansLib;

/**
 * One chat message.
 */
public class TrnChatGeSe {
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
