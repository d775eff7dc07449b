package com.teldato.bean;

/**
 * Project type offered when publishing.
 */
public class Typesbean {
    /**
     * TIP must match the server's key for Gson to fill it.
     */
    private String TIP;

    public String getTIP() {
        return TIP;
    }
}
