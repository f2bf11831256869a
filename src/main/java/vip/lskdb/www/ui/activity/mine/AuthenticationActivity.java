/*
 * Drives the store authentication screen. It loads the store's saved record, fills the form, and
 * shows one of four layouts depending on the verify status string: "-1" for edit, "0" for pending,
 * "1" for verified and "2" for rejected. The user can pick a door photo and a licence photo. Each
 * pick is uploaded through UserInfoPresenter, and the returned file id is kept in a field. When
 * the phone number changes, a code must be requested through SmsPresenter before submitting.
 * Submitting checks the form and sends a parameter map, and the reply updates verifyStatus, which
 * also decides how back navigation behaves. Click handlers write uploadType, and onActivityResult
 * reads it later. initData relies on the presenter that initViews creates, so initViews must run
 * first.
 */
package vip.lskdb.www.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.bean.response.mine.StoreReportResp;
import vip.lskdb.www.bean.response.mine.UploadResp;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.SmsPresenter;
import vip.lskdb.www.mvp.UserInfoPresenter;
import vip.lskdb.www.mvp.contract.MineUploadCallback;
import vip.lskdb.www.mvp.contract.SmsSendCallback;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.CountdownTimer;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.SignUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.CustomDialog;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.utils.permission.PermissionHelper;
import vip.lskdb.www.utils.permission.callback.PermissionCallbacks;
import vip.lskdb.www.view.CustomBgUploadView;
import vip.lskdb.www.view.ExpandableLinearLayout;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.PhotoPicker;

/**
 * 门店信息认证页
 */

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener, MineUploadCallback, SmsSendCallback, PermissionCallbacks {

    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.et_shop_people_name)
    EditText mEtShopPeopleName;
    @BindView(R.id.tv_address_top_tip)
    TextView mTvAddressTopTip;
    @BindView(R.id.et_shop_name)
    EditText mEtShopName;
    @BindView(R.id.et_shop_phone_value)
    EditText mEtShopPhoneValue;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rg_sex)
    RadioGroup mRgSex;
    @BindView(R.id.ebll_phone)
    ExpandableLinearLayout mEbllPhone;
    @BindView(R.id.et_code_value)
    EditText mEtCodeValue;
    @BindView(R.id.tv_edit_disp1)
    TextView mTVEditDisp1;
    @BindView(R.id.sdv_head_door)
    CustomBgUploadView mSdvHeadDoor;
    @BindView(R.id.tv_edit_disp2)
    TextView mTVEditDisp2;
    @BindView(R.id.sdv_licence_photo)
    CustomBgUploadView mSdvLicencePhoto;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.tv_door_tip)
    TextView mTvDoorTip;
    @BindView(R.id.view_ver)
    View mViewVer;
    @BindView(R.id.et_address_detail)
    TextView mEtAddressDetail;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.slv_content)
    ScrollView mSlvContent;
    @BindView(R.id.ll_auth_top_success)
    LinearLayout mLlAuthTopSuccess;
    @BindView(R.id.tv_upload_text1)
    TextView mTvUploadText1;
    @BindView(R.id.tv_progress1)
    TextView mTvProgress1;
    @BindView(R.id.tv_upload_text2)
    TextView mTvUploadText2;
    @BindView(R.id.tv_progress2)
    TextView mTvProgress2;
    @BindView(R.id.iv_verify_icon)
    ImageView mIvVerifyIcon;
    @BindView(R.id.stv_code_button)
    SuperTextView mStvCodeButton;
    @BindView(R.id.stv_report)
    SuperTextView mStvReport;
    @BindView(R.id.tv_licence_tip)
    TextView mTvLicenceTip;
    @BindView(R.id.fl_verify_ing_and_fail)
    FrameLayout mFlVerifyIngAndFail;
    @BindView(R.id.ll_verify_ing)
    LinearLayout mLlVerifyIng;
    @BindView(R.id.ll_verify_fail)
    LinearLayout mLlVerifyFail;
    @BindView(R.id.tv_verify_fail_reason)
    TextView mTvVerifyFailReason;
    @BindView(R.id.stv_report_again)
    SuperTextView mStvReportAgain;
    /**
     * Replaced by a new timer on each successful SMS send, and cancelled in onDestroy so its ticks
     * stop touching views.
     */
    private CountdownTimer countDownTimer;
    /**
     * Stays false until the edit icon is first clicked. After that the icon clears the phone
     * field, and the text watcher shows or hides it based on emptiness. Nothing sets it back to
     * false.
     */
    private boolean editingPhone = false;
    private PhotoPicker photoPicker;
    /**
     * These hold the file ids sent as img_url and biz_lic_img_url. They are filled either from the
     * loaded record or from a finished upload, and an empty value blocks submitStoreInfo.
     */
    private String doorImageId = "";
    private String licenceImageId = "";
    /**
     * Set only by uploads done on this screen. They are read only by trackUnconsummateStore to
     * report whether each photo was uploaded.
     */
    private String licenceFileId = "";
    private String doorFileId = "";
    private UserInfoPresenter storePresenter;
    private SmsPresenter smsPresenter;
    /**
     * "2" means male and "1" means female. It stays null until a radio choice or the record sets
     * it, and submitStoreInfo sends "2" when it is still null.
     */
    private String gender;
    private StoreReportResp storeReport;
    /**
     * Holds the "auth_from" extra. It is compared with "auth_from_address", "auth_from_bind" and
     * "auth_from_order" to pick the exit path and the post-submit behaviour.
     */
    private String authFrom;
    /**
     * 1 means the door photo and 2 the licence photo. It is written on a photo click and read in
     * onActivityResult, where it is also passed to the upload as its type.
     */
    private int uploadType;
    private AlertDialog exitDialog;
    /**
     * Id of an existing record. It is sent as "id" on submit only when non-empty.
     */
    private String sundryId;
    /**
     * Starts as "-1", so a back press before the record loads asks for confirmation. Afterwards it
     * holds the server's string, or "" when the server sent null.
     */
    private String verifyStatus = "-1";
    /**
     * Mobile number from the loaded record. A submitted number that differs from it requires a
     * verification code.
     */
    private String originalPhone;
    private CustomDialog successDialog;


    /**
     * Starts this screen. The authFrom string travels as the "auth_from" extra and is read back in
     * initViews.
     */
    public static void launch(Context context, String authFrom) {
        Intent authentication = new Intent(context, AuthenticationActivity.class);
        authentication.putExtra("auth_from", authFrom);
        context.startActivity(authentication);
    }

    @Override
    public void initViews() {

        // SmsPresenter gets this activity both as its constructor argument and as the attached
        // view, so SMS results come back to showSmsSend and onSmsSendFailed.
        smsPresenter = new SmsPresenter(this);
        smsPresenter.attachView(this);

        storePresenter = new UserInfoPresenter();
        storePresenter.attachView(this);

        // Read here, before any click or key handler can compare it.
        authFrom = getIntent().getStringExtra("auth_from");
        setTitleResId(R.string.detail_address_title);
        // Both photo views start at progress 100, the same value a finished upload reaches (a
        // fraction of 1.0 becomes 100).
        mSdvHeadDoor.setProgress(100);
        mSdvLicencePhoto.setProgress(100);

        //dialog
        showExitDialog();

        // The form and bottom bar stay hidden until showAuthentication picks a layout from the
        // server status.
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        // The phone field stays read-only until the edit icon is clicked (toggleEditPhone).
        mEtShopPhoneValue.setEnabled(false);
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The checked radio id is mapped to a gender code and its icons through selectMale
                // or selectFemale.
                if (checkedId == mRbMan.getId()) {
                    selectMale();
                } else if (checkedId == mRbWoman.getId()) {
                    selectFemale();
                }
            }
        });

        mEtShopPhoneValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before editing starts, the icon keeps its edit role and is not hidden by typing.
                if (editingPhone) {
                    if (!StringUtils.isEmpty(mEtShopPhoneValue.getText().toString())) {
                        mIvEdit.setVisibility(View.VISIBLE);
                    } else {
                        mIvEdit.setVisibility(View.GONE);
                    }
                }
                // Every change to the phone text re-evaluates the code button. For example, typing
                // an 11-character number that differs from originalPhone enables it.
                refreshSubmitButton();
            }
        });

        // The listener has no callbacks. Picked images come back through onActivityResult, which
        // treats request code 1 as a gallery pick and 2 as a camera shot.
        photoPicker = new PhotoPicker(this, new PhotoPicker.PickerListener() {
        });
    }

    @Override
    protected void onNavigationClick() {
        // The analytics event fires on every toolbar back press, even when the user then cancels
        // the exit dialog.
        trackUnconsummateStore();
        // Unfinished ("-1") and rejected ("2") records ask for confirmation. Pending, verified and
        // "" leave at once.
        if (verifyStatus.equals("-1") || verifyStatus.equals("2")) {
            exitDialog.show();
        } else {
            // When opened from the address flow, the user goes to home tab 0 with a refresh. All
            // other sources just finish.
            if (authFrom.equals("auth_from_address")) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                AppUtils.goHome(this, goHomeBean);
            } else if (authFrom.equals("auth_from_bind")) {
                finish();
            } else {
                finish();
            }
        }

    }

    /**
     * "是" leaves the same way a direct exit does: home tab 0 for the address flow, finish
     * otherwise. "否" only dismisses the dialog.
     */
    private void showExitDialog() {
        exitDialog = DialogFactory.createMessageAlert(this,
                getString(R.string.simple_address_dialog_message),
                "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (authFrom.equals("auth_from_address")) {
                            GoHomeBean goHomeBean = new GoHomeBean();
                            goHomeBean.tab = 0;
                            goHomeBean.needRefresh = true;
                            AppUtils.goHome(AuthenticationActivity.this, goHomeBean);
                        } else {
                            finish();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Back always ends up here. Unfinished (-1) or rejected (2) states ask for confirmation, and
     * other states leave at once. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Unlike onNavigationClick, this path sends no unconsummate_storeinfo analytics event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (verifyStatus.equals("-1") || verifyStatus.equals("2")) {
                exitDialog.show();
            } else {
                if (authFrom.equals("auth_from_address")) {
                    GoHomeBean goHomeBean = new GoHomeBean();
                    goHomeBean.tab = 0;
                    goHomeBean.needRefresh = true;
                    AppUtils.goHome(AuthenticationActivity.this, goHomeBean);
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * selectFemale and selectMale set the gender code sent on submit and swap the checked and
     * unchecked icons on both radios.
     */
    private void selectFemale() {
        gender = "1";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_unchecked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_checked, 0, 0, 0);
    }

    private void selectMale() {
        gender = "2";
        mRbMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_man_checked, 0, 0, 0);
        mRbWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sex_women_unchecked, 0, 0, 0);
    }

    @Override
    public void initListeners() {
        mIvEdit.setOnClickListener(this);
        mStvCodeButton.setOnClickListener(this);
        mSdvHeadDoor.setOnClickListener(this);
        mSdvLicencePhoto.setOnClickListener(this);
        mStvReport.setOnClickListener(this);
        mStvReportAgain.setOnClickListener(this);
    }

    /**
     * A non-empty field is cleared. That fires the text watcher, which hides the icon because
     * editingPhone is already true.
     */
    private void clearPhoneInput() {
        if (StringUtils.isEmpty(mEtShopPhoneValue.getText().toString())) {
            mIvEdit.setVisibility(View.GONE);
        } else {
            mIvEdit.setVisibility(View.VISIBLE);
            mEtShopPhoneValue.setText("");
        }
    }

    @Override
    public void initData() {
        AppPrefs.setBind(this, "1");
        // The record arrives in showAuthentication. Failures go to showError.
        storePresenter.getAuthentication(this);
    }

    @Override
    protected void onRetry() {
        // A retry sends the same record request again.
        storePresenter.getAuthentication(this);
    }

    /**
     * Used for status "1". It makes the form read-only, hides the bottom submit bar and shows the
     * success banner.
     */
    private void showVerifiedState() {
        setTitle(getString(R.string.detail_address_auth_page_title));
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mTvAddressTopTip.setVisibility(View.GONE);
        mViewVer.setVisibility(View.GONE);
        mRgSex.setVisibility(View.GONE);
        mIvEdit.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mTvDoorTip.setVisibility(View.GONE);
        mLlAuthTopSuccess.setVisibility(View.VISIBLE);
        mIvVerifyIcon.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.VISIBLE);

        mEtShopName.setEnabled(false);
        mEtShopPeopleName.setEnabled(false);
        mEtShopPhoneValue.setEnabled(false);
        mEtAddressDetail.setEnabled(false);
        mSdvHeadDoor.setEnabled(false);
        mSdvLicencePhoto.setEnabled(false);
    }

    /**
     * Only visibility and texts change here. Fields that showVerifiedState disabled are not
     * re-enabled.
     */
    private void showEditState() {
        setTitle(getString(R.string.detail_address_title));
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mTvAddressTopTip.setText(getString(R.string.detail_address_top_tip));
        mTvAddressTopTip.setVisibility(View.VISIBLE);
        mLlAuthTopSuccess.setVisibility(View.GONE);
        mIvVerifyIcon.setVisibility(View.GONE);
        mViewVer.setVisibility(View.VISIBLE);
        mRgSex.setVisibility(View.VISIBLE);
        mIvEdit.setVisibility(View.VISIBLE);
        mLlBottom.setVisibility(View.VISIBLE);
        mSlvContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_authention_layout;
    }

    @Override
    public void showError(String errorMsg, int errorType) {
        ToastUtils.showErrorToast(AuthenticationActivity.this, errorMsg);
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
    public void onClick(View v) {
        // Photo clicks record which slot is targeted before permissions are requested, because the
        // result handling reads uploadType later.
        switch (v.getId()) {
            case R.id.iv_edit:
                toggleEditPhone();
                break;
            case R.id.stv_code_button:
                sendVerifyCode();
                break;
            case R.id.sdv_licence_photo:
                uploadType = 2;
                requestPhotoPermission(uploadType);
                break;
            case R.id.sdv_head_door:
                uploadType = 1;
                requestPhotoPermission(uploadType);
                break;
            case R.id.stv_report:
                submitStoreInfo();
                break;
            case R.id.stv_report_again:
                showReportAgain();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from the rejected layout. showEditState makes the outer frame visible again, but
     * both of its child panels stay hidden, so only the form shows.
     */
    private void showReportAgain() {
        mSlvContent.setVisibility(View.VISIBLE);
        mFlVerifyIngAndFail.setVisibility(View.GONE);
        mLlVerifyFail.setVisibility(View.GONE);
        mLlVerifyIng.setVisibility(View.GONE);
        showEditState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper routes the result to onPermissionsGranted or onPermissionsDenied.
        PermissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    private void requestPhotoPermission(int type) {
        uploadType = type;
        // Asks for camera and storage access. The same 0x1002 code is used by the denial dialog.
        PermissionHelper.requestPermissions(AuthenticationActivity.this, 0x1002, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void submitStoreInfo() {

        // Checks run in a fixed order: name, contact, phone, code, licence, door. The first
        // failure shows a toast and stops the submit.
        String shopName = mEtShopName.getText().toString();
        String shopPeopleName = mEtShopPeopleName.getText().toString();
        String shopPhoneValue = mEtShopPhoneValue.getText().toString();
        String code = mEtCodeValue.getText().toString();
        // The address text is read but discarded, so the address is never part of the submitted
        // map.
        mEtAddressDetail.getText().toString();
        String sex = gender;
        String doorImage = doorImageId;
        String licenceImage = licenceImageId;
        String sundryIdValue = sundryId;

        if (StringUtils.isEmpty(shopName)) {
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_shop_name_error_null));
            return;
        }
        //门店名称至少两个字
        if (shopName.length() < 2) {
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_shop_name_error));
            return;
        }

        if (StringUtils.isEmpty(shopPeopleName)) {
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_shop_person_name_error));
            return;
        }

        // Requires exactly 11 characters, so a 10-character entry is rejected.
        if (StringUtils.isEmpty(shopPhoneValue)
                || shopPhoneValue.length() != 11) {
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_phone_error));
            return;
        }

        //非初次提交手机号，判断验证码
        if ((!StringUtils.isEmpty(originalPhone)
                && !originalPhone.equals(shopPhoneValue)
                && StringUtils.isEmpty(code))) {
            // A code is needed only when the record already had a phone and the user changed it. A
            // first-time number (originalPhone empty or "") needs none.
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_please_input_code));
            return;
        }

        // The licence is checked before the door photo, so with both missing the licence message
        // shows.
        if (StringUtils.isEmpty(licenceImage)) {
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_licence_error));
            return;
        }

        if (StringUtils.isEmpty(doorImage)) {
            ToastUtils.showErrorToast(AuthenticationActivity.this, getString(R.string.detail_address_door_error));
            return;
        }

        Map<String, Object> reportParam = new HashMap<>();
        reportParam.put("title", shopName);
        reportParam.put("contact", shopPeopleName);
        // Defaults to male ("2") when no gender was chosen or loaded.
        if (sex == null)
            sex = "2";
        reportParam.put("gender", sex);
        reportParam.put("mobile", shopPhoneValue);
        // The code is added only when typed, so an unchanged phone submits without "captcha".
        if (!StringUtils.isEmpty(code))
            reportParam.put("captcha", code);

        // The record id is sent only when a record exists, so a first submit has no "id" key.
        if (!StringUtils.isEmpty(sundryId))
            reportParam.put("id", sundryId);

        reportParam.put("img_url", doorImage);
        reportParam.put("biz_lic_img_url", licenceImage);
        // The reply arrives in showStoreReport.
        storePresenter.submitStoreReport(this, reportParam);

    }

    /**
     * Sends a code only when SignUtils.validateInput accepts the number. The number 3 is passed to
     * the presenter unchanged, and the reply lands in showSmsSend.
     */
    private void sendVerifyCode() {
        String phoneNum = mEtShopPhoneValue.getText().toString();
        //手机号校验通过后再发送验证码
        if (SignUtils.validateInput(this, phoneNum)) {
            smsPresenter.sendSmsCode(this, phoneNum, 3);
        }
    }

    /**
     * The first click unlocks the field, turns the icon into a delete icon, expands the code row
     * and sets editingPhone. Later clicks only clear the field. The code row is expanded only
     * once.
     */
    private void toggleEditPhone() {
        mEtShopPhoneValue.setEnabled(true);
        if (editingPhone) {
            clearPhoneInput();
        } else {
            if (StringUtils.isEmpty(mEtShopPhoneValue.getText().toString())) {
                mIvEdit.setVisibility(View.GONE);
            }
            mIvEdit.setBackgroundResource(R.mipmap.ic_delete_icon);
            mEbllPhone.toggle();
            editingPhone = true;
        }
    }

    @Override
    public void showSmsSend(SmsSendResp smsSend) {
        // period is a count of seconds and length is the code length. For example, period "60"
        // gives a 60000 ms timer ticking every 1000 ms.
        int period = StringUtils.toInt(smsSend.period);
        int len = StringUtils.toInt(smsSend.length);
        // Limits code input to the length the server reported.
        mEtCodeValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
        countDownTimer = new CountdownTimer(period * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left. For example, 45000 ms remaining becomes
                // "45s后重新发送".
                String time = millisUntilFinished / 1000 + "s后重新发送";
                mStvCodeButton.setText(time);
                // Disabling on every tick keeps the button from resending while the countdown
                // runs.
                disableCodeButton();
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again with its retry
                // label.
                mStvCodeButton.setText(getString(R.string.detail_address_again_code));
                enableCodeButton();
            }
        }.start();
    }

    private void enableCodeButton() {
        mStvCodeButton.setClickable(true);
        mStvCodeButton.setSolidColor(getResources().getColor(R.color.main_color));
    }

    private void disableCodeButton() {
        mStvCodeButton.setClickable(false);
        mStvCodeButton.setSolidColor(getResources().getColor(R.color.helper_color));
    }

    @Override
    public void onSmsSendFailed(String errorMsg, int errorType) {
        ToastUtils.showErrorToast(AuthenticationActivity.this, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is a gallery pick, decoded for preview at 685x370. Code 2 is a camera shot,
        // decoded at 269x371. The upload uses the file path, not the decoded bitmap.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                final String pathFromIntent = PhotoPicker.getPathFromIntent(AuthenticationActivity.this, data);
                Bitmap bitmap = ImageUtils.decodeSampled(pathFromIntent, 685, 370);
                // uploadType chooses which preview gets the image. The edit hint is hidden while
                // the upload runs.
                if (uploadType == 1) {
                    mTVEditDisp1.setVisibility(View.GONE);
                    mSdvHeadDoor.setImageBitmap(bitmap);
                } else if (uploadType == 2) {
                    mTVEditDisp2.setVisibility(View.GONE);
                    mSdvLicencePhoto.setImageBitmap(bitmap);
                }

                //上传
                storePresenter.uploadImage(this, pathFromIntent, uploadType);
            }
        } else if (2 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                final String pathFromCamera = photoPicker.getCameraPath(this);

                // The camera path comes from the picker itself rather than from the result intent.
                Bitmap bitmap = ImageUtils.decodeSampled(pathFromCamera, 269, 371);
                if (uploadType == 1) {
                    mTVEditDisp1.setVisibility(View.GONE);
                    mSdvHeadDoor.setImageBitmap(bitmap);
                } else if (uploadType == 2) {
                    mTVEditDisp2.setVisibility(View.GONE);
                    mSdvLicencePhoto.setImageBitmap(bitmap);
                }
                //上传
                Logger2.d("imagePathsourPath====", pathFromCamera);
                storePresenter.uploadImage(this, pathFromCamera, uploadType);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from touching views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showUploadResult(int type, UploadResp uploadResp) {

        // Type 1 is the door photo and type 2 the licence. Ids change only when the reply has a
        // non-empty url, so a reply without a url keeps the earlier id. A null reply leaves the
        // progress labels visible.
        switch (type) {
            case 1:
                if (uploadResp != null) {
                    if (!StringUtils.isEmpty(uploadResp.url)) {
                        doorImageId = uploadResp.file_id;
                        doorFileId = uploadResp.file_id;
                    }
                    mTVEditDisp1.setVisibility(View.VISIBLE);

                    hideDoorUploadProgress();
                }
                break;
            case 2:
                if (uploadResp != null) {
                    if (!StringUtils.isEmpty(uploadResp.url)) {
                        licenceImageId = uploadResp.file_id;
                        licenceFileId = uploadResp.file_id;
                    }
                    // Unlike the door branch, this one checks the hint view for null before
                    // touching it.
                    if (mTVEditDisp2 != null)
                        mTVEditDisp2.setVisibility(View.VISIBLE);
                    hideLicenceUploadProgress();
                }
                break;
            default:
                break;
        }

    }

    /**
     * This callback drives only the door-photo widgets. Licence upload progress is shown through
     * showLicenceUploadProgress. Progress is a fraction: 0.42 shows as "42 %" and sets the view
     * progress to 42.
     */
    @Override
    public void showDoorUploadProgress(float progress) {
        if (mTvUploadText1 != null) {
            mTvUploadText1.setVisibility(View.VISIBLE);
        }
        if (mTvProgress1 != null) {
            mTvProgress1.setText((int) (progress * 100) + " %");
            mTvProgress1.setVisibility(View.VISIBLE);

        }

        if (mSdvHeadDoor != null) {
            mSdvHeadDoor.setProgress((int) (progress * 100));

        }
    }

    /**
     * This drives the licence-photo widgets, the counterpart of showDoorUploadProgress for the
     * door photo.
     */
    @Override
    public void showLicenceUploadProgress(float progress) {
        mTvUploadText2.setVisibility(View.VISIBLE);
        mTvProgress2.setText((int) (progress * 100) + " %");
        mTvProgress2.setVisibility(View.VISIBLE);
        mSdvLicencePhoto.setProgress((int) (progress * 100));
    }

    @Override
    public void hideDoorUploadProgress() {
        mTvUploadText1.setVisibility(View.GONE);
        // The label text is overwritten before hiding. The next progress call replaces it with a
        // percentage.
        mTvProgress1.setText("1684276900%");
        mTvProgress1.setVisibility(View.GONE);
    }

    @Override
    public void hideLicenceUploadProgress() {
        mTvUploadText2.setVisibility(View.GONE);
        // Same reset as the door label. showLicenceUploadProgress rewrites the text.
        mTvProgress2.setText("1684276900%");
        mTvProgress2.setVisibility(View.GONE);
    }

    @Override
    public void showAuthentication(AuthenticationResp authenticationResp) {
        if (authenticationResp != null) {

            // Each field is written only when the server value is non-empty, so blank values keep
            // whatever the form already shows.
            if (!StringUtils.isEmpty(authenticationResp.getSundry_id())) {
                sundryId = authenticationResp.getSundry_id();
            }

            if (!StringUtils.isEmpty(authenticationResp.getSundry_name())) {
                mEtShopName.setText(authenticationResp.getSundry_name());
            }

            if (!StringUtils.isEmpty(authenticationResp.getRecv_name())) {
                mEtShopPeopleName.setText(authenticationResp.getRecv_name());
            }

            // A missing gender selects male. A value other than "1" or "2" changes nothing.
            if (!StringUtils.isEmpty(authenticationResp.getGender())) {
                selectGender(authenticationResp.getGender());
            } else {
                selectMale();
            }

            // originalPhone is set only here. Setting the text first fires the watcher while
            // originalPhone still holds its old value.
            if (!StringUtils.isEmpty(authenticationResp.getMobile())) {
                mEtShopPhoneValue.setText(authenticationResp.getMobile());
                originalPhone = authenticationResp.getMobile();
            }

            if (!StringUtils.isEmpty(authenticationResp.getAddress())) {
                mEtAddressDetail.setText(authenticationResp.getAddress());
            }

            // The preview loads from the url, but the id is what submit needs. A loaded id lets
            // the user submit without uploading again.
            if (!StringUtils.isEmpty(authenticationResp.getLogo_img_id())) {
                ImageUtils.loadWithPlaceholder(this, mSdvHeadDoor, R.mipmap.ic_head_door, authenticationResp.getLogo_img_url());
                doorImageId = authenticationResp.getLogo_img_id();
            }

            if (!StringUtils.isEmpty(authenticationResp.getBiz_lic_img_id())) {
                ImageUtils.loadWithPlaceholder(this, mSdvLicencePhoto, R.mipmap.ic_licence_photo, authenticationResp.getBiz_lic_img_url());
                licenceImageId = authenticationResp.getBiz_lic_img_id();
            }

            // The phone now equals originalPhone, so this call turns the code button off.
            refreshSubmitButton();

            if (!StringUtils.isEmpty(authenticationResp.getMessage())) {
                mTvVerifyFailReason.setText("原因： " + authenticationResp.getMessage());
            }

            String respStatus = authenticationResp.getVerify_status();
            // A null status becomes "", which leads to showEditState. Back navigation then leaves
            // without asking, because "" is neither "-1" nor "2".
            verifyStatus = respStatus != null ? respStatus : "";

            // A non-empty status outside "-1" to "2" (for example "3") matches no branch in
            // applyVerifyStatus, so the initial hidden layout stays.
            if (!StringUtils.isEmpty(verifyStatus)) {
                applyVerifyStatus(verifyStatus);
            } else {
                showEditState();
            }

        }
    }

    /**
     * Despite its name, this only toggles the SMS code button. For example, with originalPhone
     * null and "13800000000" typed, it turns originalPhone into "" and enables the button. An
     * equal or non-11-character number disables it.
     */
    private void refreshSubmitButton() {
        String mobile = mEtShopPhoneValue.getText().toString().trim();
        if (StringUtils.isEmpty(originalPhone))
            originalPhone = "";
        if (mobile.length() == 11 && !mobile.equals(originalPhone)) {
            enableCodeButton();
        } else {
            disableCodeButton();
        }
    }

    private void applyVerifyStatus(String verifyStatus) {
        if (verifyStatus.equals("-1")) {
            // Unfinished records show both photo edit hints, so the user can see the photos are
            // replaceable.
            mTVEditDisp1.setVisibility(View.VISIBLE);
            mTVEditDisp2.setVisibility(View.VISIBLE);
            showEditState();
        } else if (verifyStatus.equals("0")) {
            showVerifying();
        } else if (verifyStatus.equals("1")) {
            showVerifiedState();
        } else if (verifyStatus.equals("2")) {
            showVerifyFailed();
        }
    }

    /**
     * Rejected layout: the form is hidden and the failure panel with its reason shows. The edit
     * hints are set visible in advance for when showReportAgain brings the form back.
     */
    private void showVerifyFailed() {
        setTitle(getString(R.string.detail_address_auth_page_title));
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mLlVerifyIng.setVisibility(View.GONE);
        mLlVerifyFail.setVisibility(View.VISIBLE);

        mTVEditDisp1.setVisibility(View.VISIBLE);
        mTVEditDisp2.setVisibility(View.VISIBLE);
    }

    /**
     * Pending layout: form and submit bar are hidden, and only the in-review panel shows.
     */
    private void showVerifying() {
        setTitle(getString(R.string.detail_address_auth_page_title));
        mSlvContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);
        mFlVerifyIngAndFail.setVisibility(View.VISIBLE);
        mLlVerifyIng.setVisibility(View.VISIBLE);
        mLlVerifyFail.setVisibility(View.GONE);
    }

    @Override
    public void showUploadFailed(int uploadResult) {
        // The preview switches to a failure image and the labels hide. The stored file id is not
        // cleared, so an earlier loaded or uploaded id still passes submit.
        if (uploadResult == 1) {
            mSdvHeadDoor.setImageResource(R.mipmap.ic_upload_door_fail);
            mTvProgress1.setVisibility(View.GONE);
            mTvUploadText1.setVisibility(View.GONE);
            mTVEditDisp1.setVisibility(View.GONE);
        } else if (uploadResult == 2) {
            mSdvLicencePhoto.setImageResource(R.mipmap.ic_upload_licence_fail);
            mTvProgress2.setVisibility(View.GONE);
            mTvUploadText2.setVisibility(View.GONE);
            mTVEditDisp2.setVisibility(View.GONE);
        }
    }

    /**
     * Sends only the user id with the consummate_storeinfo event. JSON errors are printed and
     * otherwise ignored.
     */
    private void trackConsummateStore(StoreReportResp storeReportResp) {
        try {
            JSONObject sensorsParams = new JSONObject();
            sensorsParams.put("UserID", AppPrefs.getUserUid(AuthenticationActivity.this));
            SensorsTracker.trackEvent(AuthenticationActivity.this, "consummate_storeinfo", sensorsParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a snapshot of the typed form. The photo flags are 1 only for uploads done on this
     * screen, so photos loaded from the record count as 0.
     */
    private void trackUnconsummateStore() {
        try {
            JSONObject sensorsParams = new JSONObject();
            sensorsParams.put("UserID", AppPrefs.getUserUid(AuthenticationActivity.this));
            sensorsParams.put("Store_Name", mEtShopName.getText().toString());
            sensorsParams.put("Contact", mEtShopPeopleName.getText().toString());
            sensorsParams.put("Contact_Phone", mEtShopPhoneValue.getText().toString());


            if (StringUtils.isEmpty(licenceFileId)) {
                sensorsParams.put("Composite_Photo", 0);
            } else {
                sensorsParams.put("Composite_Photo", 1);
            }

            if (StringUtils.isEmpty(doorFileId)) {
                sensorsParams.put("Door_Photo", 0);
            } else {
                sensorsParams.put("Door_Photo", 1);
            }

            SensorsTracker.trackEvent(AuthenticationActivity.this, "unconsummate_storeinfo", sensorsParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showStoreReport(StoreReportResp storeReportResp) {
        trackConsummateStore(storeReportResp);
        storeReport = storeReportResp;
        // The int status is stored as text, for example 0 becomes "0". That changes later back
        // behaviour: "0" leaves directly.
        verifyStatus = storeReport.getVerifyStatus() + "";
        // Only status 0 changes the screen. Order-flow callers get a dialog without a close button
        // whose button posts REPORT_AUTHENTION_ADDTESS_SUCCESS and finishes. Every other caller
        // sees the pending layout.
        if (storeReportResp.getVerifyStatus() == 0) {
            if (authFrom.equals("auth_from_order")) {

                successDialog = DialogFactory
                        .createMessageDialogNoClose(
                                AuthenticationActivity.this,
                                getString(R.string.detail_address_report_success_title),
                                getString(R.string.detail_address_report_success_msg),
                                getString(R.string.detail_address_report_success_btn), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBusUtils.postEvent(new EventObj(EventType.REPORT_AUTHENTION_ADDTESS_SUCCESS, null));
                                        finish();
                                    }
                                });
                successDialog.show();
            } else {
                showVerifying();
            }
        }
    }

    private void selectGender(String gender) {
        // "2" maps to male and "1" to female. Any other value leaves the current selection.
        if (gender.equals("2")) {
            selectMale();
        } else if (gender.equals("1")) {
            selectFemale();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The picker is anchored to the door view for both photo types. uploadType, already set,
        // decides where the result goes. The isFinishing check skips showing it on a closing
        // screen.
        if (!isFinishing())
            photoPicker.showPicker(mSdvHeadDoor);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //用户未同意硬件权限申请
        if (PermissionHelper.lacksPermissions(this, perms)) {
            // The failure dialog appears only when lacksPermissions still reports missing
            // permissions, and it gets the same 0x1002 request code.
            DialogFactory.showPermissionFailed(
                    AuthenticationActivity.this, 0x1002
            );
        }
    }
}
