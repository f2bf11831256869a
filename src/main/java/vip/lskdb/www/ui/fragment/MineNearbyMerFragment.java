/*
 * Lists the user's merchants page by page, with pull-to-refresh and load-more. initData and a
 * refresh ask MerchantPresenter for page "1". Each response arrives in showMineMerchant, which
 * replaces or appends rows, decides whether more pages remain, and records the last merchant's id
 * as lastMerchantId for the next request. onLoadMoreRequested uses the latest response's page,
 * size and total to either request the next page or end loading. Tapping a row records the click
 * and opens that merchant's detail.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.mvp.contract.MineMerchantCallback;
import vip.lskdb.www.mvp.MerchantPresenter;
import vip.lskdb.www.bean.request.store.MineMerchantResp;
import vip.lskdb.www.bean.response.store.MineMerchantBean;
import vip.lskdb.www.ui.adapter.MerchantAdapter;
import vip.lskdb.www.ui.activity.BindMerchantAccountActivity;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class MineNearbyMerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, MineMerchantCallback {
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;

    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    private MerchantAdapter adapter;
    private MerchantPresenter presenter;
    /**
     * Latest response. onLoadMoreRequested reads its pagination, so a response must have arrived
     * before the adapter asks for more.
     */
    private MineMerchantResp merchantResp;
    /**
     * This is "0" until a page arrives. Every request sends the current value; a refresh for page
     * "1" resets it to "0" first.
     */
    private String lastMerchantId="0";

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_nearby_mer_list;
    }

    @Override
    public void initViews() {
        presenter = new MerchantPresenter();
        presenter.attachView(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(linearLayoutManager);
        // Starts empty; rows arrive through setNewData and addData.
        adapter = new MerchantAdapter(getContext(), R.layout.item_mine_merchant, new ArrayList<>());
        adapter.setOnLoadMoreListener(this, mRlvContain);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested once the list is within 3 items of its end, not
        // only at the very bottom.
        adapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row's bean is read from the fragment's adapter field rather than the
                // callback parameter; here both are the same adapter.
                trackItemClick((MineMerchantBean) MineNearbyMerFragment.this.adapter.getItem(i));
                PageNavigator.openMerchantDetail(MineNearbyMerFragment.this.getActivity(),((MineMerchantBean) MineNearbyMerFragment.this.adapter.getItem(i)).getMcht_id(),"own");
            }
        });
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page "1" and resets lastMerchantId to "0".
                lastMerchantId = "0";
                requestPage("1");
            }
        });
    }

    /**
     * Every page request carries the current lastMerchantId along with the page number.
     */
    private void requestPage(String page) {
        presenter.loadMerchant(getContext(), page,lastMerchantId);
    }

    private void trackItemClick(MineMerchantBean bean) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("mcht_id", bean.getMcht_id());
            properties.put("mcht_name", bean.getName());
            SensorsTracker.trackEvent(getContext(), "mine_shopList_click", properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        requestPage("1");
    }

    public void showEmpty() {

    }

    @Override
    public void showError(String message, int type) {
        hideLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // If a load-more was in flight, the footer switches to its failed state instead of staying
        // in loading.
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(getActivity(), message);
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
    public void showMineMerchant(MineMerchantResp resp) {
        hideLoading();
        // The swipe is re-enabled and its spinner stopped for every response, whichever request it
        // answers.
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        this.merchantResp = resp;
        if (resp.pagination.list != null && resp.pagination.list.size() > 0) {
            // Page 1 replaces the rows, so a refresh does not append to old data; later pages
            // append. For example, page 1 with 10 rows and then page 2 with 10 rows gives 20 rows.
            if (StringUtils.toInt(resp.pagination.page) == 1) {
                adapter.setNewData(resp.pagination.list);
            } else {
                adapter.addData(resp.pagination.list);
            }
            adapter.loadMoreComplete();
            // A page shorter than its size marks the end of the list. With size 10 and 7 items,
            // those 7 are shown above and load-more stops.
            if (resp.pagination.list.size() < StringUtils.toInt(resp.pagination.size)) {
                adapter.loadMoreEnd();
            }
            // Set only from a non-empty page, so an empty page keeps the id from the last rows
            // shown.
            lastMerchantId = updateLastMerchantId(resp.pagination.list);
        } else {
            // An empty first page clears the list and shows the empty layout; an empty later page
            // only ends load-more.
            if (StringUtils.toInt(resp.pagination.page) == 1) {
                adapter.setNewData(null);
                showEmptyView();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Returns the mcht_id of the last item and also assigns it to the field. For an empty list,
     * the loop does nothing and the current value is returned.
     */
    private String updateLastMerchantId(List<MineMerchantBean> list) {
        for (int i=0;i<list.size();i++){
            if(i==list.size()-1){
                lastMerchantId=list.get(i).getMcht_id();
            }
        }
        return lastMerchantId;
    }


    @Override
    public void onLoadMoreRequested() {
        // Rows loaded so far are counted as size times page. With size 10 and total 25, after page
        // 2 that gives 20 < 25, so page 3 is requested; after page 3 it gives 30 ≥ 25, and loading
        // ends.
        int page = StringUtils.toInt(merchantResp.pagination.page);
        int allCount = StringUtils.toInt(merchantResp.pagination.size) * page;
        if (allCount >= StringUtils.toInt(merchantResp.pagination.total)) {
            adapter.loadMoreEnd();
        } else {
            page = page + 1;
            requestPage(page + "");
        }
    }

    private void showEmptyView() {
        // The empty view reuses the bound-merchants layout, hiding its title and showing its empty
        // section; its add button opens the bind-account screen. It is inflated without a parent
        // and handed to the adapter, which shows it while there are no rows.
        View emptyView = LayoutInflater.from(GonaApplication.getAppContext()).inflate(R.layout.activity_mine_mer_fragment, null);
        RelativeLayout titleLayout = (RelativeLayout) emptyView.findViewById(R.id.title_layout);
        LinearLayout emptyLayout = (LinearLayout) emptyView.findViewById(R.id.empty_view);
        TextView bindButton = (TextView) emptyView.findViewById(R.id.bind_btn);
        emptyLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        bindButton.setOnClickListener(v-> BindMerchantAccountActivity.start(getContext()));
        adapter.setEmptyView(emptyView);
    }
}
