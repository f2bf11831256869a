/*
 * Holds an address as name and id pairs for province, city and district plus a detail line, all
 * strings with getters; every field but detail also has a setter.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * Address found for a GPS position (common.gps.toaddr); also filled from the region picker.
 */
public class GpsToAddrResp implements Serializable {
    private String province;
    /**
     * Each id sits beside its name, and the setters change one field at a time, so replacing a
     * level means setting both its name and its id.
     */
    private String province_id;
    private String city;
    private String city_id;
    private String district;
    private String district_id;
    /**
     * detail has no setter, so an object filled only through the setters keeps detail null.
     */
    private String detail;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getDetail() {
        return detail;
    }
}
