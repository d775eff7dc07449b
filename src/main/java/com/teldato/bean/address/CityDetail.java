package com.teldato.bean.address;

import java.util.List;

/**
 * Root of assets/AreaCodeList.json: the provinces.
 */
public class CityDetail {
    /**
     * Without an import, ProvinceModel here is the area picker's class in this package.
     */
    private List<ProvinceModel> city;

    public List<ProvinceModel> getCity() {
        return city;
    }
}
