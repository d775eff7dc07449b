/*
 * One message row of the news_list reply, read by Gson by field name. Every field stays a string
 * as sent, so a read check has to compare IS_LOOK with the string "1" rather than with a number.
 */
package com.teldato.bean;

/**
 * Message of the news_list call; IS_LOOK "1" means read.
 */
public class newslistbean {
    private String INFO_ID;
    private String PROJECT_ID;
    private String KIND;
    private String TITLE;
    private String MSG;
    private String CREATETIME;
    private String IS_LOOK;
    private String URL;

    public String getINFO_ID() {
        return INFO_ID;
    }

    public String getPROJECT_ID() {
        return PROJECT_ID;
    }

    public String getKIND() {
        return KIND;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getMSG() {
        return MSG;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public String getIS_LOOK() {
        return IS_LOOK;
    }

    public String getURL() {
        return URL;
    }
}
