/*
 * Phone-number login screen that requests an SMS code and then opens the code-entry page. The Next
 * button stays grey and disabled until the field holds exactly 11 characters. A tap locks the
 * button, validates the number and asks SmsPresenter to send a code with type 2. A successful send
 * records a tracking event, stores in AppPrefs whether the title reads the login text, opens the
 * code page with the server's code length and countdown, and re-enables the button after 500 ms.
 * The screen closes on a LOGIN_SUCCESS event and fills in a phone number returned by the register
 * page.
 */
package vip.lskdb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.contract.SmsSendCallback;
import vip.lskdb.www.mvp.SmsPresenter;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.DeviceInfo;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.SignUtils;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

/**
 * desc: 登录页面
 */
public class LoginActivity extends BaseActivity implements SmsSendCallback {
    /**
     * Request code for the register page; onActivityResult matches it to read back the phone
     * number.
     */
    private final int loginRequestCode = 101;
    private SmsPresenter presenter;

    @BindView(R.id.et_phone)
    HomeClearSearchEditText mEtPhone;//电话号码输入框

    @BindView(R.id.stv_next)
    SuperTextView mStvNext;//下一步

    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;//跳转注册页面

    @BindView(R.id.iv_wx_login)
    ImageView mWXLogin;

    @BindView(R.id.ll_wx)
    LinearLayout mLlWX;

    @BindView(R.id.title_text)
    TextView mTitleTV;
    /**
     * Set from the is_wx_login extra in initViews, false when the extra is absent.
     */
    private boolean isWxLogin;

    /**
     * Plain launch; the second overload also passes the is_wx_login flag.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
    public static void start(Context context,boolean isWXLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("is_wx_login",isWXLogin);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_login_layout;
    }

    @Override
    public void initViews() {
        // Hides the shared toolbar; the layout shows its own title view, mTitleTV.
        getToolbar().setVisibility(View.GONE);
        setBelowToolbarVisible(false);

        presenter = new SmsPresenter(this);
        presenter.attachView(this);

        isWxLogin = getIntent().getBooleanExtra("is_wx_login",false);
        //一开始的时候下一步按钮应该是不可被点击状态
        disableNextButton();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here: 10 or 12 characters keep the button disabled
                // and 11 enables it. The number's content is checked on tap by SignUtils.
                if (s.length() == 11) {
                    enableNextButton();
                }else{
                    disableNextButton();
                }
            }
        });
    }
    /**
     * Greys the button and blocks taps; enableNextButton reverses both.
     */
    private void disableNextButton() {
        mStvNext.setSolidColor(getResources().getColor(R.color.helper_color));
        mStvNext.setClickable(false);
    }

    private void enableNextButton() {
        mStvNext.setSolidColor(getResources().getColor(R.color.main_color));
        mStvNext.setClickable(true);
    }
    @Override
    public void initListeners() {
        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked at once against double taps; showSmsSend or onSmsSendFailed make it
                // clickable again, as does any later edit through the text watcher.
                mStvNext.setClickable(false);
                String phone = mEtPhone.getText().toString();
                // A code is requested only when SignUtils accepts the raw field text; feedback on
                // a rejected number is left to SignUtils.
                if (SignUtils.validateInput(LoginActivity.this, phone)) {
                    presenter.sendSmsCode(LoginActivity.this, phone, 2);
                }
            }
        });

        mTvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.openRegister(LoginActivity.this, loginRequestCode);
            }
        });


        mWXLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void showError(String errorMsg, int errorCode) {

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
     * Registering lets onEvent receive bus events, and a LOGIN_SUCCESS event closes this page.
     */
    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onEvent(EventObj obj) {
        switch (obj.getEvent()) {
            case LOGIN_SUCCESS:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On RESULT_OK from the register page, the returned extra_phone fills the field, which
            // runs the length watcher again.
            case loginRequestCode:
                if (RESULT_OK == resultCode) {
                    String phone = data.getStringExtra("extra_phone");
                    mEtPhone.setText(phone);
                }
                break;
        }
    }

    @Override
    public void showSmsSend(SmsSendResp resp) {
        String mobile = mEtPhone.getText().toString();
        // The server sends both values as strings; StringUtils.toInt converts them into the code
        // page's input length and countdown.
        int smsLength = StringUtils.toInt(resp.length);
        int countDown = StringUtils.toInt(resp.period);
        saveFillinPhone();
        // The WxLogin preference is set to false only when the title text equals 登录, and to true
        // otherwise.
        if(mTitleTV.getText().equals("登录")){
            AppPrefs.setWxLogin(this,false);
        }else{
            AppPrefs.setWxLogin(this,true);
        }
        PageNavigator.openCodeIdentify(this, mobile, smsLength, countDown, "login");
        // The button becomes clickable again after a 500 ms delay on assistHelper, not at once.
        assistHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStvNext.setClickable(true);
            }
        },500);
    }

    /**
     * Sends a fillin_phone tracking event carrying the device filter value. If building the JSON
     * throws, the error is printed and no event is sent.
     */
    private void saveFillinPhone() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("filter", DeviceInfo.getFilter(this));
            SensorsTracker.trackEvent(this, "fillin_phone", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSmsSendFailed(String message, int type) {
        // The null check covers a failure reported after unbind has set the view fields to null.
        if(mStvNext!=null){
            mStvNext.setClickable(true);
        }
        ToastUtils.showErrorToast(this, message);
    }



}
