package com.teldato.bean;

/**
 * Home notice shown in the marquee.
 */
public class Noticebean {
    /**
     * CONTENT must match the server's key for Gson to fill it.
     */
    private String CONTENT;

    public String getCONTENT() {
        return CONTENT;
    }
}
