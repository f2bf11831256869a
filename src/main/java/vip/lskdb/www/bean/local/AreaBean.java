/*
 * Bottom entry of the province-city-area tree holding id and name; getPickerViewText returns name,
 * which is null when unset.
 */
package vip.lskdb.www.bean.local;

import com.bigkoo.pickerview.c.a;

public class AreaBean implements a {

    public String id;
    public String name;
    @Override
    public String getPickerViewText() {
        return name;
    }
}
