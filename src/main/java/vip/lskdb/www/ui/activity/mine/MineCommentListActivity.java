/*
 * Shows the user's posted comments as a paged list with pull-to-refresh and load-more, plus a
 * banner counting orders that still await a comment. Every request goes through requestPage to
 * MineCommentPresenter with a page size of 10 and the stored user id, and the reply comes back
 * through showMineComment or showError. The field pageNumber is shared between the request side
 * (refresh, onResume, onLoadMoreRequested) and the reply side, which reads it to decide whether a
 * page replaces or extends the adapter's data. The adapter built in initData must exist before any
 * reply arrives, since showMineComment uses it without a null check.
 */
package vip.lskdb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.MineCommentBean;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.mvp.MineCommentPresenter;
import vip.lskdb.www.mvp.contract.MineCommentCallback;
import vip.lskdb.www.ui.adapter.CommentListAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

public class MineCommentListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener , MineCommentCallback{

    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;
    @BindView(R.id.rlv_contain)
    RecyclerView recyclerView;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.not_comment_num)
    TextView mNotCommentNum;
    @BindView(R.id.goto_comment)
    SuperTextView comment;
    private  CommentListAdapter adapter;
    private MineCommentPresenter presenter;
    /**
     * Total comment count from the last reply, compared with loadedCount to decide whether another
     * page exists.
     */
    private int totalCount;
    /**
     * Rows held by the adapter after the last non-empty page; an empty reply leaves it unchanged.
     */
    private int loadedCount;
    /**
     * The last page requested, or the last page loaded after a failed load-more. It must be set
     * before each request, because showMineComment reads it to choose between replacing and
     * appending.
     */
    private String pageNumber="1";

    public static void start(Context context){
        context.startActivity(new Intent(context,MineCommentListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment_list;
    }

    @Override
    public void initViews() {
        setTitleResId(R.string.mine_comment);
        presenter=new MineCommentPresenter();
        presenter.attachView(this);

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageNavigator.openMineOrderList(MineCommentListActivity.this,"uncomment");
            }
        });

    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber="1";
                requestPage("1");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page one on every resume rebuilds the list whenever the screen returns to the
        // front, such as after leaving through the banner link to the uncommented orders.
        pageNumber="1";
        requestPage("1");
    }

    private void requestPage(String pageNo) {
        // The page size goes out as the string "10"; the short-page check in showMineComment
        // compares against the size echoed in the reply, not this constant.
        presenter.loadMineComments(MineCommentListActivity.this,pageNo,"10", AppPrefs.getUserUid(this));
    }

    @Override
    public void initData() {
        adapter=new  CommentListAdapter(R.layout.comment_list_item,new ArrayList<>());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnLoadMoreListener(MineCommentListActivity.this,recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String message, int code) {
        hideRequestLoading();
        if(mMsrfl!=null){
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // A failed first page leaves pageNumber at "1". A failed later page steps it back one so
        // the next load-more asks for the same page again: failing on "3" sets it to "2", and
        // onLoadMoreRequested then requests "3" once more.
        if (adapter != null && !pageNumber.equals("1")) {
            pageNumber = StringUtils.toInt(pageNumber) - 1 + "";
            adapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(this,message);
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
    public void showMineComment(MineCommentBean levelBean) {
        mMsrfl.setEnabled(true);
        mMsrfl.setRefreshing(false);
        // uncomment_total and total must be numeric strings here, because Integer.parseInt throws
        // NumberFormatException on anything else.
        if(Integer.parseInt(levelBean.uncomment_total)>0){
            titleLayout.setVisibility(View.VISIBLE);
            mNotCommentNum.setText("你有"+levelBean.uncomment_total+"个订单还没评价哦~");
        }else{
            titleLayout.setVisibility(View.GONE);
        }
        totalCount= Integer.parseInt(levelBean.total);
        if(levelBean.list!=null&&levelBean.list.size()>0){
            //设置新的页面数据进去
            if (pageNumber.equals("1")) {
                adapter.setNewData(levelBean.list);
            } else {
                adapter.addData(levelBean.list);
            }
            adapter.loadMoreComplete();
            // A page shorter than the echoed size is the last one: with size 10, a page of 4 rows
            // ends load-more at once, without waiting for loadedCount to reach totalCount.
            if (levelBean.list.size() < StringUtils.toInt(levelBean.size)) {
                adapter.loadMoreEnd();
            }
            loadedCount = adapter.getData().size();
        }else{
            // An empty reply turns pull-to-refresh off; the next reply or error turns it back on.
            mMsrfl.setEnabled(false);
            if (pageNumber.equals("1")) {
                // Clearing the rows first keeps stale comments from showing beside the empty view.
                adapter.setNewData(null);
                showEmptyView();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    private void showEmptyView() {
        View emptyView = View.inflate(
                MineCommentListActivity.this, R.layout.mine_comment_empty_view, null);
        TextView tvBuyMore=(TextView) emptyView.findViewById(R.id.goto_buy_tv);
        tvBuyMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen closes before going home, and the home screen opens tab 1 without
                // being asked to refresh.
                finish();
                GoHomeBean goHomeBean=new GoHomeBean();
                goHomeBean.tab=1;
                goHomeBean.needRefresh=false;
                AppUtils.goHome(MineCommentListActivity.this,goHomeBean);
            }
        });

        adapter.setEmptyView(emptyView);//设置EmptyView
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalCount 25 and pages of 10, after two pages loadedCount is 20, so pageNumber
        // goes from "2" to "3"; once loadedCount reaches 25, load-more ends with no request.
        if (loadedCount >= totalCount) {
            adapter.loadMoreEnd();
        } else {
            // pageNumber is advanced before the request so that the reply is appended rather than
            // replacing the list.
            pageNumber = StringUtils.toInt(pageNumber) + 1 + "";
            requestPage(pageNumber);
        }
    }
}
