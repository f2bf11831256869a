/*
 * Top of a three-level tree: each province holds CityBean children, and each city holds AreaBean
 * children; getPickerViewText returns name.
 */
package vip.lskdb.www.bean.local;

import com.bigkoo.pickerview.c.a;

import java.util.ArrayList;

public class ProvinceBean implements a {
    public String id;
    public String name;
    public ArrayList<CityBean> data;
    @Override
    public String getPickerViewText() {
        return name;
    }
}
