/*
 * Lets the user pick a city and returns it to the caller. initViews attaches a HomeCityPresenter
 * and sets up a RecyclerView with an empty CityAdapter, and initData asks the presenter for the
 * city list. showHomeCity turns each returned item into a City with a section letter, sorts them
 * and shows them in a ListView linked to a SectionBar index. Picking a city from either list saves
 * its zone id and name in AppPrefs, puts it in the result Intent under extra_home_city_select with
 * RESULT_OK and finishes. An empty list shows the error page, whose retry reloads.
 */
package vip.lskdb.www.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.contract.HomeCityCallback;
import vip.lskdb.www.mvp.HomeCityPresenter;
import vip.lskdb.www.bean.City;
import vip.lskdb.www.bean.response.home.HomeCityItemBean;
import vip.lskdb.www.bean.response.home.HomeCityResp;
import vip.lskdb.www.ui.adapter.CityAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.RandomUtils;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.widget.cityList.SectionBar;
import vip.lskdb.www.widget.cityList.CityListAdapter;

public class HomeCityActivity extends BaseActivity implements HomeCityCallback {

    private HomeCityPresenter presenter;
    /**
     * Backs the RecyclerView; it starts with an empty list, and its clicks return HomeCityItemBean
     * items directly.
     */
    private CityAdapter cityAdapter;

    @BindView(R.id.rlv_city)
    RecyclerView mRlvCity;
    @BindView(R.id.lvCity)
    ListView lvCity;
    @BindView(R.id.sbCity)
    SectionBar sbCity;

    @Override
    public void initViews() {
        setTitle(getString(R.string.home_city_title));
        presenter = new HomeCityPresenter();
        presenter.attachView(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvCity.setLayoutManager(layoutManager);
        cityAdapter = new CityAdapter(R.layout.item_home_city_layout, new ArrayList<HomeCityItemBean>());
        mRlvCity.setAdapter(cityAdapter);
    }


    @Override
    public void initListeners() {
        // Must run after initViews, since cityAdapter is created there.
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The choice is saved to preferences before finishing, so later reads of the
                // stored zone match what the caller gets in the Intent.
                HomeCityItemBean city = cityAdapter.getItem(position);
                AppPrefs.setZoneId(HomeCityActivity.this, city.zone_id);
                AppPrefs.setZoneName(HomeCityActivity.this, city.zone_name);
                Intent data = new Intent();
                data.putExtra("extra_home_city_select", city);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadHomeCities(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_home_city_layout;
    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    @Override
    public void showHomeCity(HomeCityResp data) {

        // A null or empty list shows the empty state and builds no adapter.
        if (data.list == null || data.list.size() <= 0) {
            showEmpty();
            return;
        }
        List<City> cityList = new ArrayList<>();
        for (HomeCityItemBean item : data.list) {
            City city = new City();
            // Four listed zone ids get a fixed section letter, and every other zone takes the
            // first letter of its name's pinyin. Integer.parseInt throws if zone_id is not a
            // decimal integer.
            if (Integer.parseInt(item.zone_id) == 430100) {
                city.setId("c");
            }else if(Integer.parseInt(item.zone_id) == 350200) {
                city.setId("x");
            }else if(Integer.parseInt(item.zone_id) == 500100) {
                city.setId("c");
            }else if(Integer.parseInt(item.zone_id) == 220100) {
                city.setId("c");
            }else {
                // A name whose pinyin starts with b lands in section b; substring(0, 1) needs a
                // non-empty pinyin string.
                city.setId(RandomUtils.getPinyin(item.zone_name).substring(0, 1));
            }
            city.setName(item.zone_name);
            city.setZone_id(item.zone_id);
            cityList.add(city);
            //排序(实现了Comparable接口)
            Collections.sort(cityList);
            final CityListAdapter cityListAdapter = new CityListAdapter(this, cityList);
            lvCity.setAdapter(cityListAdapter);
            // Links the side index bar to this ListView.
            sbCity.setListView(lvCity);
            //ListView的item点击事件
            lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The ListView holds City objects, so the selection is copied back into a
                    // HomeCityItemBean to give the same result type as the RecyclerView path; only
                    // zone_id and zone_name are filled.
                    HomeCityItemBean city = new HomeCityItemBean();
                    City c = (City) cityListAdapter.getItem(position);
                    city.zone_id = c.getZone_id();
                    city.zone_name = c.getName();
                    AppPrefs.setZoneId(HomeCityActivity.this, city.zone_id);
                    AppPrefs.setZoneName(HomeCityActivity.this, city.zone_name);
                    Intent data = new Intent();
                    data.putExtra("extra_home_city_select", city);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }


    }

    private void showEmpty() {
        // Passes 4 to the base error page; onRetry below repeats the load.
        showNetworkError(4);
    }

    @Override
    protected void onRetry() {
        // Requests the list again, and the response goes back through showHomeCity.
        presenter.loadHomeCities(this);
    }

}
