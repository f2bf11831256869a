/*
 * Collects a user's address in two parts and submits them. The first part is a region (province,
 * city, district), filled either by locating the device or by picking from lists. The second is a
 * detail line typed by hand. After setting up the views it asks for coarse location permission; on
 * grant it reverse-geocodes a location saved in prefs or asks the presenter for a fresh fix, which
 * arrives as an EventObj and is geocoded into gpsAddress. A failure clears the coordinates to "0"
 * and offers the region picker instead, while a successful submit shows a report dialog whose
 * three-second countdown ends by opening authentication.
 */
package vip.lskdb.www.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.json.JsonUtil;
import vip.lskdb.www.mvp.AddressPresenter;
import vip.lskdb.www.mvp.LogoutPresenter;
import vip.lskdb.www.mvp.contract.AddressCallback;
import vip.lskdb.www.mvp.contract.ViewRefreshCallback;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.local.LocationBean;
import vip.lskdb.www.bean.request.mine.AddressSendBean;
import vip.lskdb.www.bean.response.mine.GpsToAddrResp;
import vip.lskdb.www.bean.response.mine.UserAddressAddResp;
import vip.lskdb.www.ui.assist.AddressRepository;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;
import vip.lskdb.www.utils.permission.PermissionHelper;
import vip.lskdb.www.utils.permission.SettingsIntentRequest;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.CountdownTimer;
import vip.lskdb.www.utils.KeyboardUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.SuperTextView;

/**
 * Serves as the view for both presenters and receives permission outcomes through
 * PermissionCallbacks, so most of its public methods are entry points called from outside rather
 * than from this class.
 */
public class AddAddressInfoActivity extends BaseActivity implements View.OnClickListener, AddressCallback, ViewRefreshCallback, PermissionCallbacks {

    /**
     * Static, so it is shared by every instance of this screen; while true, onResume asks for
     * location permission again, and here only the close button of the location-fail dialog clears
     * it.
     */
    public static boolean permissionRetryPending = false;
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;
    @BindView(R.id.tv_address_value)
    TextView mTvAddressValue;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.stv_finish)
    SuperTextView mStvFinish;

    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    private AlertDialog permissionDialog;
    /**
     * Shown while a fix is pending and dismissed when a location result, a null result or a
     * failure event arrives.
     */
    private CustomDialog locatingDialog;
    private CustomDialog openLocationDialog;
    private CustomDialog locationFailDialog;
    /**
     * Built once in initViews so that approveButton already exists when showAddAddress starts the
     * countdown that writes into it.
     */
    private CustomDialog reportSuccessDialog;

    /**
     * Region names and ids that submitAddress sends; set either by showGpsAddress from geocoding
     * or by the picker callback, whichever ran last.
     */
    private GpsToAddrResp gpsAddress;
    /**
     * Coordinates are kept as strings exactly as they are sent on submit; resetLocationUi sets
     * both to "0" after a failure.
     */
    private String longitude;
    private String latitude;

    private SuperTextView approveButton;

    private AddressPresenter presenter;
    private AddressRepository addressDataHolder;
    private com.bigkoo.pickerview.a_2 pickerView;
    private CountdownTimer countDownTimer;
    private LogoutPresenter logoutPresenter;


    /**
     * Request code matched in onPermissionsDenied to recognise the location request; the settings
     * code below is handed to SettingsIntentRequest.
     */
    private final int locationRequestCode = 0x1003;
    private final int settingsRequestCode = 0x1004;

    public static void start(Context context) {
        Intent starter = new Intent(context, AddAddressInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_add_address_layout;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        getToolbar().setNavigationIcon(null);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitleResId(R.string.simple_address_title);
        mTvAddressTopTip.setText(getString(R.string.simple_address_tip));

        presenter = new AddressPresenter(this);
        presenter.attachView(this);

        logoutPresenter = new LogoutPresenter(true);
        logoutPresenter.attachView(this);
        TextView logout = (TextView) findViewById(R.id.tv_right_text);
        logout.setText(R.string.setting_login_out);
        logout.setVisibility(View.VISIBLE);
        logout.setOnClickListener(this);

        initReportDialog();
        initAgreement();
        initAddressData();

        // Only starts the request; the outcome comes back through onRequestPermissionsResult to
        // onPermissionsGranted or onPermissionsDenied.
        PermissionHelper.requestPermissions(this, locationRequestCode, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Prefers the location stored in prefs: its numbers are turned into strings, so a longitude of
     * 116.4 becomes "116.4", and geocoded right away; with nothing stored, the presenter is asked
     * for a fresh fix, which arrives later as a LOCATION_SUCCESS or LOCATION_FAIL event.
     */
    private void loadSavedLocation() {
        String location = AppPrefs.getLocationAddress(this);
        if (!StringUtils.isEmpty(location)) {
            LocationBean locationBean = JsonUtil.fromJson(location, LocationBean.class);
            longitude = "" + locationBean.Longitude;
            latitude = "" + locationBean.Latitude;
            reverseGeocode();
        } else {
            presenter.requestLocation();
        }
    }

    private void reverseGeocode() {
        presenter.reverseGeocode(this, latitude, longitude);
    }

    /**
     * Appends plain leading text, then a clickable span over the whole hint, drawn in the main
     * color without underline; tapping it opens the agreement URL from prefs in a web view.
     */
    private void initAgreement() {
        String string = getString(R.string.register_bottom_before_new);
        String s = getString(R.string.register_agree_hint);
        mTvAgree.append(string);
        SpannableString sp1 = new SpannableString(s);

        sp1.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));   //设置文字颜色
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                //跳转到协议界面
                PageNavigator.openWebView(AddAddressInfoActivity.this, getString(R.string.register_protocol_title), AppPrefs.getAgreementUrl(AddAddressInfoActivity.this));
            }
        }, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgree.setHighlightColor(Color.TRANSPARENT);   //设置点击后的颜色为透明，否则会一直出现高亮
        mTvAgree.append(sp1);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onNavigationClick() {
        permissionDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the hardware back key never closes this screen. Other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAddressData() {
        addressDataHolder = new AddressRepository(this);
    }

    @Override
    public void initListeners() {
        mRlAddress.setOnClickListener(this);
        mStvFinish.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for permission again each time the screen resumes, for example after a trip to
        // system settings, for as long as the retry flag stays set.
        if (permissionRetryPending) {
            PermissionHelper.requestPermissions(this, locationRequestCode, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * LOGIN_OUT sends the user to home on the first tab with a refresh requested; event types not
     * listed here are ignored.
     */
    @Override
    protected void onEvent(EventObj eventObj) {
        switch (eventObj.getEvent()) {
            case LOCATION_SUCCESS:
                onLocationReceived((LocationBean) eventObj.getData());
                break;
            case LOCATION_FAIL:
                resetLocationUi();
                break;
            case LOGIN_OUT:
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.needRefresh = true;
                goHomeBean.tab = 0;
                AppUtils.goHome(this, goHomeBean);
                break;
        }
    }

    /**
     * Clears both address fields and zeroes the coordinates, so a submit made after picking a
     * region sends "0" for lat and lng, and then offers the picker through the fail dialog.
     */
    private void resetLocationUi() {
        if (locatingDialog != null && locatingDialog.isShowing()) {
            locatingDialog.dismiss();
        }
        mTvAddressValue.setText("");
        mEtDetailAddress.setText("");
        latitude = "0";
        longitude = "0";
        showLocationFailDialog();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        loadSavedLocation();
    }

    /**
     * When PermissionHelper.lacksPermissions reports true for the denied list, a dialog offering
     * the settings screen appears and cancelling it falls back to the picker path; otherwise only
     * a denied location request falls back, and other codes are ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PermissionHelper.lacksPermissions(this, perms)) {
            DialogFactory.showPermissionDialog(this, new SettingsIntentRequest(this, settingsRequestCode) {
                @Override
                public void cancel() {
                    resetLocationUi();
                }
            }, false);
        } else {
            switch (requestCode) {
                case locationRequestCode:
                    resetLocationUi();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called with the result of a permission request, which is triggered from
     * {@link PermissionHelper#requestPermissions}.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Same path as the saved-location case, but fed by a fresh fix taken from the event.
     */
    private void applyLocation(LocationBean data) {
        longitude = String.valueOf(data.Longitude);
        latitude = String.valueOf(data.Latitude);
        presenter.reverseGeocode(this, latitude, longitude);
    }

    /**
     * Guarded so that repeated failures do not stack dialogs; the first listener closes it and
     * opens the region picker, the second only closes it and clears the retry flag.
     */
    private void showLocationFailDialog() {
        if (locationFailDialog != null && locationFailDialog.isShowing()) {
            return;
        }
        locationFailDialog = DialogFactory.createIconDialog(this, getString(R.string.simple_address_location_fail_title), getString(R.string.simple_address_location_fail_button_text), R.mipmap.ic_location_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationFailDialog.dismiss();
                showAddressPicker();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationFailDialog.isShowing()) {
                    locationFailDialog.dismiss();
                    permissionRetryPending = false;
                }
            }
        });
        if (!locationFailDialog.isShowing()) {
            locationFailDialog.show();
        }
    }

    /**
     * Returns without building a picker when addressDataHolder is null or when the previous picker
     * returns true from f().
     */
    private void showAddressPicker() {
        if (addressDataHolder == null || (pickerView != null && pickerView.f())) {
            return;
        }
        pickerView = new com.bigkoo.pickerview.a_2.a(this, new com.bigkoo.pickerview.a_2.b() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                String address = addressDataHolder.getProvinces().get(options1).name +
                        addressDataHolder.getCities().get(options1).get(option2).name +
                        addressDataHolder.getAreas().get(options1).get(option2).get(options3).name;
                setAddressText(address);

                // Reuses an earlier geocoded result when there is one, so only the six region
                // fields below are replaced; the numeric ids become strings through concatenation
                // with "".
                if (gpsAddress == null) {
                    gpsAddress = new GpsToAddrResp();
                }
                gpsAddress.setProvince(addressDataHolder.getProvinces().get(options1).name);
                gpsAddress.setProvince_id(addressDataHolder.getProvinces().get(options1).id + "");
                gpsAddress.setCity(addressDataHolder.getCities().get(options1).get(option2).name);
                gpsAddress.setCity_id(addressDataHolder.getCities().get(options1).get(option2).id + "");
                gpsAddress.setDistrict(addressDataHolder.getAreas().get(options1).get(option2).get(options3).name);
                gpsAddress.setDistrict_id(addressDataHolder.getAreas().get(options1).get(option2).get(options3).id + "");
            }
        }).b("取消").a("确定").g(18).f(20).c("城市").a(false).e(getResources().getColor(R.color.main_color)).a(getResources().getColor(R.color.main_color)).b(getResources().getColor(R.color.main_color)).d(getResources().getColor(R.color.translucent_80_white)).c(0xffffffff).a();
        // 将数据装配到选择器中
        if (addressDataHolder.getProvinces() == null || addressDataHolder.getCities() == null || addressDataHolder.getAreas() == null) {
            return;
        }
        pickerView.a(addressDataHolder.getProvinces(), addressDataHolder.getCities(), addressDataHolder.getAreas());
        pickerView.e();
    }

    private void setAddressText(String address) {
        if (mTvAddressValue != null) {
            mTvAddressValue.setText(address);
            mTvAddressValue.setTextColor(getResources().getColor(R.color.font_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when opening system location settings from
        // onLocationFailed, so returning from there asks for a fix again; the result code is not
        // checked.
        if (requestCode == 0) {
            presenter.requestLocation();
        }
    }

    /**
     * Shared handler for the region row, the finish button and the toolbar's right text, which
     * initViews turned into a logout button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 地址
            case R.id.rl_address:
                // 判断当前输入框是否已经获得焦点
                if (KeyboardUtils.hasFocus(mEtDetailAddress)) {
                    // 界面一跳转隐藏输入法
                    KeyboardUtils.hideKeyboard(mEtDetailAddress);
                }
                showAddressPicker();
                break;
            // 完成
            case R.id.stv_finish:
                submitAddress();
                break;
            case R.id.tv_right_text:
                logoutPresenter.logout(this);
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-empty trimmed detail line and a region in gpsAddress; with a detail but no
     * region, nothing is sent and no message is shown. The request carries the three region ids,
     * the detail and the current coordinate strings.
     */
    private void submitAddress() {
        String address = mEtDetailAddress.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            ToastUtils.showErrorToast(this, getString(R.string.simple_address_second));
        } else {
            AddressSendBean sendBean = new AddressSendBean();
            if (gpsAddress != null) {
                sendBean.prov_id = gpsAddress.getProvince_id();
                sendBean.city_id = gpsAddress.getCity_id();
                sendBean.area_id = gpsAddress.getDistrict_id();
                sendBean.address = mEtDetailAddress.getText().toString().trim();
                sendBean.lat = latitude;
                sendBean.lng = longitude;
                presenter.addAddress(this, sendBean);
            }
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        ToastUtils.showErrorToast(this, errorMsg);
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
     * Shows the locating dialog while a fix is pending; tapping the dialog only dismisses it and
     * leaves the location request running.
     */
    @Override
    public void refreshAddressList() {
        // A new dialog is built unless one is already showing, and replaces the previous reference.
        if (locatingDialog != null && locatingDialog.isShowing()) {
            return;
        }
        locatingDialog = DialogFactory.createNoButtonDialog(this, getString(R.string.simple_address_location_ing), R.mipmap.ic_location_ing, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locatingDialog.dismiss();
            }
        });
        if (!locatingDialog.isShowing()) {
            locatingDialog.show();
        }
    }

    /**
     * Called for LOCATION_SUCCESS; a null payload takes the same path as a failure.
     */
    public void onLocationReceived(LocationBean data) {
        if (locatingDialog != null && locatingDialog.isShowing()) {
            locatingDialog.dismiss();
        }
        if (data != null) {
            applyLocation(data);
        } else {
            resetLocationUi();
        }
    }

    /**
     * Shows a prompt to switch on location services; its button opens system location settings
     * with request code 0, which onActivityResult answers with a new fix request.
     */
    @Override
    public void onLocationFailed() {
        openLocationDialog = DialogFactory.createMessageDialogWithClose(this,
                getString(R.string.simple_address_open_location_title),
                getString(R.string.simple_address_open_location_message),
                getString(R.string.simple_address_open_location_button),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLocationDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openLocationDialog.isShowing()) {
                            openLocationDialog.dismiss();
                        }
                    }
                });
        if (!openLocationDialog.isShowing()) {
            openLocationDialog.show();
        }
    }


    /**
     * The region text joins province, city and district without separators, and the geocoded
     * detail replaces whatever the user had typed.
     */
    @Override
    public void showGpsAddress(GpsToAddrResp address) {
        gpsAddress = address;
        setAddressText(address.getProvince() + address.getCity() + address.getDistrict());
        if (mEtDetailAddress != null) {
            mEtDetailAddress.setText(address.getDetail());
        }
    }

    /**
     * JSONObject.put can throw JSONException, so the tracking call sits inside the try, and a
     * failure only prints the stack trace.
     */
    private void trackAddressEvent() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("UserID", AppPrefs.getUserUid(this));
            SensorsTracker.trackEvent(this, "consummate_addressinfo", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initReportDialog() {
        reportSuccessDialog = DialogFactory.createApproveDialog(this, getString(R.string.detail_address_report_success_title), R.mipmap.ic_dialog_custom_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the timer stops onFinish from opening authentication a second time
                // after the button has already done so.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                PageNavigator.openAuthentication(AddAddressInfoActivity.this, "auth_from_address");
            }
        });
        approveButton = (SuperTextView) reportSuccessDialog.findView(R.id.stv_button_approve);
    }

    /**
     * Starts a 3000 ms countdown with 1000 ms ticks and shows the report dialog; when it ends,
     * authentication opens unless the dialog button has already cancelled it.
     */
    @Override
    public void showAddAddress(UserAddressAddResp resp) {
        trackAddressEvent();
        //弹框并倒计时
        countDownTimer = new CountdownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Stops writing into the dialog once the activity is finishing.
                if (isFinishing()) {
                    return;
                }

                // Whole seconds left plus "s", so 2400 ms gives "2s". With a 3000 ms total the
                // value is at most 3, so the text is always two characters and the spans over 0..2
                // cover it exactly.
                String content = millisUntilFinished / 1000 + "s";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
                spannableString.setSpan(new RelativeSizeSpan(0.93f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                approveButton.setText(TextUtils.concat("认证店铺信息 ", spannableString));
            }

            @Override
            public void onFinish() {
                PageNavigator.openAuthentication(AddAddressInfoActivity.this, "auth_from_address");
            }
        }.start();
        reportSuccessDialog.show();
    }

    @Override
    public void onRefresh() {

    }


    @Override
    protected void onStop() {
        // Detaches the app-wide location receiver and stops the shared client whenever this screen
        // stops, so location work does not keep running while the screen is hidden.
        GonaApplication.locationClient.unregisterListener(GonaApplication.locationReceiver);
        GonaApplication.locationClient.stopLocation();
        super.onStop();
    }
}
