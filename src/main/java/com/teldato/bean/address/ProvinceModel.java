package com.teldato.bean.address;

import java.util.List;

/**
 * Province of the area picker, with its cities.
 */
public class ProvinceModel {
    /**
     * label and cityList must match the JSON keys.
     */
    private String label;
    private List<CityModel> cityList;

    public String getLabel() {
        return label;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
