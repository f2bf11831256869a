/*
 * Shows one name per search suggestion row, and setTips replaces the whole list.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.search.SearchTipBean;

/**
 * 搜索 入口 Adapter
 */
public class SearchTipAdapter extends BaseQuickAdapter<SearchTipBean, BaseViewHolder> {

    public SearchTipAdapter(@LayoutRes int layoutResId, @Nullable List<SearchTipBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTipBean item) {
        bindTip(helper, item);
    }

    protected void bindTip(BaseViewHolder helper, SearchTipBean item) {
        helper.setText(R.id.tv_search_tip_name, item.name);
    }

    /**
     * Clears and refills the backing list in place, then redraws every row.
     */
    public void setTips(List<SearchTipBean> tips) {
        mData.clear();
        mData.addAll(tips);
        notifyDataSetChanged();
    }

}
