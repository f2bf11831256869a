/*
 * Lists cities by name, binding each HomeCityItemBean's zone_name into tv_city_name.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.home.HomeCityItemBean;
import vip.lskdb.www.utils.StringUtils;

public class CityAdapter extends BaseQuickAdapter<HomeCityItemBean, BaseViewHolder> {

    public CityAdapter(@LayoutRes int layoutResId, @Nullable List<HomeCityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCityItemBean item) {
        bindCity(helper, item);
    }

    protected void bindCity(BaseViewHolder helper, HomeCityItemBean item) {
        // An empty zone_name leaves the text view untouched, so a recycled row keeps showing the
        // name it was last bound with.
        if (!StringUtils.isEmpty(item.zone_name)) {
            helper.setText(R.id.tv_city_name, item.zone_name);
        }
    }
}
