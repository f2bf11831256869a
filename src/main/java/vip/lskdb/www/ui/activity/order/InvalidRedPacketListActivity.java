/*
 * Shows a paged list of red packets, where a presenter fetches each page and reports back through
 * showInvalidRedPacket or showError. The first page is requested in initData and again on every
 * pull-to-refresh. Later pages are requested by the adapter's load-more callback, which works out
 * the next page number from the pagination of the most recently stored response. Each response
 * either replaces the list (page 1) or appends to it, and a short or empty later page ends
 * load-more.
 */
package vip.lskdb.www.ui.activity.order;

import android.content.Context;
import android.content.Intent;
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

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.InvalidRedPacketPresenter;
import vip.lskdb.www.mvp.contract.InvalidRedPacketCallback;
import vip.lskdb.www.bean.response.order.InvalidRedPacketResp;
import vip.lskdb.www.ui.adapter.RedPacketAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class InvalidRedPacketListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, InvalidRedPacketCallback {
    @BindView(R.id.rlv_invalid)
    RecyclerView mRlvInvalid;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    /**
     * Latest response received; onLoadMoreRequested reads its pagination to decide whether another
     * page exists and which one to request.
     */
    private RedPacketAdapter adapter;
    private InvalidRedPacketPresenter presenter;
    private InvalidRedPacketResp resp;

    public static void start(Context context) {
        Intent intent = new Intent(context, InvalidRedPacketListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.red_packet_title));
        // The presenter is attached to this activity, so its results arrive through the
        // InvalidRedPacketCallback methods below.
        presenter = new InvalidRedPacketPresenter();
        presenter.attachView(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvInvalid.setLayoutManager(layoutManager);
        adapter = new RedPacketAdapter(R.layout.item_invalid_redpacket_layout, new ArrayList<>());
        adapter.setOnLoadMoreListener(this, mRlvInvalid);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more fires once the list is scrolled to within three items of its end.
        adapter.setPreLoadNumber(3);
        mRlvInvalid.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1, so the response replaces the list rather
                // than appending to it.
                loadPage("1");
            }
        });
    }

    private void loadPage(String page) {
        presenter.loadInvalidRedPackets(this, page);
    }

    @Override
    public void initData() {
        showRequestLoading();
        loadPage("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_invalid_redpacket_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages are 1-based. With page 2, size 10 and total 25, 20 is below 25, so page 3 is
        // requested; on page 3, 30 reaches 25 and load-more ends.
        int page = StringUtils.toInt(resp.pagination.page);
        if (page * StringUtils.toInt(resp.pagination.size) >= StringUtils.toInt(resp.pagination.total)) {
            adapter.loadMoreEnd();
        } else {
            page += 1;
            loadPage("" + page);
        }
    }

    @Override
    public void showError(String msg, int errCode) {
        // Stops the refresh spinner and re-enables pull-to-refresh. A pending load-more is marked
        // as failed so the footer leaves its loading state; the message is then shown as a toast.
        hideRequestLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showInvalidRedPacket(InvalidRedPacketResp resp) {
        hideRequestLoading();
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        this.resp = resp;
        // Page 1 replaces the adapter data and later pages append. A page with fewer items than
        // the page size, such as 4 of 10, is the last one, so load-more ends right after
        // completing.
        if (resp.pagination.list != null && resp.pagination.list.size() > 0) {
            if (StringUtils.toInt(resp.pagination.page) == 1) {
                adapter.setNewData(resp.pagination.list);
            } else {
                adapter.addData(resp.pagination.list);
            }
            adapter.loadMoreComplete();
            if (resp.pagination.list.size() < StringUtils.toInt(resp.pagination.size)) {
                adapter.loadMoreEnd();
            }
        } else {
            //如果页数不为第一页，等于没有记录
            if (StringUtils.toInt(resp.pagination.page) == 1) {
                //没有数据
                showEmptyView();
            } else {
                // An empty later page ends load-more rather than showing the empty view.
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * 显示空数据页
     */
    private void showEmptyView() {
        // A new empty view is inflated each time the first page comes back empty; the red-packet
        // image and text are set on the shared empty layout before it is handed to the adapter.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_empty_pic);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_empty_red_packet_img));
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        tv.setText(getString(R.string.red_packet_empty_left_invalid));
        tv.setTextColor(getResources().getColor(R.color.color_999999));
        adapter.setEmptyView(emptyView);
    }
}
