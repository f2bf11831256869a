/*
 * Shows a full-screen guide with savings figures and two choice buttons that both lead to login.
 * initViews hides the toolbar and attaches a HomePresenter to this screen, and initData asks that
 * presenter for the home numbers. Results come back through the HomeCallback methods, of which
 * only showHomeNum does anything: it writes the price and count into the bound text views. A tap
 * on either choice first records its own analytics event with the device filter value, then opens
 * the login page, and the back key is swallowed so it cannot dismiss the guide.
 */
package vip.lskdb.www.ui.activity.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.HomePresenter;
import vip.lskdb.www.mvp.contract.HomeCallback;
import vip.lskdb.www.bean.response.home.HomeCompareSkuBean;
import vip.lskdb.www.bean.response.home.HomeNewResp;
import vip.lskdb.www.bean.response.home.HomeNumBean;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.SensorsTracker;

public class GuideActivity extends BaseActivity implements View.OnClickListener, HomeCallback {

    /**
     * Created and attached in initViews; initData uses it, so it must exist before initData runs.
     */
    private HomePresenter presenter;

    @BindView(R.id.guide_price)
    TextView mGuidePrice;
    @BindView(R.id.guide_red_bull_num)
    TextView mGuideRedBullNum;
    @BindView(R.id.store_tv)
    TextView mStoreTv;
    @BindView(R.id.other_tv)
    TextView mOtherTv;
    @BindView(R.id.guide_img)
    ImageView mGuideImg;

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        presenter = new HomePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mStoreTv.setOnClickListener(this);
        mOtherTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Passes this activity as the context for the request; the answer arrives through the
        // HomeCallback methods below.
        presenter.loadHomeNumbers(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View v) {
        // Both choices end on the login page and differ only in which tracking event is sent,
        // which happens before the page changes.
        switch (v.getId()) {
            case R.id.store_tv:
                trackUserIdentity();
                PageNavigator.openLogin(this);
                break;
            case R.id.other_tv:
                trackOtherIdentity();
                PageNavigator.openLogin(this);
                break;
        }
    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showHomeNew(HomeNewResp data) {
    }

    @Override
    public void showCompareSku(HomeCompareSkuBean data) {

    }

    @Override
    public void showHomeNum(HomeNumBean data) {
        // A missing response or missing parity_info leaves the views showing their layout text.
        // Null fields become empty strings so setText never shows "null"; a null hnNumber shows
        // just the suffix.
        if (data == null || data.parity_info == null) return;
        mGuidePrice.setText(data.parity_info.savePrice == null ? "" : data.parity_info.savePrice);
        // The count is shown with a fixed suffix appended, so hnNumber "12" shows "12" followed by
        // that suffix.
        mGuideRedBullNum.setText((data.parity_info.hnNumber == null ? "" : data.parity_info.hnNumber) + "万箱红牛");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so the guide cannot be dismissed with it; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the store_tv choice as event fillinthe_identity_user; if building the JSON fails,
     * the stack trace is printed and no event is sent.
     */
    private void trackUserIdentity() {
        try {
            JSONObject props = new JSONObject();
            props.put("filter", DeviceInfo.getFilter(this));
            SensorsTracker.trackEvent(this, "fillinthe_identity_user", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as trackUserIdentity but under a different event name, so the two choices can be told
     * apart.
     */
    private void trackOtherIdentity() {
        try {
            JSONObject props = new JSONObject();
            props.put("filter", DeviceInfo.getFilter(this));
            SensorsTracker.trackEvent(this, "fillinthe_identity_other", props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
