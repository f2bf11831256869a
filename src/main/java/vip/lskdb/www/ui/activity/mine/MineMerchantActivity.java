/*
 * Lists the merchants returned by MineMerchantPresenter, with pull-to-refresh and load-more, and
 * opens a merchant's detail page after recording a tracking event when a row is tapped. Requests
 * go through requestPage, and the reply arrives in showMerchantList, which keeps the whole
 * response in merchantResp. Paging is driven only by the pagination block of that last response:
 * its page number picks replace or append, and its page, size and total decide whether load-more
 * asks for another page.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.bean.response.store.MineMerchantBean;
import vip.lskdb.www.mvp.MineMerchantPresenter;
import vip.lskdb.www.mvp.contract.MerchantListCallback;
import vip.lskdb.www.ui.adapter.MerchantAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class MineMerchantActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MerchantListCallback {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    private MerchantAdapter adapter;
    private MineMerchantPresenter presenter;
    /**
     * The last reply received; it stays null until the first reply arrives.
     */
    private MineMerchantResp merchantResp;

    @Override
    public void initViews() {
        setTitle(getString(R.string.mine_merchant_title));
        presenter = new MineMerchantPresenter();
        presenter.attachView(this);
        // The adapter is created here, and initListeners and every callback use it without a null
        // check.
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(layoutManager);
        adapter = new MerchantAdapter(this, R.layout.item_mine_merchant, new ArrayList<>());
        adapter.setOnLoadMoreListener(this, mRlvContain);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is started while three rows are still left before the end of the list, rather
        // than at the last row.
        adapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read through the activity's adapter field, which the listener's own
                // adapter parameter hides; both name the same adapter here.
                trackShopClick((MineMerchantBean) MineMerchantActivity.this.adapter.getItem(position));
                PageNavigator.openMerchantDetail(
                        MineMerchantActivity.this,
                        ((MineMerchantBean) MineMerchantActivity.this.adapter.getItem(position)).getMcht_id(),
                        "own");
            }
        });
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPage("1");
            }
        });
    }

    private void trackShopClick(MineMerchantBean item) {
        // A JSONException while building the event is caught and printed, so the navigation that
        // follows still runs.
        try {
            JSONObject jo = new JSONObject();
            jo.put("mcht_id", item.getMcht_id());
            jo.put("mcht_name", item.getName());
            SensorsTracker.trackEvent(MineMerchantActivity.this, "mine_shopList_click", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Only the first load shows the loading indicator; a refresh relies on the swipe spinner
        // instead.
        showRequestLoading();
        requestPage("1");
    }

    private void requestPage(String page) {
        presenter.loadMineMerchant(this, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_mine_merchant_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        int page = StringUtils.toInt(merchantResp.pagination.page);
        // Rows already fetched are estimated as size × page: with size 10, page 2 and total 25, 20
        // < 25, so page 3 is requested; on page 3, 30 ≥ 25 ends load-more.
        int total = StringUtils.toInt(merchantResp.pagination.size) * page;
        if (total >= StringUtils.toInt(merchantResp.pagination.total)) {
            adapter.loadMoreEnd();
        } else {
            page++;
            requestPage(page + "");
        }
    }

    @Override
    public void showError(String errorMsg, int type) {
        hideRequestLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // Only a load-more that was in progress is marked as failed, so its footer offers a retry;
        // a failed first load or refresh leaves the footer as it was.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(MineMerchantActivity.this, errorMsg);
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
    public void showMerchantList(MineMerchantResp mineMerchant) {
        // Hides the indicator shown by initData; it is also called after a refresh, when nothing
        // was shown.
        hideRequestLoading();
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        // The reply is stored before any branch, so the next load-more works from it even when it
        // is empty.
        merchantResp = mineMerchant;
        if (mineMerchant.pagination.list != null && mineMerchant.pagination.list.size() > 0) {
            // The echoed page number decides replace or append, so a refresh reply for page 1
            // replaces all rows even after load-more has moved on.
            if (StringUtils.toInt(mineMerchant.pagination.page) == 1) {
                adapter.setNewData(mineMerchant.pagination.list);
            } else {
                adapter.addData(mineMerchant.pagination.list);
            }
            adapter.loadMoreComplete();
            // A short page means nothing is left, so load-more ends after the rows are added.
            if (mineMerchant.pagination.list.size() < StringUtils.toInt(mineMerchant.pagination.size)) {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty first page shows the empty view. An empty later page ends the load-more
            // footer.
            if (StringUtils.toInt(mineMerchant.pagination.page) == 1) {
                // An empty list clears any earlier rows before the empty view is attached.
                adapter.setNewData(new ArrayList<>());
                showEmptyView();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_empty_pic);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_provider_empty));
        TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
        tv.setText(getString(R.string.mine_merchant_empty_text));
        adapter.setEmptyView(view);
    }
}
