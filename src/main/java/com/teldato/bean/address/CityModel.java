package com.teldato.bean.address;

import java.util.List;

/**
 * City of the area picker, with its districts.
 */
public class CityModel {
    /**
     * label and districtList must match the JSON keys.
     */
    private String label;
    private List<DistrictModel> districtList;

    public String getLabel() {
        return label;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }
}
