package com.teldato.bean;

import java.util.List;

/**
 * Province of the region tree read from assets/citydata.json, with its regions.
 */
public class ProvinceModel {
    /**
     * AREA_NAME and RegionList must match the keys in citydata.json.
     */
    private String AREA_NAME;
    private List<RegionListModel> RegionList;

    public String getAREA_NAME() {
        return AREA_NAME;
    }

    public List<RegionListModel> getRegionList() {
        return RegionList;
    }
}
