/*
 * Loads a province, city and area hierarchy from the bundled asset city_address.json once, in the
 * constructor, and exposes it as three aligned nested lists. Index p in provinces matches
 * cities.get(p), and index c there matches areas.get(p).get(c). A parse failure is logged and
 * leaves only the provinces read before it, or none.
 */
package vip.lskdb.www.ui.assist;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

import vip.lskdb.www.bean.local.AreaBean;
import vip.lskdb.www.bean.local.CityBean;
import vip.lskdb.www.bean.local.ProvinceBean;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.log.Logger2;

public class AddressRepository {

    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityBean>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaBean>>> areas = new ArrayList<>();

    public AddressRepository(Context context) { loadAddressData(context); }

    private void loadAddressData(Context ctx) {
        // If parsing stops partway, this list holds only the provinces added before the failure.
        ArrayList<ProvinceBean> list = parseProvinces(JsonUtil.readAsset(ctx, "city_address.json"));
        this.provinces = list;
        for (int i = 0; i < list.size(); i++) {//遍历省
            ArrayList<CityBean> cityList = new ArrayList<>();//添加城市
            ArrayList<ArrayList<AreaBean>> area = new ArrayList<>();//该省的所有地区

            for (int c = 0; c < list.get(i).data.size(); c++) {//遍历city
                cityList.add(list.get(i).data.get(c));

                ArrayList<AreaBean> city_AreaList = new ArrayList<>();//当前城市的所有地区
                // A city with null or empty area data gets one placeholder area with an empty name
                // and id "-1", so each city still has one area entry; such a city yields
                // areas.get(p).get(c) of size 1.
                if (list.get(i).data.get(c).data == null || list.get(i).data.get(c).data.size() == 0) {
                    AreaBean areaId = new AreaBean();
                    areaId.name = "";
                    areaId.id = "-1";
                    city_AreaList.add(areaId);
                    area.add(city_AreaList);
                } else {
                    for (int d = 0; d < list.get(i).data.get(c).data.size(); d++) {
                        city_AreaList.add(list.get(i).data.get(c).data.get(d));
                    }
                    area.add(city_AreaList);
                }
            }
            // Both outer lists gain exactly one entry per province, in province order, keeping
            // indices aligned with provinces.
            this.cities.add(cityList);//以省维度增加
            this.areas.add(area);
        }
    }

    public ArrayList<ProvinceBean> getProvinces() {return provinces;}
    public ArrayList<ArrayList<CityBean>> getCities() {return cities;}
    public ArrayList<ArrayList<ArrayList<AreaBean>>> getAreas() {return areas;}

    private ArrayList<ProvinceBean> parseProvinces(String json) {
        ArrayList<ProvinceBean> provinceList = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element makes optJSONObject return null, and the resulting
                // exception ends the loop with the provinces parsed so far.
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                provinceList.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.d("addressLog", "省市区json解析失败");
        }
        return provinceList;
    }
}
