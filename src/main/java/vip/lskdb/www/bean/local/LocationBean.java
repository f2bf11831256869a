package vip.lskdb.www.bean.local;

import com.baidu.location.Address;

public class LocationBean {
    public boolean isFirstLocation;//是否是第一次定位
    public Address address;


    public String city;//城市
    public String province;//省
    public String streetNumber;//门牌号码
    public String street;//街道

    public String district;//区县
    /**
     * Boxed Double, so coordinates can be null when unset instead of 0.0.
     */
    public Double Longitude;//经度
    public Double Latitude;//纬度
}
