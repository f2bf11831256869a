/*
 * Middle level of the tree, holding id, name and a list of AreaBean children; getPickerViewText
 * returns name.
 */
package vip.lskdb.www.bean.local;

import com.bigkoo.pickerview.c.a;

import java.util.ArrayList;

public class CityBean implements a {

    public String id;
    public String name;
    public ArrayList<AreaBean> data;
    @Override
    public String getPickerViewText() {
        return name;
    }

}
