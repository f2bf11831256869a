/*
 * Drives one tab of the search screen: it shows suggestions for the text typed in the host
 * activity's search field, a list of past searches kept in AppPrefs as JSON, and hot search tags
 * supplied by SearchPresenter. Each text change goes through performSearch, which either asks the
 * presenter for suggestions or shows the no-terms view. showSearchSuggest and showSearchHot fill
 * the suggestion list and the hot tags. Picking a suggestion, hot tag or history tag takes the
 * same steps: report the event, move the item to the front of the history, then pass it to the
 * host through SearchTipListener. initViews builds the presenter, adapters and history before
 * initListeners and initData use them.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.SearchPresenter;
import vip.lskdb.www.mvp.contract.SearchHotSuggestCallback;
import vip.lskdb.www.bean.response.search.SearchHotResp;
import vip.lskdb.www.bean.response.search.SearchSuggestResp;
import vip.lskdb.www.bean.response.search.SearchTipBean;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.ui.adapter.SearchTipAdapter;
import vip.lskdb.www.ui.activity.category.SearchActivity;
import vip.lskdb.www.ui.base.BaseFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.ListDividerDecoration;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;

/**
 * Desc ${搜索页来源_标签页}
 */
public class SearchSourceTabFragment extends BaseFragment implements SearchHotSuggestCallback {

    /**
     * Bound by SearchSourceTabFragment_ViewBinding, whose unbind sets every one of these fields
     * back to null.
     */
    @BindView(R.id.rv_list_terms)
    RecyclerView mRvListTerms;

    @BindView(R.id.ll_no_terms)
    LinearLayout mLlNoterms;
    @BindView(R.id.iv_history_delete)
    ImageView mIvHistoryDelete;
    @BindView(R.id.tfl_near_layout)
    TagFlowLayout mTFLNearLayout;
    @BindView(R.id.ll_search_near_no_text)
    LinearLayout mLLSearchNearNoText;
    @BindView(R.id.tfl_hot_layout)
    TagFlowLayout mTFLHotLayout;
    @BindView(R.id.rl_hot_search_tip)
    RelativeLayout mRlHotSearchTip;
    /**
     * Suggestion list adapter; its items are replaced through setTips each time showSearchSuggest
     * receives data.
     */
    private SearchTipAdapter searchTipAdapter;
    private HomeClearSearchEditText searchEditText;
    /**
     * Stays null until showSearchHot runs, and the hot tag click handler reads from it by
     * position.
     */
    private List<SearchTipBean> hotList;
    private TagAdapter<SearchTipBean> hotTagAdapter;

    private TagAdapter<SearchTipBean> nearTagAdapter;
    /**
     * Past searches, most recent first, capped at 12 entries and written back to AppPrefs after
     * every change.
     */
    private List<SearchTipBean> historyList;
    private SearchPresenter presenter;


    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_search_source_tab;
    }

    @Override
    public void initViews() {
        // initData calls presenter.searchHot, so the presenter must be created here before that.
        presenter = new SearchPresenter();
        presenter.attachView(this);

        initSearchList();

        // 搜索记录
        nearTagAdapter = new TagAdapter<SearchTipBean>(new ArrayList<SearchTipBean>()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTipBean item) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag_layout, mTFLNearLayout, false);
                tv.setText(item.name);
                return tv;
            }
        };
        mTFLNearLayout.setAdapter(nearTagAdapter);

        historyList = new ArrayList<>();
        loadSearchHistory();

        // The field belongs to the host activity's layout, not this fragment's, so it is looked up
        // through getActivity.
        searchEditText = getActivity().findViewById(R.id.cse_no_write);
        // Runs once right away so the list or empty state matches any text already in the field.
        performSearch();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                performSearch();
            }
        });
    }

    private void performSearch() {
        String key = searchEditText.getText().toString();
        // Empty text skips the request and shows the empty state instead.
        if (!StringUtils.isEmpty(key)) {
            presenter.searchSuggest(getActivity(), key);
        } else {
            showNoTerms();
        }
    }

    // 加载搜索记录
    private void loadSearchHistory() {
        String json = AppPrefs.getNearbySearch(getActivity());
        if (!StringUtils.isEmpty(json)) {
            // Replaces the empty list created in initViews with the parsed one, so later edits
            // apply to the stored entries.
            historyList = new Gson().fromJson(json, new TypeToken<ArrayList<SearchTipBean>>() {
            }.getType());
            nearTagAdapter.setData(historyList);
        } else {
            // With nothing stored, the tag area is hidden and the placeholder text is shown.
            mTFLNearLayout.setVisibility(View.GONE);
            mLLSearchNearNoText.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvListTerms.setLayoutManager(layoutManager);
        searchTipAdapter = new SearchTipAdapter(R.layout.item_search_tip_layout, new ArrayList<SearchTipBean>());

        mRvListTerms.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        mRvListTerms.setAdapter(searchTipAdapter);
        searchTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same order as the hot and history tag handlers: report, save to history, then
                // hand the item to the host; the suggestion path also sends a search_suggest
                // event.
                reportSearch(searchTipAdapter.getItem(position).name, "0", "0");
                reportSuggestSearch(searchTipAdapter.getItem(position));
                addHistory(searchTipAdapter.getItem(position));
                dispatchSearchTip(searchTipAdapter.getItem(position));
            }
        });
    }

    // 标签页_搜索建议
    private void reportSuggestSearch(SearchTipBean bean) {
        try {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("search_key", bean.name);
            // search_key is the chosen tip, while suggest holds the text the user had typed when
            // picking it.
            mJSONObject.put("suggest", searchEditText.getText().toString());
            SensorsTracker.trackEvent(getActivity(), "search_suggest", mJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 标签页_搜索
    private void reportSearch(String key, String isHistory, String isHot) {
        try {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("search_key", key);
            // The host activity must be a SearchActivity, because its mSource field is read here
            // as the search origin.
            mJSONObject.put("search_from", ((SearchActivity) getActivity()).mSource);
            // The flags are strings: a history tag sends "1","0", a hot tag "0","1", and a
            // suggestion "0","0".
            mJSONObject.put("is_history", isHistory);
            mJSONObject.put("is_hot", isHot);
            SensorsTracker.trackEvent(getActivity(), "search", mJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addHistory(SearchTipBean item) {
        // The tag area is made visible before saving, because it may have been hidden while the
        // history was empty.
        mTFLNearLayout.setVisibility(View.VISIBLE);
        mLLSearchNearNoText.setVisibility(View.GONE);
        saveHistory(item);
        refreshHistoryView();
    }

    private void refreshHistoryView() {
        nearTagAdapter.setData(historyList);
        // After setData the adapter is assigned to the layout again, and this class relies on that
        // step to show the new list.
        mTFLNearLayout.setAdapter(nearTagAdapter);
    }

    /**
     * Moves the item to the front. For example, history [A, B, C] and item B: B is removed by
     * name, then put first, giving [B, A, C].
     */
    private void saveHistory(SearchTipBean item) {
        if (historyList != null && historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (item.name.equals(historyList.get(i).name)) {
                    historyList.remove(i);
                }
            }
        }

        historyList.add(0, item);

        // Only one new item is added per call, so removing the last entry once keeps the list at
        // 12. A 13th unique name pushes out the oldest.
        if (historyList.size() > 12) {
            historyList.remove(historyList.size() - 1);
        }

        String json = JsonUtil.toJson(historyList);
        AppPrefs.setNearbySearch(getActivity(), json);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initListeners() {
        mIvHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the list in memory, the tag views and the stored JSON, then shows the
                // placeholder just as loadSearchHistory does when nothing is stored.
                historyList.clear();
                refreshHistoryView();
                AppPrefs.setNearbySearch(getActivity(), "");
                mTFLNearLayout.setVisibility(View.GONE);
                mLLSearchNearNoText.setVisibility(View.VISIBLE);
            }
        });

        mTFLHotLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes hotList directly, because hotTagAdapter was built on that same
                // list.
                reportSearch(hotList.get(position).name, "0", "1");
                addHistory(hotList.get(position));
                dispatchSearchTip(hotList.get(position));
                return true;
            }
        });

        mTFLNearLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The item comes from historyList itself, so addHistory removes it by name and
                // puts it back at the front.
                SearchTipBean bean = historyList.get(position);
                reportSearch(bean.name, "1", "0");
                addHistory(bean);
                dispatchSearchTip(bean);
                return true;
            }
        });

    }

    private void dispatchSearchTip(SearchTipBean bean) {
        // Hosts that don't implement SearchTipListener get nothing. The search is still recorded
        // and saved.
        if (getActivity() instanceof SearchTipListener) {
            ((SearchTipListener) getActivity()).onSearchTipSelected(bean);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the suggestions are refreshed for whatever text the field
        // holds now.
        if (!hidden) {
            performSearch();
        }
    }


    @Override
    public void initData() {
        presenter.searchHot(getActivity());
    }

    @Override
    public void showError(String errorMsg, int flag) {

    }

    @Override
    public void onSearchFinished() {
        // After a search finishes, the suggestion list is hidden in favour of the no-terms view.
        showNoTerms();
    }

    @Override
    public void showRequestLoading() {
        showLoading();
    }

    @Override
    public void hideRequestLoading() {
        hideLoading();
    }

    private void showSearchTerms() {
        // These checks cover calls after unbind, when the bound view fields are null.
        if (mRvListTerms != null) {
            mRvListTerms.setVisibility(View.VISIBLE);
        }
        if (mLlNoterms != null) {
            mLlNoterms.setVisibility(View.GONE);
        }
    }

    private void showNoTerms() {
        if (mRvListTerms != null) {
            mRvListTerms.setVisibility(View.GONE);
        }
        if (mLlNoterms != null) {
            mLlNoterms.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchSuggest(SearchSuggestResp data) {
        // A response that arrives after the field was cleared is dropped, so the empty state is
        // not covered by stale suggestions.
        if (StringUtils.isEmpty(searchEditText.getText().toString())) {
            return;
        }
        showSearchTerms();
        searchTipAdapter.setTips(data.list);
    }

    @Override
    public void showSearchHot(SearchHotResp data) {
        hotList = data.hot;
        // A new adapter is built on each response, wrapping data.hot without copying it.
        hotTagAdapter = new TagAdapter<SearchTipBean>(hotList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTipBean item) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tag_layout, mTFLHotLayout, false);
                tv.setText(item.name);
                return tv;
            }
        };
        mTFLHotLayout.setAdapter(hotTagAdapter);
    }

    @Override
    public void resetSearch() {
        // Hides the hot search heading and the hot tags together.
        mRlHotSearchTip.setVisibility(View.GONE);
        mTFLHotLayout.setVisibility(View.GONE);
    }

    public interface SearchTipListener {
        void onSearchTipSelected(SearchTipBean bean);
    }
}
