/*
 * Drives the in-shop search suggestion panel. As the activity's search box changes, it asks the
 * presenter for suggestions for the current merchant and shows them in a list, or shows an empty
 * view when the box is empty. Picking a suggestion, a history tag or a hot tag moves that tip to
 * the front of the recent-history list in nearSearchTips. That list is saved as JSON through
 * AppPrefs and the history tags are redrawn. The tip is then passed to the host activity.
 * initArguments must set searchCondition before initViews reads it, and the activity layout must
 * already hold the search box.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.bean.response.search.SearchTipBean;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.mvp.SearchPresenter2;
import vip.lskdb.www.mvp.contract.MerchantSearchCallback;
import vip.lskdb.www.ui.activity.merchant.MchtSearchActivity;
import vip.lskdb.www.ui.adapter.SearchTipAdapter;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.ListDividerDecoration;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;

/**
 * Presenter results and loading state come back through the MerchantSearchCallback methods below.
 */
public class MchtSearchSourceTabFragment extends BaseFragment implements MerchantSearchCallback {

    @BindView(R.id.rv_list_terms)
    RecyclerView mRvListTerms;
    @BindView(R.id.ll_no_terms)
    LinearLayout mLlNoterms;
    @BindView(R.id.iv_history_delete)
    ImageView mIvHistoryDelete;
    @BindView(R.id.tfl_near_layout)
    TagFlowLayout mTFLNearLayout;
    /**
     * Created and attached in initViews; suggestion replies arrive in showSearchSuggestList.
     */
    private SearchPresenter2 searchPresenter;
    @BindView(R.id.ll_search_near_no_text)
    LinearLayout mLLSearchNearNoText;
    @BindView(R.id.tfl_hot_layout)
    TagFlowLayout mTFLHotLayout;
    @BindView(R.id.rl_hot_search_tip)
    RelativeLayout mRlHotSearchTip;


    private SearchTipAdapter searchTipAdapter;
    /**
     * Recent history, newest first, capped at 12 entries and mirrored to AppPrefs as JSON;
     * loadNearHistory may replace it with the list Gson parses.
     */
    private List<SearchTipBean> nearSearchTips;
    /**
     * Indexed by tag position in the hot tag click listener, so it must line up with the hot tags
     * shown.
     */
    private List<SearchTipBean> hotSearchTips;

    /**
     * Not bound with the other views: it lives in the activity layout and is looked up by id
     * cse_no_write in initViews.
     */
    private HomeClearSearchEditText searchEditText;
    /**
     * Supplies the initial keyword and the mcht_id sent with every suggestion request.
     */
    private SearchConditionBean searchCondition;
    private TagAdapter<SearchTipBean> nearTagAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_source_tab;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Bundle.getSerializable returns null for a missing key, and initViews reads
        // searchCondition.keyword and mcht_id without a check, so the key is required.
        searchCondition = (SearchConditionBean) bundle.getSerializable("extra_search_condition");
    }

    @Override
    public void initViews() {
        searchPresenter = new SearchPresenter2();
        // Attaching routes the presenter's replies to this fragment's callback methods.
        searchPresenter.attachView(this);

        mRlHotSearchTip.setVisibility(View.GONE);
        mTFLHotLayout.setVisibility(View.GONE);
        // The suggestion adapter must exist before any suggestion reply can reach
        // showSearchSuggestList.
        initSearchList();
        // Starts with an empty list; loadNearHistory and refreshNearAdapter supply the real
        // history.
        nearTagAdapter = new TagAdapter<SearchTipBean>(new ArrayList<SearchTipBean>()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTipBean tipBean) {
                // Inflated against the flow layout for its layout params but not attached (false),
                // because the tag layout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag_layout, mTFLNearLayout, false);
                tv.setText(tipBean.name);
                return tv;
            }
        };
        mTFLNearLayout.setAdapter(nearTagAdapter);
        nearSearchTips = new ArrayList<>();
        // Runs after nearTagAdapter is built because it calls setData on it.
        loadNearHistory();

        searchEditText = (HomeClearSearchEditText) getActivity().findViewById(R.id.cse_no_write);
        // The text watcher is added only afterwards, so setting the initial keyword here does not
        // trigger a search; the explicit searchByKeyword call below does.
        if (!StringUtils.isEmpty(searchCondition.keyword)) {
            searchEditText.setText(searchCondition.keyword);
        }
        // One explicit search for the starting text: a keyword from the condition loads
        // suggestions, an empty box shows the empty view.
        searchByKeyword();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including clearing the box, which switches back to the empty
                // view.
                searchByKeyword();
            }
        });

    }

    /**
     * Reads the current box text. Non-empty text, for example "milk", requests suggestions for
     * searchCondition.mcht_id; an empty box skips the request and shows the empty view.
     */
    private void searchByKeyword() {
        String keyWord = searchEditText.getText().toString();
        if (!StringUtils.isEmpty(keyWord)) {
            searchPresenter.loadSearchSuggest(getActivity(), searchCondition.mcht_id, keyWord);
        } else {
            showEmptyView();
        }
    }


    /**
     * Restores history from AppPrefs. A non-empty JSON string is parsed into an ArrayList of tips
     * and shown as tags. An empty string, which is what the clear button stores, hides the tags
     * and shows the no-history text.
     */
    private void loadNearHistory() {
        //初始化数据
        String strJson = AppPrefs.getNearbySearch(getActivity());
        if (!StringUtils.isEmpty(strJson)) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<SearchTipBean>>() {
            }.getType();
            // Replaces the empty list made in initViews, so later edits work on the parsed list.
            nearSearchTips = gson.fromJson(strJson, type);
            nearTagAdapter.setData(nearSearchTips);
        } else {
            //没有历史记录
            mTFLNearLayout.setVisibility(View.GONE);
            mLLSearchNearNoText.setVisibility(View.VISIBLE);
        }

    }

    private void initSearchList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvListTerms.setLayoutManager(layoutManager);
        searchTipAdapter = new SearchTipAdapter(R.layout.item_search_tip_layout, new ArrayList<SearchTipBean>());
        mRvListTerms.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        mRvListTerms.setAdapter(searchTipAdapter);
        searchTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the tip to history before telling the activity, so the history is already
                // updated when the selection is handled.
                showNearHistory(searchTipAdapter.getItem(position));
                notifySearchSelected(searchTipAdapter.getItem(position));
            }
        });
    }

    /**
     * Shared by every selection path: shows the tag area, records the tip and redraws the tags.
     */
    public void  showNearHistory(SearchTipBean tipBean){
        mTFLNearLayout.setVisibility(View.VISIBLE);
        mLLSearchNearNoText.setVisibility(View.GONE);
        //储存老的数据
        saveSearchHistory(tipBean);
        refreshNearAdapter();
    }

    private void refreshNearAdapter() {
        nearTagAdapter.setData(nearSearchTips);
        // The adapter is set on the layout again after setData so the tag layout is handed the
        // current list.
        mTFLNearLayout.setAdapter(nearTagAdapter);
    }

    /**
     * Drops any entry with the same name, puts the tip first, trims to 12 and persists. Example:
     * [A, B, C] with B chosen becomes [B, A, C]; with 12 entries a new D makes 13 and the last is
     * removed.
     */
    private void saveSearchHistory(SearchTipBean tipBean) {
        if (nearSearchTips != null && nearSearchTips.size() > 0) {
            for (int i = 0; i < nearSearchTips.size(); i++) {
                // Matches on name only, so tipBean.name must not be null.
                if (tipBean.name.equals(nearSearchTips.get(i).name)) {
                    nearSearchTips.remove(i);
                }
            }
        }
        nearSearchTips.add(0, tipBean);
        //如果保存的数据超出12条，移除最后一条
        if (nearSearchTips.size() > 12) {
            nearSearchTips.remove(nearSearchTips.size() - 1);
        }
        String saveTipList = JsonUtil.toJson(nearSearchTips);
        // Persisted so that loadNearHistory restores the same order next time.
        AppPrefs.setNearbySearch(getActivity(), saveTipList);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initListeners() {
        mIvHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears memory, the tags and the stored JSON together; the empty string sends
                // loadNearHistory to its no-history branch on the next start.
                nearSearchTips.clear();
                refreshNearAdapter();
                // 清空缓存
                AppPrefs.setNearbySearch(getActivity(), "");
                mTFLNearLayout.setVisibility(View.GONE);
                mLLSearchNearNoText.setVisibility(View.VISIBLE);
            }
        });


        mTFLHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The hot tip goes through the same history-and-notify path as a suggestion.
                showNearHistory(hotSearchTips.get(position));
                notifySearchSelected(hotSearchTips.get(position));
                return true;
            }
        });

        mTFLNearLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Read by position before showNearHistory reorders the list, since saving moves
                // the tip to the front.
                SearchTipBean tipBean= nearSearchTips.get(position);
                // Only history-tag clicks are reported; suggestion and hot-tag clicks are not.
                reportHistoryClick(tipBean);
                showNearHistory(tipBean);
                notifySearchSelected(tipBean);
                return true;
            }
        });
    }

    private void reportHistoryClick(SearchTipBean tipBean) {
        //点击历史搜索词，上报数据埋点
        try {
            JSONObject properties = new JSONObject();
            // Casts the host to MchtSearchActivity; merchant id and name are added only when its
            // merchantInfo is set, while the keyword and history flag are always sent.
            if (((MchtSearchActivity) getActivity()).merchantInfo != null) {
                properties.put("mcht_id", ((MchtSearchActivity) getActivity()).merchantInfo.mcht_info.getMcht_id());
                properties.put("mcht_name", ((MchtSearchActivity) getActivity()).merchantInfo.mcht_info.getName());
            }

            properties.put("search_key", tipBean.name);
            properties.put("is_history", "1");
            SensorsTracker.trackEvent(getActivity(), "shop_search", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifySearchSelected(SearchTipBean tipBean) {
        // A host that does not implement SearchTipSelectListener still gets the history update but
        // no selection callback.
        if (getActivity() instanceof SearchTipSelectListener) {
            ((SearchTipSelectListener) getActivity()).onSearchTipSelected(tipBean);
        }
    }

    @Override
    public void initData() {

    }


    /**
     * Failed suggestion requests are ignored; the list keeps its current state.
     */
    @Override
    public void showError(String msg, int errorCode) {
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }


    private void showResultView() {
        mRvListTerms.setVisibility(View.VISIBLE);
        mLlNoterms.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mRvListTerms.setVisibility(View.GONE);
        mLlNoterms.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearSearch() {
        showEmptyView();
    }

    @Override
    public void showSearchMchtOnlyRight(MchtOnlyRightResp mchtOnlyRightResp) {

    }

    @Override
    public void showSearchSuggestList(SearchSuggestResp searchSuggestResp) {
        // A reply that arrives after the box was cleared is dropped, so the empty view shown by
        // the clear stays in place.
        if (StringUtils.isEmpty(searchEditText.getText().toString())) {
            return;
        }
        showResultView();
        // A suggestion reply switches from the empty view back to the list while the box has text.
        searchTipAdapter.setTips(searchSuggestResp.list);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-runs the search for the box's current text whenever the fragment becomes visible
            // again.
            searchByKeyword();
        }
    }

    /**
     * Implemented by the host activity to receive the tip the user picked.
     */
    public interface SearchTipSelectListener {
        void onSearchTipSelected(SearchTipBean tipBean);
    }

}
