/*
 * Shared item type that Gson reads from the list, search and banner replies, and from aboutUs,
 * getprotocol and getScience, whose text is in CONTENT. Every field is a String, including
 * flag-like ones such as IsBig, and each is read-only through its getter.
 */
package com.teldato.bean;

/**
 * Project, news or banner item of the list calls; also the content holder of aboutUs, getprotocol and getScience.
 */
public class Homelist {
    private String PROJECT_ID;
    private String KIND;
    private String TITLE;
    private String DES;
    private String CONTENT;
    private String LOGO;
    private String BigLogo;
    private String IsBig;
    private String ADDRESS;
    private String AREA;
    private String URL;
    private String CREATETIME;

    public String getPROJECT_ID() {
        return PROJECT_ID;
    }

    public String getKIND() {
        return KIND;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getDES() {
        return DES;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public String getLOGO() {
        return LOGO;
    }

    public String getBigLogo() {
        return BigLogo;
    }

    public String getIsBig() {
        return IsBig;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getAREA() {
        return AREA;
    }

    public String getURL() {
        return URL;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }
}
