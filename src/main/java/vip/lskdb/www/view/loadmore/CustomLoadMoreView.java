package vip.lskdb.www.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import vip.lskdb.www.R;

/**
 * List footer: a loading row while the next page loads, a "tap to retry" row when it failed and an
 * end row when there is nothing more.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
