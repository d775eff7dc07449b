/*
 * Holds a dynamic message as Gson reads it from the getDynamicInfo and getDynamicInfos replies.
 * The title serves the list and the content is HTML.
 */
package com.teldato.bean;

/**
 * Dynamic message: list title and HTML content.
 */
public class Dynamicbean {
    private String dynamic_id;
    private String dynamic_title;
    private String dynamic_content;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public String getDynamic_title() {
        return dynamic_title;
    }

    public String getDynamic_content() {
        return dynamic_content;
    }
}
