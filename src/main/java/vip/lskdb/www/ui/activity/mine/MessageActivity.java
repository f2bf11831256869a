package vip.lskdb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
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
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.response.message.MessageRespBean;
import vip.lskdb.www.bean.response.message.MsgBean;
import vip.lskdb.www.mvp.MessagePresenter;
import vip.lskdb.www.mvp.contract.MessageCallback;
import vip.lskdb.www.ui.adapter.MessageParentAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;

/**
 * Message center screen. It loads page 1 on start, and each later page comes from the load-more
 * callback. The next page number is worked out from the last response's pagination.
 */
public class MessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MessageCallback {
    @BindView(R.id.rlv_message)
    RecyclerView mRlvMessage;
    private MessageParentAdapter adapter;
    private MessagePresenter presenter;
    private MessageRespBean messageResp;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.message_center_title));
        presenter = new MessagePresenter();
        presenter.attachView(this);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRlvMessage.setLayoutManager(layoutManager);
        adapter = new MessageParentAdapter(R.layout.item_message_parent, new ArrayList<>());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRlvMessage);
        mRlvMessage.setHasFixedSize(true);
        mRlvMessage.setAdapter(adapter);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        showRequestLoading();
        requestPage("1");
    }

    private void requestPage(String page) {
        presenter.loadMessages(this, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_message_layout;
    }

    @Override
    public void onLoadMoreRequested() {
        // No response has arrived yet, so the next page is unknown and the load-more request is
        // ignored.
        if (messageResp == null || messageResp.pagination == null) {
            return;
        }
        int page = StringUtils.toInt(messageResp.pagination.page);
        // This counts the items the pages so far could hold. For example, page 2 with size 10
        // covers 20. If total is 20 or less, loading ends; if total is 35, page 3 is requested.
        int total = StringUtils.toInt(messageResp.pagination.size) * page;
        if (total >= StringUtils.toInt(messageResp.pagination.total)) {
            adapter.loadMoreEnd();
        } else {
            page++;
            requestPage(page + "");
        }
    }

    @Override
    public void showError(String errorMsg, int type) {
        hideRequestLoading();
        if (adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(MessageActivity.this, errorMsg);
    }

    @Override
    public void showRequestLoading() {
    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showMessages(MessageRespBean resp) {
        messageResp = resp;
        hideRequestLoading();
        if (resp.pagination.list != null && resp.pagination.list.size() > 0) {
            // The page number comes from the response, not from the request. Page 1 replaces the
            // list and any other page is appended.
            if (StringUtils.toInt(resp.pagination.page) == 1) {
                adapter.setNewData(resp.pagination.list);
            } else {
                adapter.addData(resp.pagination.list);
            }
            adapter.loadMoreComplete();
            // A page shorter than the page size means the server has no more items, so load-more
            // is ended after the rows are added.
            if (resp.pagination.list.size() < StringUtils.toInt(resp.pagination.size)) {
                adapter.loadMoreEnd();
            }
        } else {
            // An empty first page shows the empty view. An empty later page ends the load-more
            // footer.
            if (StringUtils.toInt(resp.pagination.page) == 1) {
                showEmptyView();
            } else {
                adapter.loadMoreEnd();
            }
        }
        //发送已读信息
        postUnreadCleared();
    }

    /**
     * This is called after every response, including empty ones. Listeners to MESSAGE_DATA receive
     * an unread count of "0".
     */
    private void postUnreadCleared() {
        MsgBean bean = new MsgBean();
        bean.unread_count = "0";
        EventBusUtils.postEvent(new EventObj(EventType.MESSAGE_DATA, bean));
    }

    private void showEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_empty, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_empty_pic);
        iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_message_empty));
        TextView tv = (TextView) view.findViewById(R.id.tv_empty_text);
        tv.setText(getString(R.string.message_center_empty));
        adapter.setEmptyView(view);
    }
}
