package com.teldato.bean;

/**
 * Project detail (getView) and the rows of favourites, footprints and events.
 */
public class Atterbean {
    private String PROJECT_ID;
    private String KIND;
    private String TITLE;
    private String DES;
    private String CONTENT;
    private String CONT;
    private String LOGO;
    private String BigLogo;
    private String IsBig;
    private String PIC;
    private String ADDRESS;
    private String AREA;
    private String SITE;
    private String ACTIVITY_TIME;
    private String CREATETIME;
    private String PHONE;
    private String URL;
    private String isFollow;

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

    public String getCONT() {
        return CONT;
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

    public String getPIC() {
        return PIC;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getAREA() {
        return AREA;
    }

    public String getSITE() {
        return SITE;
    }

    public String getACTIVITY_TIME() {
        return ACTIVITY_TIME;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getURL() {
        return URL;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
