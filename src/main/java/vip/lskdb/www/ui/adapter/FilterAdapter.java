/*
 * Lists filter groups, each with a title and a grid of option chips backed by its own
 * FilterTextAdapter. A group with more than six options starts collapsed to its first six, and its
 * arrow toggles between six and all while rotating. A chip tap reports the option, its group and
 * whether it should become selected to the listener; the adapter never changes an option's
 * selected value itself.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.search.FilterBean;
import vip.lskdb.www.bean.response.search.FilterItemBean;
import vip.lskdb.www.widget.NoScrollGridView;

/**
 *筛选cell
 */
public class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public interface OnFilterSelectListener {
        void onFilterItemSelected(FilterItemBean filterInfo, FilterBean type, boolean isSelected);
    }

    private OnFilterSelectListener listener;
    /**
     * One rotation, 0 to 90 degrees around the arrow's centre, kept at its end by
     * setFillAfter(true) and shared by every row's arrow.
     */
    private final RotateAnimation arrowAnimation;


    public FilterAdapter(@LayoutRes int layoutResId, @Nullable List<FilterBean> data, OnFilterSelectListener listener) {
        super(layoutResId, data);
        this.listener = listener;
        arrowAnimation = new RotateAnimation(
                0, 90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowAnimation.setInterpolator(new LinearInterpolator());
        arrowAnimation.setFillAfter(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterBean item) {
        bindFilter(helper, item);
    }

    protected void bindFilter(BaseViewHolder helper, final FilterBean filter) {
        helper.setText(R.id.tv_title_tip, filter.title);
        NoScrollGridView gv_filter =  helper.getView(R.id.nsg_type_item);
        // A new grid adapter is made on every bind, and the grid does not reuse the previous one.
        final FilterTextAdapter typeAdapter = new FilterTextAdapter(mContext, 6);
        gv_filter.setAdapter(typeAdapter);
        // Binding always collapses a long group by resetting isExpand and clearing the arrow's
        // rotation; e.g. 9 options show the first 6 plus the arrow until it is tapped.
        if (filter.list.size() > 6) {
            helper.setVisible(R.id.iv_can_have_other, true);
            List<FilterItemBean> tabfilters = new ArrayList<>();
            for (int index = 0; index < 6; index++) {
                tabfilters.add(filter.list.get(index));
            }
            typeAdapter.setItems(tabfilters);
            filter.isExpand = false;
            helper.getView(R.id.iv_can_have_other).clearAnimation();
        } else {
            helper.setVisible(R.id.iv_can_have_other, false);
            typeAdapter.setItems(filter.list);
        }

        final ImageView arrowView = helper.getView(R.id.iv_can_have_other);

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips isExpand on the FilterBean itself, so the state stays with the
                // data until the next bind resets it.
                if (filter.isExpand) {
                    List<FilterItemBean> tabfilters = new ArrayList<>();
                    for (int index = 0; index < 6; index++) {
                        tabfilters.add(filter.list.get(index));
                    }
                    typeAdapter.setItems(tabfilters);
                    filter.isExpand = false;
                    arrowView.clearAnimation();
                } else {
                    typeAdapter.setItems(filter.list);
                    filter.isExpand = true;
                    arrowView.startAnimation(arrowAnimation);
                }
            }
        });

        gv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes filter.list directly, which holds in both states
                // because the collapsed list is its first six entries. A selected value of "0"
                // means not chosen, so the listener gets true to select it and false otherwise.
                if (filter.list.get(position).selected.equals("0")) {
                    if (listener != null) {
                        listener.onFilterItemSelected(filter.list.get(position), filter, true);
                    }
                } else {
                    if (listener != null) {
                        listener.onFilterItemSelected(filter.list.get(position), filter, false);
                    }
                }
            }
        });

    }

    /**
     * Replaces all groups in place and redraws every row, which also collapses each long group
     * again.
     */
    public void setFilters(List<FilterBean> filtes) {
        mData.clear();
        mData.addAll(filtes);
        notifyDataSetChanged();
    }


}
