/*
 * Runs a search screen that swaps one container between a source pane of tips and history and a
 * result pane, driven by a text field. A launch with a search condition opens straight on results.
 * A launch without one opens the source pane with the keyboard up. Pressing the search action or
 * the button adds the keyword to the source pane's history when that pane exists, sends an
 * analytics event and shows results. Hiding the source pane is a back-stack entry, so back pops it
 * to bring that pane back; with an empty stack, back closes the screen.
 */
package vip.lskdb.www.ui.activity.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.search.SearchTipBean;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.fragment.SearchResultTabFragment;
import vip.lskdb.www.ui.fragment.SearchSourceTabFragment;
import vip.lskdb.www.utils.KeyboardUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

public class SearchActivity extends BaseActivity implements SearchSourceTabFragment.SearchTipListener {

    @BindView(R.id.cse_no_write)
    HomeClearSearchEditText mCseNoWrite;
    @BindView(R.id.stv_search_button)
    SuperTextView mStvSearchButton;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.toolbarSearch)
    Toolbar mToorbarSearch;
    @BindView(R.id.iv_select_icon)
    ImageView mIvSeLectIcon;
    /**
     * Both fragments are created lazily on first display and then kept, so later switches only
     * show or hide them.
     */
    private SearchSourceTabFragment mSourceFragment;
    private SearchResultTabFragment mResultFragment;
    private SearchConditionBean mSearchCondition;
    /**
     * The source tag from the launch intent, sent with every search event.
     */
    public String mSource;

    /**
     * conditionBean may be null; initViews then opens the source pane instead of results.
     */
    public static void start(Context context, SearchConditionBean conditionBean, String source) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("extra_search_condition", conditionBean);
        intent.putExtra("extra_source", source);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        mToorbarSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mCseNoWrite);
                finish();
            }
        });
        mSearchCondition = (SearchConditionBean) getIntent().getSerializableExtra("extra_search_condition");
        mSource = getIntent().getStringExtra("extra_source");
        if (mSearchCondition == null) {
            showSourceFragment();
        } else {
            // When both keyword and barcode are set, the barcode is written last, so the field
            // shows the barcode.
            if (!StringUtils.isEmpty(mSearchCondition.keyword)) {
                mCseNoWrite.setText(mSearchCondition.keyword);
            }
            if(!StringUtils.isEmpty(mSearchCondition.barcode)){
                mCseNoWrite.setText(mSearchCondition.barcode);
            }
            showResultFragment(mSearchCondition);
        }
    }

    /**
     * Makes the field focusable again, since onSearchTipSelected turns focus off while results
     * show.
     */
    private void showKeyboardOnSearch() {
        if (mCseNoWrite != null) {
            mCseNoWrite.setFocusable(true);
            mCseNoWrite.setFocusableInTouchMode(true);
            mCseNoWrite.requestFocus();
            mCseNoWrite.requestFocusFromTouch();
            KeyboardUtils.showKeyboard(mCseNoWrite);
        }
    }

    /**
     * hideResultFragment commits first; the popBackStack then reverses the recorded hide of the
     * source pane, if there is one. The pop is skipped while the activity is finishing.
     */
    private void showSourceFragment() {
        showKeyboardOnSearch();
        hideResultFragment();
        if(!isFinishing()){
            getSupportFragmentManager().popBackStack();
        }
        if (mIvSeLectIcon != null) {
            mIvSeLectIcon.setVisibility(View.GONE);
        }
        if (mStvSearchButton != null) {
            mStvSearchButton.setVisibility(View.VISIBLE);
        }
        if (mSourceFragment == null) {
            mSourceFragment = new SearchSourceTabFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mSourceFragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(mSourceFragment)
                    .commit();
        }
    }

    /**
     * Icon and button visibility are swapped here, the reverse of showSourceFragment and
     * handleBack.
     */
    private void showResultFragment(SearchConditionBean conditionBean) {
        hideSourceFragment();
        mIvSeLectIcon.setVisibility(View.VISIBLE);
        mStvSearchButton.setVisibility(View.GONE);
        if (mResultFragment == null) {
            mResultFragment = new SearchResultTabFragment();
            // The condition goes in before the add, so a new fragment has it from the start. A
            // reused fragment gets new arguments and is only shown.
            setResultCondition(conditionBean);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mResultFragment)
                    .commit();
        } else {
            setResultCondition(conditionBean);
            getSupportFragmentManager().beginTransaction().show(mResultFragment)
                    .commit();
        }
    }

    /**
     * Replaces any earlier arguments with a new bundle that holds only the condition.
     */
    private void setResultCondition(SearchConditionBean conditionBean) {
        Bundle args = new Bundle();
        args.putSerializable("extra_search_condition", conditionBean);
        mResultFragment.setArguments(args);
    }

    // Hiding is put on the back stack so that "back" shows the source fragment again
    private void hideSourceFragment() {
        if (mSourceFragment != null) {
            // Pops any earlier hide entry before adding the new one, so repeated searches keep at
            // most one such entry on the stack.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().hide(mSourceFragment).addToBackStack(null)
                    .commit();
        }
    }

    private void hideResultFragment() {
        if (mResultFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(mResultFragment)
                    .commit();
        }
    }

    @Override
    public void initListeners() {
        mCseNoWrite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is reported as handled even when the keyword is empty, so the
                // IME does nothing more with it.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(mCseNoWrite);
                    final String keyword = mCseNoWrite.getText().toString();
                    if (!StringUtils.isEmpty(keyword)) {
                        SearchTipBean bean = new SearchTipBean();
                        bean.name = keyword;
                        trackSearch(keyword);
                        if (mSourceFragment != null) {
                            mSourceFragment.addHistory(bean);
                        }
                        onSearchTipSelected(bean);
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // Any focus gain, including the requestFocus in showKeyboardOnSearch, switches back to the
        // source pane.
        mCseNoWrite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSourceFragment();
                }
            }
        });

        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboardOnSearch();
            }
        });
        // Follows the same path as the IME search action, except that the keyboard is not hidden
        // first.
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String keyword = mCseNoWrite.getText().toString();
                if (!StringUtils.isEmpty(keyword)) {
                    trackSearch(keyword);
                    SearchTipBean bean = new SearchTipBean();
                    bean.name = keyword;
                    if (mSourceFragment != null) {
                        mSourceFragment.addHistory(bean);
                    }
                    onSearchTipSelected(bean);
                }
            }
        });
    }

    /**
     * Both flags are fixed at "0", so events from here never count as history or hot searches. If
     * mSource is null, JSONObject.put drops the search_from key.
     */
    private void trackSearch(String keyword){
        JSONObject object = new JSONObject();
        try {
            object.put("search_key", keyword);//搜索
            object.put("search_from", mSource);
            object.put("is_history", "0");//是否为历史搜索
            object.put("is_hot", "0");//是否为热门搜索 --  默认为(0)
            SensorsTracker.trackEvent(SearchActivity.this, "search", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {

    }

    // Consumes every key; only "back" is handled
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        // Only back is consumed; every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the source-pane controls, hides results, then pops the hide entry to show the
     * source pane again. With no entry on the stack, the activity closes.
     */
    private void handleBack() {
        mStvSearchButton.setVisibility(View.VISIBLE);
        mIvSeLectIcon.setVisibility(View.GONE);
        hideResultFragment();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_layout;
    }

    @Override
    public void onSearchTipSelected(SearchTipBean searchTipBean) {
        // The field loses focus while results show. A later tap runs showKeyboardOnSearch, which
        // makes it focusable again, and the focus gain returns to typing mode.
        mCseNoWrite.setFocusable(false);
        KeyboardUtils.hideKeyboard(mCseNoWrite);
        // With an empty name, the field stays unfocusable and the current pane is left as it is.
        if (!StringUtils.isEmpty(searchTipBean.name)) {
            mCseNoWrite.setText(searchTipBean.name);
            SearchConditionBean conditionBean = new SearchConditionBean();
            conditionBean.keyword = searchTipBean.name;
            showResultFragment(conditionBean);
        }
    }
}
