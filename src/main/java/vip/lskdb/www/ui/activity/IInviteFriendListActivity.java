/*
 * Shows the paged list of invited friends in a RecyclerView with pull-to-refresh and load-more.
 * Requests go through an InvitePresenter attached in initViews: page 0 on start and on each
 * refresh, and the next page when the adapter asks for more. Each response arrives in
 * showInviteFriends, which replaces or appends rows, stores the response for the next page
 * calculation and decides whether load-more can continue. showError resets the refresh and
 * load-more states.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.InvitePresenter;
import vip.lskdb.www.mvp.contract.InviteFriendsCallback;
import vip.lskdb.www.bean.InviteFriends;
import vip.lskdb.www.ui.adapter.InviteFriendAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.log.Logger2;

public class IInviteFriendListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, InviteFriendsCallback {

    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private InviteFriendAdapter adapter;
    private InvitePresenter presenter;
    /**
     * The latest response; onLoadMoreRequested reads its page, size and total, so it relies on a
     * response having arrived first.
     */
    private InviteFriends friendsData;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IInviteFriendListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iinvite_friend_list;
    }

    @Override
    public void initViews() {
        setTitle(getResources().getString(R.string.invite_friend));
        //显示分割线
        setBelowToolbarVisible(true);

        presenter = new InvitePresenter();
        presenter.attachView(this);
        initRecyclerView();


    }

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRlvContain.setLayoutManager(linearLayoutManager);

        adapter = new InviteFriendAdapter(this, R.layout.item_invite_friend, new ArrayList<>());
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        adapter.setOnLoadMoreListener(this, mRlvContain);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRlvContain.setAdapter(adapter);


    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 0, which showInviteFriends treats as a
                // replace rather than an append.
                loadFriends("0");
            }
        });
    }

    private void loadFriends(String page) {
        presenter.loadInviteFriends(page);
    }

    @Override
    public void initData() {
        presenter.loadInviteFriends("0");
    }

    @Override
    public void showError(String msg, int type) {
        hideRequestLoading();
        if (mMsrfl != null) {
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // Only a load-more in progress is marked failed; a failed refresh just stops the spinner
        // and re-enables swiping.
        if (adapter != null && adapter.isLoading()) {
            adapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(this, msg);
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
    public void showInviteFriends(InviteFriends friends) {

        Logger2.d("devuser","好友列表："+friends.page+"返回数据size："+(friends.list == null ? 0 : friends.list.size()));


        hideRequestLoading();
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);

        friendsData = friends;

        // For a non-empty page, page 0 replaces the rows and later pages are appended.
        if (null != friends.list && friends.list.size() > 0){
            emptyView.setVisibility(View.GONE);

            //初始化
            if (StringUtils.toInt(friendsData.page) == 0) {

                adapter.setNewData(friendsData.list);
            } else {

                adapter.addData(friendsData.list);
            }

            // A short page means the end: with size 10, a page of 7 rows ends load-more, while a
            // full page of 10 allows another request.
            if (friendsData.list.size() < StringUtils.toInt(friendsData.size)) {

                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        }else {

            //判断page
            if (StringUtils.toInt(friends.page) == 0){
                //如果显示加载首页数据，则空状态视图显示出来
                emptyView.setVisibility(View.VISIBLE);
                // An empty first page also clears old rows, so a refresh that returns nothing
                // removes the previous list behind the empty view.
                adapter.setNewData(new ArrayList<>());

            }else {
                //页面添加数据，加载更多不显示，正常结束加载更多
                adapter.loadMoreComplete();
            }

        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Another page is requested only while (page + 1) * size < total. Example, size 10 and
        // total 25: pages 0 and 1 give 10 and 20, each below 25, so pages 1 and 2 are loaded; at
        // page 2, 30 >= 25 ends load-more.
        int page = StringUtils.toInt(friendsData.page);
        if ((page + 1) * StringUtils.toInt(friendsData.size) >= StringUtils.toInt(friendsData.total)) {
            //数据全部加载完毕
            adapter.loadMoreEnd();
        } else {
            // The next page number is derived from the stored response, not from a counter kept
            // here.
            page = page + 1;
            loadFriends("" + page);
        }
    }
}
