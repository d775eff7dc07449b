package com.teldato.bean;

/**
 * Region under a province in assets/citydata.json.
 */
public class RegionListModel {
    /**
     * AREA_NAME must match the key in citydata.json.
     */
    private String AREA_NAME;

    public String getAREA_NAME() {
        return AREA_NAME;
    }
}
