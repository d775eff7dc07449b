package com.teldato.bean.address;

/**
 * District of the area picker.
 */
public class DistrictModel {
    /**
     * label must match the JSON key for Gson to fill it.
     */
    private String label;

    public String getLabel() {
        return label;
    }
}
