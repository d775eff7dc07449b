/*
 * One search history entry from getHistory; only its name is kept.
 */
package com.teldato.bean;

/**
 * Search history entry.
 */
public class Historybean {
    private String NAME;

    public String getNAME() {
        return NAME;
    }
}
