/*
 * Runs a search screen scoped to one shop. It reads the search condition, shop data, cart select
 * type and cart from the launching Intent. It requests the shop's cart on creation and on every
 * resume. It switches one content frame between a suggestion fragment and a result fragment.
 * showMerchantCart stores each cart and then either refreshes visible results or shows suggestions
 * again. Queries from the keyboard search action, the search button or a selected tip all reach
 * onSearchTipSelected, which builds a fresh condition for the result fragment. The back stack
 * decides whether Back returns to suggestions or finishes. After each state save, reflection
 * resets the fragment host's saved-state flag.
 */
package vip.lskdb.www.ui.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.MerchantPresenter2;
import vip.lskdb.www.mvp.contract.MerchantCallback;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.bean.response.merchant.MchtOnlyRightResp;
import vip.lskdb.www.bean.response.merchant.MchtTwoInfoResp;
import vip.lskdb.www.bean.response.merchant.MerchantCartResp;
import vip.lskdb.www.bean.response.merchant.MerchantInfoResp;
import vip.lskdb.www.bean.response.search.SearchTipBean;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.fragment.MchtSearchResultTabFragment;
import vip.lskdb.www.ui.fragment.MchtSearchSourceTabFragment;
import vip.lskdb.www.utils.KeyboardUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

/**
 * @Description 商铺搜索页面
 */
public class MchtSearchActivity extends BaseActivity implements MerchantCallback, MchtSearchSourceTabFragment.SearchTipSelectListener {

    /**
     * Simple class names at which the superclass walk in fixFragmentState stops; mFragments is
     * then read from whichever of these is reached first.
     */
    private String[] superClassNames = new String[]{"Activity", "FragmentActivity"};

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
     * Launch condition; the whole object goes to the suggestion fragment, but result queries reuse
     * only its mcht_id.
     */
    private SearchConditionBean searchCondition;
    private MchtSearchSourceTabFragment sourceTabFragment;
    private MchtSearchResultTabFragment resultTabFragment;
    /**
     * Cached together with fragmentsHolder after the first successful lookup, so later saves
     * invoke the method directly instead of repeating the reflection.
     */
    private Method fragmentsNoteMethod = null;
    private Object fragmentsHolder = null;
    private MerchantPresenter2 presenter;
    /**
     * Shop data from the launch Intent; its mcht_info supplies the id and name for tracking and
     * the shop name for result queries.
     */
    public MerchantInfoResp merchantInfo;
    private String shopCartSelectType;
    /**
     * Replaced by every showMerchantCart call, so fragments that attachArguments prepares
     * afterwards carry the latest cart.
     */
    private MerchantCartResp merchantCart;

    /**
     * The extra keys must match those read in initViews and those written by attachArguments; the
     * three beans travel as Serializable and the select type as a String.
     */
    public static void start(Context context, SearchConditionBean searchCondition, MerchantInfoResp merchantInfo,String shopCartSelectType,MerchantCartResp merchantCart) {
        Intent intent = new Intent(context, MchtSearchActivity.class);
        intent.putExtra("extra_search_condition", searchCondition);
        intent.putExtra("extra_mcht_shop_data",merchantInfo);
        intent.putExtra("extra_shop_cart_select_type",shopCartSelectType);
        intent.putExtra("extra_mcht_shop_map",merchantCart);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_layout;
    }

    @Override
    public void initViews() {
        // The base toolbar is hidden because this layout has its own search toolbar, whose
        // navigation icon hides the keyboard before finishing.
        getToolbar().setVisibility(View.GONE);
        presenter = new MerchantPresenter2();
        presenter.attachView(this);
        mToorbarSearch.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mCseNoWrite);
                finish();
            }
        });
        // The extras must be read before loadData, because the request uses
        // searchCondition.mcht_id; the condition extra is therefore required.
        searchCondition = (SearchConditionBean) getIntent().getSerializableExtra("extra_search_condition");
        merchantInfo = (MerchantInfoResp) getIntent().getSerializableExtra("extra_mcht_shop_data");
        shopCartSelectType = getIntent().getStringExtra("extra_shop_cart_select_type");
        merchantCart = (MerchantCartResp) getIntent().getSerializableExtra("extra_mcht_shop_map");
        loadData();
    }

    @Override
    public void initData() {

    }

    private void loadData() {
        // No fragment is added in initViews; the first one appears from showMerchantCart, the cart
        // callback of MerchantCallback.
        presenter.loadMerchantCart(this,searchCondition.mcht_id,shopCartSelectType);
    }


    @Override
    protected void onResume() {
        // Each resume requests the cart again, so it stays current after returning from another
        // screen and may bring back the suggestion tab when results are not visible.
        loadData();
        super.onResume();
    }

    /**
     * 让搜索框获取焦点并且显示键盘
     */
    private void showKeyboardOnSearch() {
        // Focusability is restored because onSearchTipSelected turns it off; gaining focus then
        // fires the focus listener that shows suggestions.
        mCseNoWrite.setFocusable(true);
        mCseNoWrite.setFocusableInTouchMode(true);
        mCseNoWrite.requestFocus();
        mCseNoWrite.requestFocusFromTouch();
        KeyboardUtils.showKeyboard(mCseNoWrite);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This runs after super so the fragment host's saved-state flag is reset; otherwise later
        // commit() calls on fragment transactions would fail as state loss.
        fixFragmentState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        fixFragmentState();
    }

    // Calls the FragmentController's noteStateNotSaved() via reflection after the state was saved
    private void fixFragmentState() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        try {
            if (fragmentsNoteMethod != null && fragmentsHolder != null) {
                fragmentsNoteMethod.invoke(fragmentsHolder);
            } else {
                // Walks up from the direct superclass of the runtime class until a simple name
                // matches one of superClassNames.
                Class cls = getClass();
                do {
                    cls = cls.getSuperclass();
                } while (!superClassNames[0].equals(cls.getSimpleName())
                        && !superClassNames[1].equals(cls.getSimpleName()));
                // Any reflection failure lands in the empty catch below, so saving state goes on
                // unaffected and the cache stays empty for the next attempt.
                Field fragmentField = findField(cls, "mFragments");
                if (fragmentField != null) {
                    fragmentsHolder = fragmentField.get(this);
                    fragmentsNoteMethod = findMethod(fragmentsHolder, "noteStateNotSaved");
                    if (fragmentsNoteMethod != null) {
                        fragmentsNoteMethod.invoke(fragmentsHolder);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Looks only at fields declared on the given class and makes the match accessible; a missing
     * name surfaces as NoSuchFieldException from getDeclaredField.
     */
    private Field findField(Class<?> originClazz, String filedName) throws NoSuchFieldException {
        if (originClazz == null) {
            throw new NoSuchFieldException();
        }
        Field field = null;
        Class clazz = originClazz;
        try {
            field = clazz.getDeclaredField(filedName);
            field.setAccessible(true);
        } finally {
            clazz = clazz.getSuperclass();
        }
        return field;
    }

    /**
     * Tries the receiver's runtime class and then each superclass below Object, returning the
     * first declared method matching the name and parameter types, or null.
     */
    private Method findMethod(Object originClazz, String methodName, Class<?>... parameterTypes) {
        Class clazz = originClazz.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Shows the suggestion view again. It focuses the field, hides results and, unless finishing,
     * pops the entry that hideSourceTab pushed. It swaps the select icon for the search button. It
     * then adds the fragment on first use, or shows the existing one.
     */
    private void showSourceTab(SearchConditionBean searchCondition) {
        showKeyboardOnSearch();
        if (!isFinishing()) {
            hideResultTab();
            getSupportFragmentManager().popBackStack();
        }
        mIvSeLectIcon.setVisibility(View.GONE);
        mStvSearchButton.setVisibility(View.VISIBLE);
        if (sourceTabFragment == null) {
            sourceTabFragment = new MchtSearchSourceTabFragment();
            // Arguments are set only when the fragment is created, so later cart updates do not
            // reach it this way.
            attachArguments(searchCondition, sourceTabFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, sourceTabFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(sourceTabFragment).commit();
        }
    }

    /**
     * Hides the suggestions first, then creates the result fragment on first use, or refreshes its
     * arguments and shows it.
     */
    private void showResultTab(SearchConditionBean searchCondition) {
        hideSourceTab();
        if (resultTabFragment == null) {
            resultTabFragment = new MchtSearchResultTabFragment();
            attachArguments(searchCondition, resultTabFragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, resultTabFragment).commit();
        } else {
            // The existing fragment gets arguments carrying the new keyword and the latest
            // merchantCart before it is shown.
            attachArguments(searchCondition, resultTabFragment);
            getSupportFragmentManager().beginTransaction().show(resultTabFragment).commit();
        }
    }

    /**
     * These keys are the same as the Intent extras, so both fragments read their data under the
     * launch keys.
     */
    private void attachArguments(SearchConditionBean searchCondition, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_search_condition", searchCondition);
        bundle.putSerializable("extra_mcht_shop_data",merchantInfo);
        bundle.putString("extra_shop_cart_select_type",shopCartSelectType);
        bundle.putSerializable("extra_mcht_shop_map",merchantCart);
        fragment.setArguments(bundle);
    }

    private void hideSourceTab() {
        if (sourceTabFragment != null) {
            // The earlier entry is popped before a new hide is recorded, so repeated searches do
            // not pile up entries; Back later pops this one to show the suggestions again.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().hide(sourceTabFragment).addToBackStack(null).commit();
        }
    }

    private void hideResultTab() {
        if (resultTabFragment != null) {
            // Unlike hiding the suggestion tab, this is not added to the back stack.
            getSupportFragmentManager().beginTransaction().hide(resultTabFragment).commit();
        }
    }

    @Override
    public void initListeners() {
        mCseNoWrite.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed, even when the text is empty; other
                // actions return false and get default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtils.hideKeyboard(mCseNoWrite);

                    String key = mCseNoWrite.getText().toString();
                    if(!StringUtils.isEmpty(key)){
                        SearchTipBean bean = new SearchTipBean();
                        bean.name = key;
                        if (sourceTabFragment != null) {
                            sourceTabFragment.showNearHistory(bean);
                        }
                        trackSearch(bean);
                        onSearchTipSelected(bean);
                    }
                    handled = true;
                }
                return handled;
            }
        });


        //搜索输入框获取焦点
        mCseNoWrite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus from a tap or from showKeyboardOnSearch switches back to the
                    // suggestion tab.
                    showSourceTab(searchCondition);
                }
            }
        });

        //搜索输入框点击
        mCseNoWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //触发获取焦点的过程
                showKeyboardOnSearch();
            }
        });

        //搜索按钮点击
        mStvSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the keyboard search action; onSearchTipSelected hides the keyboard
                // here.
                String key = mCseNoWrite.getText().toString();
                if(!StringUtils.isEmpty(key)){
                    SearchTipBean bean = new SearchTipBean();
                    bean.name = key;
                    if (sourceTabFragment != null) {
                        sourceTabFragment.showNearHistory(bean);
                    }
                    trackSearch(bean);
                    onSearchTipSelected(bean);
                }
            }
        });
    }

    /**
     * Builds the shop_search event and leaves out the shop id and name when merchantInfo is null;
     * is_history is "0" because both callers pass typed text, not a selected tip.
     */
    private void trackSearch(SearchTipBean bean) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (merchantInfo != null) {
                jsonObject.put("mcht_id",merchantInfo.mcht_info.getMcht_id());
                jsonObject.put("mcht_name",merchantInfo.mcht_info.getName());
            }
            jsonObject.put("search_key", bean.name);
            jsonObject.put("is_history", "0");
            SensorsTracker.trackEvent(this, "shop_search",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Back is consumed and routed to handleBack instead of finishing directly; other keys get
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Restores the search button, hides results, then pops a back stack entry if there is one, or
     * finishes. Example: after one search the count is 1, so Back pops and the suggestions return;
     * on a second Back the count is 0 and the activity finishes.
     */
    private void handleBack() {
        mStvSearchButton.setVisibility(View.VISIBLE);
        hideResultTab();
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStack();
        }else {
            finish();
        }
    }


    @Override
    public void onSearchTipSelected(SearchTipBean bean) {
        // Turning focusability off drops focus, so a later tap refocuses the field and fires the
        // focus listener again.
        mCseNoWrite.setFocusable(false);
        KeyboardUtils.hideKeyboard(mCseNoWrite);
        if(!StringUtils.isEmpty(bean.name)){
            mCseNoWrite.setText(bean.name);
            // The new condition takes its keyword from the query and keeps the launch mcht_id;
            // merchantInfo must be non-null here for the shop name.
            SearchConditionBean searchConditionBean = new SearchConditionBean();
            searchConditionBean.keyword = bean.name;
            searchConditionBean.mcht_id = searchCondition.mcht_id;
            searchConditionBean.mcht_name = merchantInfo.mcht_info.getName();
            showResultTab(searchConditionBean);
        }
    }


    @Override
    public void showError(String msg, int errorType) {

    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showMerchantInfo(MerchantInfoResp info) {

    }

    @Override
    public void showMerchantCart(MerchantCartResp merchantCart) {
        // The cart is stored before branching, so fragments created later receive it through
        // attachArguments.
        this.merchantCart = merchantCart;
        // Visible results get the cart pushed directly; in any other case, including the first
        // response after launch, suggestions are shown, which also focuses the field and raises
        // the keyboard.
        if(resultTabFragment !=null && resultTabFragment.isVisible()){
            resultTabFragment.updateCart(merchantCart);
        }else {
            showSourceTab(searchCondition);
        }
    }

    @Override
    public void showMchtTwoInfo(MchtTwoInfoResp mchtTwoInfoResp) {

    }

    @Override
    public void showMchtOnlyRight(MchtOnlyRightResp info) {

    }

    @Override
    public void showMchtEvaluate(MchtEvaluateResp info) {

    }
}
