/*
 * The profile that login and my return, filled by Gson by field name. It implements Serializable
 * so a screen can put it in an Intent extra. Every field is a String, so it serializes with no
 * further work.
 */
package com.teldato.bean;

import java.io.Serializable;

/**
 * Logged-in user's profile; passed between screens as an extra.
 */
public class Userinfobean implements Serializable {
    private String USER_ID;
    private String PHONE;
    private String NICKNAME;
    private String EMAIL;
    private String TYPE;
    private String ADDRESS;
    private String LOGO;
    private String ALIAS;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getLOGO() {
        return LOGO;
    }

    public String getALIAS() {
        return ALIAS;
    }
}
