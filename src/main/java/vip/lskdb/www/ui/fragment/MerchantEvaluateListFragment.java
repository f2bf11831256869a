/*
 * Shows a merchant's reviews as a paged list with pull-to-refresh and load-more. The first page
 * may arrive in the arguments under "data", and initData requests page 1 again with a page size of
 * "10". Each reply to showMchtEvaluate posts the total on the event bus and then replaces the list
 * (page 1) or appends (later pages). Load-more ends when a page is shorter than its size.
 * evaluateResp always holds the latest reply, and onLoadMoreRequested works out the next page from
 * it. Errors stop the refresh spinner, fail a pending load-more and show a toast.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.MerchantPresenter2;
import vip.lskdb.www.mvp.contract.MerchantCallback;
import vip.lskdb.www.ui.adapter.MchtEvaluateAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;

/**
 * describe:商家评论详情
 */
public class MerchantEvaluateListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,MerchantCallback {
    @BindView(R.id.rlv_contain)
    RecyclerView mRlvContain;
    private MerchantPresenter2 evaluatePresenter;
    /**
     * Read from the "mcht_id" argument and sent with every page request.
     */
    private String mchtId;
    /**
     * Latest page reply; its page, size and total are strings converted with StringUtils.toInt
     * whenever they are compared.
     */
    private MchtEvaluateResp evaluateResp;
    private MchtEvaluateAdapter evaluateAdapter;
    @BindView(R.id.msrfl)
    MySwipeRefreshLayout mMsrfl;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mer_evaluate_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    public void initViews() {
        evaluatePresenter = new MerchantPresenter2();
        //绑定view
        evaluatePresenter.attachView(this);
        // Arguments are read here rather than in initArguments, so getArguments must be non-null
        // by initViews.
        mchtId = getArguments().getString("mcht_id");
        evaluateResp = (MchtEvaluateResp) getArguments().getSerializable("data");
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvContain.setLayoutManager(layoutManager);
        //默认初始化
        if (evaluateResp!=null&&evaluateResp.list != null && evaluateResp.list.size() > 0) {
            evaluateAdapter = new MchtEvaluateAdapter(getActivity(), R.layout.item_merchant_evaluate, evaluateResp.list);
        } else {
            evaluateAdapter = new MchtEvaluateAdapter(getActivity(), R.layout.item_merchant_evaluate, new ArrayList<>());
        }
        //上拉数据
        evaluateAdapter.setOnLoadMoreListener(this, mRlvContain);
        evaluateAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is triggered when three items remain below the visible ones.
        evaluateAdapter.setPreLoadNumber(3);
        mRlvContain.setAdapter(evaluateAdapter);
        evaluateAdapter.setEvaluateResp(evaluateResp);

        if ((evaluateResp == null || evaluateResp.list == null || evaluateResp.list .size() <= 0)){
            //如果首页是空的显示空布局
            if (evaluateResp!=null&&evaluateResp.page!=null&&StringUtils.toInt(evaluateResp.page)==1){
                showEmptyView();
            }
        }
    }

    @Override
    public void initListeners() {
        mMsrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1, which showMchtEvaluate treats as a replacement of the
                // whole list.
                requestEvaluatePage("1");
            }
        });
    }

    private void requestEvaluatePage(String pageIndex){
        // Page size is fixed at "10" here and in requestFirstPage.
        evaluatePresenter.loadMerchantEvaluate(getActivity(),mchtId,pageIndex,"10");
    }

    @Override
    public void initData() {
        requestFirstPage("1");
    }

    private void requestFirstPage(String page){
        evaluatePresenter.loadMerchantEvaluate(getActivity(),mchtId,page,"10");
    }


    @Override
    public void initToolbar() {

    }

    @Override
    public void showError(String msg, int errorCode) {
        hideRequestLoading();
        // The refresh layout field is null once bindings are cleared, so it is checked before use.
        if (mMsrfl!=null){
            mMsrfl.setRefreshing(false);
            mMsrfl.setEnabled(true);
        }
        // Only a pending load-more is marked failed, so a failed refresh leaves the footer alone.
        if (evaluateAdapter.isLoading()){
            evaluateAdapter.loadMoreFail();
        }
        ToastUtils.showErrorToast(getActivity(),msg);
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
    public void showMerchantInfo(MerchantInfoResp merchantInfoResp) {

    }

    @Override
    public void showMerchantCart(MerchantCartResp merchantCartResp) {

    }

    @Override
    public void showMchtTwoInfo(MchtTwoInfoResp mchtTwoInfoResp) {

    }

    @Override
    public void showMchtOnlyRight(MchtOnlyRightResp mchtOnlyRightResp) {

    }

    @Override
    public void showMchtEvaluate(MchtEvaluateResp resp) {
        hideRequestLoading();
        //更新评论
        postCommentCount(resp.total);
        if (mMsrfl!=null){
            mMsrfl.setEnabled(true);
            mMsrfl.setRefreshing(false);
        }
        // Kept so onLoadMoreRequested calculates the next page from this reply.
        evaluateResp=resp;
        evaluateAdapter.setEvaluateResp(evaluateResp);
        if (resp.list != null && resp.list.size() > 0) {
            // Page "1" replaces the data, so a refresh does not stack onto old items; page "2" and
            // later append.
            if (StringUtils.toInt(resp.page)==1){
                evaluateAdapter.setNewData(resp.list);
            }else {
                evaluateAdapter.addData(resp.list);
            }
            evaluateAdapter.loadMoreComplete();
            // Example: size "10" with 7 items returned means no further page, so load-more ends.
            if (resp.list.size() < StringUtils.toInt(resp.size)){
                evaluateAdapter.loadMoreEnd();
            }
        }else {
            // An empty page 1 clears the list and shows the empty layout.
            if (StringUtils.toInt(resp.page)==1){
                evaluateAdapter.setNewData(new ArrayList<>());
                showEmptyView();
            }else {
                // An empty page after the first ends load-more, rather than showing an empty
                // list.
                evaluateAdapter.loadMoreEnd();
            }
        }
    }

    private void postCommentCount(String totalCount) {
        EventBusUtils.postEvent(new EventObj(EventType.REFRESH_COMMENT_NUM,totalCount));
    }

    private void showEmptyView(){
        // Inflated with the application context and no parent, then handed to the adapter as its
        // empty view.
        View view= LayoutInflater.from(GonaApplication.getAppContext()).inflate(R.layout.layout_mcht_evaluate_empty,null);
        evaluateAdapter.setEmptyView(view);
    }

    /**
     * Example: page "2", size "10" gives 20 loaded; with total "25" page 3 is requested, with
     * total "20" load-more ends. evaluateResp must be non-null here.
     */
    @Override
    public void onLoadMoreRequested() {
        //计算当前页
        int current=StringUtils.toInt(evaluateResp.page);
        int totalPage = StringUtils.toInt(evaluateResp.size) * current;
        if (totalPage >= StringUtils.toInt(evaluateResp.total)) {
            evaluateAdapter.loadMoreEnd();
        } else {
            current++;
            requestEvaluatePage(""+current);
        }
    }


    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }
}
