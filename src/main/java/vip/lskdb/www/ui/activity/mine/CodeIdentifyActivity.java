/*
 * Runs an SMS code step: it shows the phone number, lets the user enter a code in a
 * VerificationCodeInput, and submits the code when the input reports it complete. start packs the
 * phone, code length, resend period and code type into the Intent. initViews reads them back,
 * sizes the input, starts the resend countdown and opens the keyboard. The activity is the
 * callback for both presenters: a resend goes through SmsPresenter to showSmsSend or
 * onSmsSendFailed, and a completed code goes through RegisterPresenter to showRegisterResult or
 * showError. The countdown object is created once and restarted on each successful resend.
 */
package vip.lskdb.www.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import java.util.Timer;
import java.util.TimerTask;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.bean.local.GoHomeBean;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.bean.response.mine.UserRegisterResp;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.mvp.RegisterPresenter;
import vip.lskdb.www.mvp.SmsPresenter;
import vip.lskdb.www.mvp.contract.RegisterCallback;
import vip.lskdb.www.mvp.contract.SmsSendCallback;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.AppUtils;
import vip.lskdb.www.utils.CountdownTimer;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.KeyboardUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.VerificationCodeInput;

public class CodeIdentifyActivity extends BaseActivity implements SmsSendCallback, RegisterCallback {

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.vfc_code)
    VerificationCodeInput mCiCode;
    @BindView(R.id.stv_code_time_button)
    SuperTextView mStvCodeTimeButton;

    private CountdownTimer countDownTimer;
    private SmsPresenter smsPresenter;
    private RegisterPresenter codeVerifyPresenter;
    private String phone;
    private int codeLength;
    private int codePeriod;
    private String codeType;

    /**
     * The extra keys must match those read in initViews. codeLenth is the number of code boxes,
     * and codePeriod is in seconds.
     */
    public static void start(Context context, String phone, int codeLenth, int codePeriod, String codeType) {
        Intent intent = new Intent(context, CodeIdentifyActivity.class);
        intent.putExtra("extra_phone", phone);
        intent.putExtra("extra_code_length", codeLenth);
        intent.putExtra("extra_code_period", codePeriod);
        intent.putExtra("extra_code_type", codeType);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        smsPresenter = new SmsPresenter(this);
        smsPresenter.attachView(this);

        codeVerifyPresenter = new RegisterPresenter(this);
        codeVerifyPresenter.attachView(this);

        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setTitle(getString(R.string.identify_title));
        setBelowToolbarVisible(false);
        phone = getIntent().getStringExtra("extra_phone");
        // Missing ints default to 0. A length of 0 keeps the input's own box count, and a period
        // of 0 starts the first countdown with 0 ms.
        codeLength = getIntent().getIntExtra("extra_code_length", 0);
        codePeriod = getIntent().getIntExtra("extra_code_period", 0);
        codeType = getIntent().getStringExtra("extra_code_type");
        if (!StringUtils.isEmpty(phone)) {
            mTvPhone.setText(phone);
        }

        if (codeLength != 0) {
            mCiCode.setBox(codeLength);
        }
        mCiCode.getFirstEditText();
        // A period of 60, for example, gives 60000 ms with one tick per second. While ticking, the
        // button is unclickable and shown in the helper colour; onFinish makes it clickable again
        // in the main colour.
        countDownTimer = new CountdownTimer(codePeriod * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    mStvCodeTimeButton.setSolidColor(getResources().getColor(R.color.helper_color));
                    mStvCodeTimeButton.setClickable(false);
                    // Shows whole seconds left: for example, 59999 ms shows 59 followed by the
                    // wait string.
                    mStvCodeTimeButton.setText((millisUntilFinished / 1000) + getString(R.string.identify_code_wait));
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    mStvCodeTimeButton.setSolidColor(getResources().getColor(R.color.main_color));
                    mStvCodeTimeButton.setClickable(true);
                    mStvCodeTimeButton.setText(getString(R.string.identify_code_button));
                }
            }
        }.start();
        // A one-shot java.util.Timer shows the soft keyboard on the first box after 500 ms. run
        // executes on the Timer's own thread, not the main thread, and cancelling inside run ends
        // that thread after this single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        mCiCode.getFirstEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mCiCode.getFirstEditText(), 0);
                timer.cancel();
            }
        }, 500);

    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void initListeners() {
        mStvCodeTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The loading dialog opened here is dismissed in showSmsSend, onSmsSendFailed or
                // showError.
                smsPresenter.sendSmsCode(CodeIdentifyActivity.this, phone, 2);
            }
        });

        mCiCode.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                // The loading dialog stays open until showRegisterResult or showError hides it.
                showLoading();
                codeVerifyPresenter.register(CodeIdentifyActivity.this, phone, code);
            }
        });
        mCiCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks at every child box and shows the keyboard on each empty one. The cast
                // requires those children to be EditTexts.
                for (int i = 0; i < mCiCode.getChildCount(); i++) {
                    EditText editText = (EditText) mCiCode.getChildAt(i);
                    if (editText.getText().length() == 0) {
                        KeyboardUtils.showKeyboard(editText);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_code_ident_layout;
    }

    @Override
    public void showError(String errorMessage, int errorCode) {
        // Serves as the error path for both presenters. The typed code is cleared before the
        // toast, and the loading dialog is closed.
        mCiCode.clearCode();
        ToastUtils.showErrorToast(this, errorMessage);
        hideLoading();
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
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer is assigned in initViews, so initViews must have run before the activity
        // is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void showSmsSend(SmsSendResp resp) {
        hideLoading();
        // The server's period replaces the Intent value. For example, "90" becomes 90, and the
        // timer is restarted with 90000 ms.
        this.codePeriod = StringUtils.toInt(resp.period);
        countDownTimer.setMillisInFuture(codePeriod * 1000);
        countDownTimer.start();
        if (codeType.equals("register")) {

        } else if (codeType.equals("login")) {

        } else if (codeType.equals("verify_addr")) {

        }
    }

    @Override
    public void onSmsSendFailed(String message, int errorCode) {
        ToastUtils.showErrorToast(this, message);
        hideLoading();
    }

    @Override
    protected void onNavigationClick() {
        // The keyboard is hidden from the first box before the default navigation handling runs.
        KeyboardUtils.hideKeyboard(mCiCode.getFirstEditText());
        super.onNavigationClick();
    }

    @Override
    public void showRegisterResult(UserRegisterResp resp) {
        hideLoading();
        // The uid is read only when userinfo is present.
        if (resp.userinfo != null) {
            SensorsTracker.login(CodeIdentifyActivity.this, resp.userinfo.uid);
        }
        if (!StringUtils.isEmpty(resp.is_bind + "")) {
            AppPrefs.setBind(CodeIdentifyActivity.this, resp.is_bind + "");
        }

        if (!StringUtils.isEmpty(resp.user_status_type + "")) {
            //登录成功，发送页面通知
            EventBusUtils.postEvent(new EventObj(EventType.LOGIN_SUCCESS, ""));
            EventBusUtils.postEvent(new EventObj(EventType.LOGIN_SUCCESS_INFORM_WEB, ""));

            // When the WeChat login flag is set, a further registerByWechat call is made with the
            // id read from AppPrefs.getWxId.
            if (AppPrefs.isWxLogin(CodeIdentifyActivity.this)) {
                int isBind = AppPrefs.getWxId(CodeIdentifyActivity.this);
                codeVerifyPresenter.registerByWechat(CodeIdentifyActivity.this, isBind);
            }
//                  登录成功返回购物车数量
            if (resp.cart != null) {
                // The cart count is both broadcast and stored, so open screens and later reads see
                // the same total.
                EventBusUtils.postEvent(new EventObj(EventType.CHANGE_SHOP_CART_NUMBER, resp.cart.total));
                AppPrefs.setCartNum(CodeIdentifyActivity.this, resp.cart.total);
            }
            // Status 1 goes to home tab 0 with a refresh, and status 0 or 2 opens the add-address
            // page. Any other value leaves this screen open.
            if (resp.user_status_type == 1) {
                GoHomeBean goHomeBean = new GoHomeBean();
                goHomeBean.tab = 0;
                goHomeBean.needRefresh = true;
                AppUtils.goHome(CodeIdentifyActivity.this, goHomeBean);

            } else if (resp.user_status_type == 2 || resp.user_status_type == 0) {
                PageNavigator.openAddAddress(CodeIdentifyActivity.this);
            }
        }
    }
}
