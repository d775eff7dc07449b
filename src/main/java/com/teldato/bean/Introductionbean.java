/*
 * Holds a region introduction as Gson reads it from the getIntroductionInfo and
 * getIntroductionInfos replies. The title serves the list and the content is HTML.
 */
package com.teldato.bean;

/**
 * Region introduction: list title and HTML content.
 */
public class Introductionbean {
    private String introduction_id;
    private String introduction_title;
    private String introduction_content;

    public String getIntroduction_id() {
        return introduction_id;
    }

    public String getIntroduction_title() {
        return introduction_title;
    }

    public String getIntroduction_content() {
        return introduction_content;
    }
}
