/*
 * Adds content, picture, site, activity time, phone and follow state to the list item fields. Gson
 * fills them by field name from the getView, myFollows, myFoots and getActivity replies, and they
 * are exposed only through getters.
 */
package com.teldato.bean;

/**
 * Project detail (getView) and the rows of favourites, footprints and events.
 */
public class Atterbean extends Homelist {
    private String CONT;
    private String PIC;
    private String SITE;
    private String ACTIVITY_TIME;
    private String PHONE;
    private String isFollow;

    public String getCONT() {
        return CONT;
    }

    public String getPIC() {
        return PIC;
    }

    public String getSITE() {
        return SITE;
    }

    public String getACTIVITY_TIME() {
        return ACTIVITY_TIME;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getIsFollow() {
        return isFollow;
    }
}
