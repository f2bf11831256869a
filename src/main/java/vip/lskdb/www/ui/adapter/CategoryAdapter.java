/*
 * Renders a category list in which one row is drawn as selected. selectedCatId is the only state
 * shared between bindCategory and setSelectedCatId: each bind compares the row's cat_id with it
 * and picks one of two looks. Setting the id does not redraw anything, so a refresh such as
 * setCategories has to follow before rows show the new selection.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.category.CatListBean;

/**
 * 商品分类
 */
public class CategoryAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {

    public CategoryAdapter(@LayoutRes int layoutResId, @Nullable List<CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        bindCategory(helper, item);
    }

    /**
     * Compared with each row's cat_id on every bind; it holds whatever setSelectedCatId last
     * stored.
     */
    private String selectedCatId = "";

    /**
     * Each branch sets the text color, the background and both marker views, so a recycled row
     * never keeps the other state's look.
     */
    protected void bindCategory(BaseViewHolder helper, CatListBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        if (item.getCat_id().equals(selectedCatId)) {
            //选中
            ((TextView) helper.getView(R.id.tv_type_name)).setTextColor(mContext.getResources().getColor(R.color.font_color));
            ((TextView) helper.getView(R.id.tv_type_name)).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.view_true).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_vertical).setVisibility(View.GONE);
        } else {
            //不选中
            ((TextView) helper.getView(R.id.tv_type_name)).setTextColor(mContext.getResources().getColor(R.color.color_999999));
            ((TextView) helper.getView(R.id.tv_type_name)).setBackgroundColor(mContext.getResources().getColor(R.color.type_bg));
            helper.getView(R.id.view_true).setVisibility(View.GONE);
            helper.getView(R.id.view_vertical).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the contents and redraws all rows, which also applies any id passed to
     * setSelectedCatId just before.
     */
    public void setCategories(List<CatListBean> categories) {
        mData.clear();
        mData.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Only stores the id; rows change when they are next bound.
     */
    public void setSelectedCatId(String selectedCatId) {
        this.selectedCatId = selectedCatId;
    }
}
