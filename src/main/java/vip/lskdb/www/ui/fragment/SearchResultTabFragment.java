/*
 * Shows paged product search results in a list and is driven by a SearchResultPresenter, which
 * reports back through showSearchResult or showError. initData, pull-to-refresh, becoming visible
 * again in onHiddenChanged, and each filter change all reset searchCondition.page to "1" and
 * request again; onLoadMoreRequested increments the page and appends. The shared searchCondition
 * holds the keyword, the page and a filter map. The filter pop-up window edits that map, and
 * restoreFilters rebuilds it from the server's selected items after each non-empty result. Item
 * clicks, cart clicks, filter toggles and barcode searches are sent as SensorsTracker events.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.SearchResultPresenter;
import vip.lskdb.www.mvp.contract.SearchResultCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.SourceSearchBean;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.search.FilterBean;
import vip.lskdb.www.bean.response.search.FilterItemBean;
import vip.lskdb.www.bean.response.search.SearchResultProductItem;
import vip.lskdb.www.bean.response.search.SearchResultResp;
import vip.lskdb.www.ui.adapter.SearchProductAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.ListDividerDecoration;
import vip.lskdb.www.view.loadmore.CustomLoadMoreView;
import vip.lskdb.www.widget.MySwipeRefreshLayout;
import vip.lskdb.www.widget.SelectProductPopWindow;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

public class SearchResultTabFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SearchResultCallback {

    @BindView(R.id.rl_search_result)
    RecyclerView mRlSearchResult;

    /**
     * Attached to this fragment in initViews; its search results arrive through the
     * SearchResultCallback methods below.
     */
    private SearchResultPresenter searchPresenter;
    /**
     * Read from the "extra_search_condition" argument in initArguments and again in
     * onHiddenChanged. The page is held as a decimal string, and the filter map takes a field name
     * to a one-element list of item ids.
     */
    private SearchConditionBean searchCondition;
    private SearchProductAdapter productAdapter;
    /**
     * Set from the adapter's data size after each non-empty page and compared with totalCount in
     * onLoadMoreRequested to decide whether paging ends.
     */
    private int currentCount; //当前已显示的条数

    @BindView(R.id.iv_back_pic)
    ImageView mIvBackPic;

    @BindView(R.id.iv_category_pic)
    ImageView mIvCategoryPic;

    @BindView(R.id.iv_shop_pic)
    ImageView mIvShopPic;
    @BindView(R.id.sfl_contain)
    MySwipeRefreshLayout mSFLContain;

    /**
     * Filter button looked up in the host activity's layout rather than this fragment's, so it
     * stays null until initViews has run.
     */
    private ImageView selectIcon;

    /**
     * Filter groups from the latest result, kept so that a newly opened filter window can be
     * filled at once.
     */
    private List<FilterBean> filters;

    /**
     * Recreated on every showFilterDialog call; later results push filter data and the
     * clear-button state into the most recent instance.
     */
    private SelectProductPopWindow filterDialog;
    private View emptyView;


    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }
    /**
     * Parsed with Integer.parseInt from the last response's pagination total, so a non-numeric
     * total throws NumberFormatException.
     */
    private int totalCount;

    /**
     * Handles only CHANGE_SHOP_CART_NUMBER. The event data is cast to String, and a count that
     * parses to nonzero is saved through AppPrefs.
     */
    @Override
    protected void onEvent(EventObj eventObj) {

        switch (eventObj.getEvent()) {

            case CHANGE_SHOP_CART_NUMBER:

                String cartNum = (String)eventObj.getData();
                if (StringUtils.toInt(cartNum) != 0){
                    AppPrefs.setCartNum(getActivity(), cartNum);
                    mRtvMsgSearchTip.setVisibility(View.GONE);
                }else{
                    mRtvMsgSearchTip.setVisibility(View.GONE);
                }

                break;
        }
    }



    @BindView(R.id.rtv_msg_search_tip)
    MsgView mRtvMsgSearchTip;



    /**
     * The presenter must be attached before any search is made, because initData's search calls
     * it. The back-to-top button starts hidden until the scroll listener shows it.
     */
    @Override
    public void initViews() {
        searchPresenter = new SearchResultPresenter();
        searchPresenter.attachView(this);
        initRecyclerView();
        selectIcon = (ImageView) getActivity().findViewById(R.id.iv_select_icon);


        mIvBackPic.setVisibility(View.INVISIBLE);

        showSearchTip();
    }

    private void showSearchTip(){

        String cartNum = AppPrefs.getCartNum(getContext());
        if (!TextUtils.isEmpty(cartNum)) {

            if (StringUtils.toInt(cartNum) > 0){
                mRtvMsgSearchTip.setVisibility(View.GONE);
            }else{
                mRtvMsgSearchTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a pre-load number of 3, the adapter calls onLoadMoreRequested before the user reaches
     * the very last item.
     */
    private void initRecyclerView() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRlSearchResult.setLayoutManager(layoutManager);
        productAdapter = new SearchProductAdapter(R.layout.item_search_result_product_layout,new ArrayList<>());
        productAdapter.setOnLoadMoreListener(this,mRlSearchResult);
        productAdapter.setLoadMoreView(new CustomLoadMoreView());
        productAdapter.setPreLoadNumber(3);
        mRlSearchResult.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        mRlSearchResult.setAdapter(productAdapter);

        mRlSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (mRlSearchResult != null) {
                    RecyclerView.LayoutManager tmpLayoutManager = mRlSearchResult.getLayoutManager();
                    if (tmpLayoutManager instanceof LinearLayoutManager) {
                        // Runs only when the scroll state changes, not on every offset. For
                        // example, a first visible position of 6 shows the back-to-top button and
                        // 5 hides it.
                        int position = ((LinearLayoutManager) tmpLayoutManager).findFirstVisibleItemPosition();
                        if(position > 5){
                            mIvBackPic.setVisibility(View.VISIBLE);
                        }else{
                            mIvBackPic.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * The condition is cast from the serialized argument; if the key is absent it is null, and
     * search then makes no request.
     */
    @Override
    protected void initArguments(Bundle args) {
        searchCondition = (SearchConditionBean) args.getSerializable("extra_search_condition");
    }



    /**
     * Must run after initViews, because selectIcon is only set there.
     */
    @Override
    public void initListeners() {
        mIvBackPic.setOnClickListener(this);
        mIvShopPic.setOnClickListener(this);
        mIvCategoryPic.setOnClickListener(this);
        selectIcon.setOnClickListener(this);


        mSFLContain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh starts again from page 1 with the current condition, filters included.
                search(searchCondition);
            }
        });

        if (productAdapter != null) {
            productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchResultProductItem info = (SearchResultProductItem) adapter.getItem(position);

                    // Source info passed to the detail page: the search keyword, the zero-based
                    // position as text and source "1".
                    SourceSearchBean sss = new SourceSearchBean();


                    sss.key = searchCondition.keyword;
                    sss.position = position + "";
                    sss.source = "1";

                    trackProductClick(info,position);


                    // Opens the detail page only when spu_info is present; otherwise it shows a
                    // toast.
                    if (info.spu_info != null){
                        PageNavigator.openProductDetail(getActivity(), info.spu_info.getSpu_id(), info.sku_info.getSku_id(),sss);
                    }else{
                        ToastUtils.showShortToast(getActivity(),"spu_info为空");
                    }

                }
            });
        }
    }

    /**
     * Sends "searchList_click". The list index is reported one-based, so position 0 is sent as
     * "1", and the filter map is sent as fastjson text. A JSONException is only printed.
     */
    private void trackProductClick( SearchResultProductItem productItem, int index){
        try {

            JSONObject properties = new JSONObject();
            properties.put("sku_id", productItem.sku_info.getSku_id());
            properties.put("sku_name", productItem.sku_info.getName());
            properties.put("sku_spec", productItem.sku_info.getSpec());
            properties.put("sku_unit", productItem.sku_info.getCs_unit());
            properties.put("sku_low_price", productItem.stats_info.getMin_price());
            properties.put("sku_zone_low_price", productItem.stats_info.getZone_min_price());


            if (searchCondition != null){
                properties.put("filter", JSON.toJSONString(searchCondition.filter));
                properties.put("search_key", searchCondition.keyword);
                properties.put("search_list_index", (index + 1) + "");
            }


            SensorsTracker.trackEvent(getActivity(),"searchList_click", properties);


        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The first load uses the condition from the arguments.
     */
    @Override
    public void initData() {

        search(searchCondition);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_result_layout;
    }


    /**
     * Each time the fragment becomes visible again, it re-reads the condition from the arguments
     * and searches page 1 again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            searchCondition = (SearchConditionBean) getArguments().getSerializable("extra_search_condition");
            search(searchCondition);
        }
    }

    /**
     * Clears the list, scrolls to the top and hides the empty view before it requests page 1.
     */
    private void search(SearchConditionBean condition) {

        showRequestLoading();
        if (productAdapter != null){
            productAdapter.clearProducts();
            mRlSearchResult.smoothScrollToPosition(0);
            hideEmptyView();
        }


        if(condition!=null){
            // Gives the condition an empty filter map if it has none, since onSelect puts into it
            // directly.
            if (condition.filter == null){
                condition.filter = new HashMap<>();
            }
            condition.page = "1";
            searchPresenter.search(getActivity(), condition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }




    /**
     * Dispatches the back-to-top, cart, category and filter buttons by view id; the filter case
     * only fires while enableFilterIcon has left the icon clickable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pic:
                mRlSearchResult.smoothScrollToPosition(0);
                break;

            case R.id.iv_shop_pic:

                trackCartClick();

                PageNavigator.openShopCart(getActivity(),"own");

                break;
            case R.id.iv_category_pic:


                PageNavigator.openCategory(getActivity());

                break;

            case R.id.iv_select_icon:
                showFilterDialog();

                break;
        }
    }

    /**
     * Sends "click_jump_cart" with from set to "searchList" before the cart page opens.
     */
    private void trackCartClick(){
        try {

            JSONObject properties = new JSONObject();
            properties.put("from", "searchList");
            SensorsTracker.trackEvent(getActivity(),"click_jump_cart", properties);


        } catch (JSONException e){
            e.printStackTrace();
        }
    }



    /**
     * Each filter change restarts at page 1 without clearing the list first; showSearchResult then
     * replaces the list because page is "1".
     */
    private void showFilterDialog() {
        filterDialog = new SelectProductPopWindow(getActivity(), new SelectProductPopWindow.SelectProductListener() {
            @Override
            public void onClear() {

                searchCondition.filter = new HashMap<>();
                searchCondition.page = "1";
                // The clear button stays disabled until the next successful result enables it
                // again.
                filterDialog.setClearEnabled(false);

                showRequestLoading();
                searchPresenter.search(getActivity(), searchCondition);

            }

            @Override
            public void onSelect(FilterItemBean item, FilterBean filterBean, boolean isSelect) {

                showRequestLoading();

                trackFilterClick(item, filterBean,isSelect);

                // Selecting an item replaces the whole value of its field with that one id, so a
                // field holds at most one choice. Deselecting removes the field entirely.
                if(isSelect){
                    List<String> params = new ArrayList<>();
                    params.add(item.id);
                    searchCondition.filter.put(filterBean.field, params);
                }else{
                    searchCondition.filter.remove(filterBean.field);
                }

                searchCondition.page = "1";
                searchPresenter.search(getActivity(), searchCondition);
            }
        });
        // The window is filled only if an earlier result supplied filter groups.
        filterDialog.showAt(selectIcon);

        if (filters != null && filters.size() > 0) {
            filterDialog.setData(filters);
        }
    }

    /**
     * Sends "search_filter_click" with the group title, the item name, the keyword and is_selected
     * as "1" or "0". Null arguments leave out their keys.
     */
    private void trackFilterClick(FilterItemBean item, FilterBean filterBean,boolean isSelect){
        try {

            JSONObject properties = new JSONObject();


            if (filterBean != null){
                properties.put("type", filterBean.title);
            }
            if (item != null){
                properties.put("name", item.name);
            }

            if (searchCondition != null){
                properties.put("search_key", searchCondition.keyword);
            }

            if (isSelect){
                properties.put("is_selected", "1");
            }else{
                properties.put("is_selected", "0");
            }

            SensorsTracker.trackEvent(getActivity(),"search_filter_click", properties);


        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns early if the activity is gone or finishing. In every other case the refresh spinner
     * stops and the filter icon is disabled.
     */
    @Override
    public void showError(String errorMsg, int errorCode) {
        hideRequestLoading();
        if(getActivity()==null||(getActivity()!=null&&getActivity().isFinishing())){
            return;
        }
        if (mSFLContain != null){
            mSFLContain.setRefreshing(false);
        }
        disableFilterIcon();

        // For a failed later page, the page is stepped back so the next load-more retries it. For
        // example, page "3" fails and becomes "2", and the retry asks for "3" again.
        if(!searchCondition.page.equals("1")){
            searchCondition.page = (StringUtils.toInt(searchCondition.page) - 1) + "";
            productAdapter.loadMoreFail();
        }

        ToastUtils.showErrorToast(getActivity(), errorMsg);
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    /**
     * Sends "scan_search" with the barcode and has_result "1" or "0".
     */
    private void trackScanSearch(SearchConditionBean searchCondition,boolean hasResult){

        try {

            JSONObject properties = new JSONObject();

            properties.put("barcode", searchCondition.barcode);


            if (hasResult){
                properties.put("has_result", "1");
            }else{
                properties.put("has_result", "0");
            }

            SensorsTracker.trackEvent(getActivity(),"scan_search", properties);


        } catch (JSONException e){
            e.printStackTrace();
        }
    }



    /**
     * Stops the loading indicators, re-enables refresh and the filter window's clear button, and
     * stores the filters and total from the response.
     */
    @Override
    public void showSearchResult(SearchResultResp searchInfo) {
        hideRequestLoading();
        if (filterDialog != null){
            filterDialog.setClearEnabled(true);
        }
        if (mSFLContain != null){
            mSFLContain.setEnabled(true);
            mSFLContain.setRefreshing(false);
        }

        filters = searchInfo.filter;
        if (searchInfo.pagination != null) {
            totalCount = Integer.parseInt(searchInfo.pagination.total);
        }

        // 神策埋点：扫码搜索是否有结果
        boolean hasResult = true;
        // A result counts as non-empty only when pagination, its list and at least one item are
        // present; the barcode event is sent only for searches that carry a barcode.
        if (searchInfo.pagination != null &&searchInfo.pagination.list != null
                && searchInfo.pagination.list.size() > 0){
            hasResult = true;
        }else{
            hasResult = false;
        }
        if (searchCondition != null && !StringUtils.isEmpty(searchCondition.barcode)){
            trackScanSearch(searchCondition,hasResult);
        }

        if (searchInfo.pagination != null && searchInfo.pagination.list != null && searchInfo.pagination.list.size() > 0) {

            // Page "1" replaces the list and later pages append to it.
            if (searchCondition.page.equals("1")){
                productAdapter.setProducts(searchInfo.pagination.list);
            }else{
                productAdapter.addData(searchInfo.pagination.list);
            }
            productAdapter.loadMoreComplete();

            // A page shorter than the requested page size ends load-more. For example, 7 items
            // with size "20" means there are no further pages.
            if(searchInfo.pagination.list.size() < StringUtils.toInt(searchInfo.pagination.size)){
                productAdapter.loadMoreEnd();
            }

            currentCount = productAdapter.getData().size();
        } else {
            // An empty first page shows the empty view. An empty later page ends the adapter's
            // load-more.
            if (searchCondition.page.equals("1")){
                showEmptyView();
            }else{
                productAdapter.loadMoreEnd();
            }

        }


        // The filter icon is enabled only when this response has both products and filter groups,
        // so an empty later page also disables it.
        if (searchInfo.pagination != null && searchInfo.pagination.list != null && searchInfo.pagination.list.size() > 0
                && filters != null && filters.size() > 0) {

            //启用筛选按钮
            enableFilterIcon();
            //设置侧边栏数据
            if (filterDialog != null) {
                filterDialog.setData(filters);
            }

            //设置筛选条件的值
            restoreFilters(searchInfo.filter);
        } else {

            disableFilterIcon();
        }


    }

    /**
     * Inflates a new empty view each time it is called; hideEmptyView hides only the most recent
     * one.
     */
    private void showEmptyView() {
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_empty, null);
        productAdapter.setEmptyView(emptyView);
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the filter map from the server's state. In each group, the first item whose
     * selected is "1" becomes that field's single value, and groups with nothing selected are left
     * out. The result replaces searchCondition.filter, so the next page request sends what the
     * server reported.
     */
    private void restoreFilters(List<FilterBean> filters) {
        Map<String, Object> filter = new HashMap<>();
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).list != null && filters.get(i).list.size() > 0) {
                for (int j = 0; j < filters.get(i).list.size(); j++) {
                    if (filters.get(i).list.get(j).selected.equals("1")) {
                        List<String> value = new ArrayList<>();
                        value.add(filters.get(i).list.get(j).id);
                        filter.put(filters.get(i).field, value);
                        break;
                    }
                }
            }
        }
        searchCondition.filter = filter;
    }


    /**
     * Shows the enabled drawable and makes the icon clickable, so onClick can open the filter
     * window.
     */
    private void enableFilterIcon() {
        selectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_selected_enable));
        selectIcon.setClickable(true);
    }

    /**
     * Shows the disabled drawable and stops clicks on the filter icon.
     */
    private void disableFilterIcon() {
        selectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_selected_unable));
        selectIcon.setClickable(false);
    }

    /**
     * Ends paging once currentCount reaches totalCount, for example 40 shown of 40. Otherwise it
     * bumps the page, for example from "2" to "3", and requests with the application context.
     */
    @Override
    public void onLoadMoreRequested() {

        Logger2.i("tester   mcurrentsize====",currentCount + "");
        if (currentCount >= totalCount) {
            productAdapter.loadMoreEnd();
        } else {

            int currentPage =StringUtils.toInt(searchCondition.page);
            searchCondition.page = (currentPage + 1) + "";
            searchPresenter.search(GonaApplication.getAppContext(), searchCondition);

        }
    }
}
