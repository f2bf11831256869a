/*
 * Lets the user enter an account and password for a merchant and submits them through a presenter
 * to bind that account, or asks the presenter to register one. The merchant arrives as JSON in an
 * intent extra written by start. initData parses it and fills the icon, name, field hints and
 * register visibility, and later clicks read that parsed merchant. Two text watchers keep the bind
 * button selected and clickable only while both fields meet the length rule, and a toggle switches
 * password masking. Presenter results come back through the callback methods, which record a
 * tracking event, open the success screen with a text that tells it what to show, and close this
 * screen; some error codes open other screens instead.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import org.json.JSONException;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.BindOtherMerPresenter;
import vip.lskdb.www.mvp.contract.BindOtherMerCallback;
import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SensorsTracker;
import vip.lskdb.www.view.CircleImageView;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener, BindOtherMerCallback {

    /**
     * Intent extra key for the merchant JSON; start writes it and initData reads it, so both must
     * use this same key.
     */
    private static final String BIND_ACC_EXTRA = "bind_mer_string";

    private BindOtherMerPresenter presenter;

    /**
     * Parsed from the extra in initData; the bind and register clicks and the register callback
     * read its id, boundId and name.
     */
    private BindList.BindMerchant merchant;

    @BindView(R.id.mer_img)
    CircleImageView img;
    @BindView(R.id.mer_name)
    TextView name;
    @BindView(R.id.input_account)
    EditText inputAccountET;
    @BindView(R.id.account_password)
    EditText passwordET;
    @BindView(R.id.bind_btn)
    TextView bindTV;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.pass_img)
    ToggleButton toggleButton;

    /**
     * json is a serialized BindList.BindMerchant, which initData parses with fastjson.
     */
    public static void start(Context context, String json) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra(BIND_ACC_EXTRA, json);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initViews() {

        setTitle(getResources().getString(R.string.bind_account));
        bindTV.setOnClickListener(this);
        register.setOnClickListener(this);

        // The presenter gets this activity as its callback, so bind and register results arrive in
        // the show and update methods below.
        presenter = new BindOtherMerPresenter();
        presenter.attachView(this);

        inputAccountET.addTextChangedListener(new TextWatcher() { //添加监听器

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed account must be longer than 2 characters and the trimmed password
                // non-blank: "abc" with password "x" selects and enables the button, while "ab" or
                // a blank password disables it.
                if (s.toString().trim().length() > 2 && !TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                } else {
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
                }
            }
        });

        passwordET.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables bind when the trimmed password is not blank and the trimmed account has
                // at least 3 characters, the same rule as the account watcher.
                if (s.toString().trim().length() > 0 && inputAccountET.getText().toString().trim().length() > 2) {
                    bindTV.setSelected(true);
                    bindTV.setClickable(true);
                } else {
                    bindTV.setSelected(false);
                    bindTV.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Masking changes only when the password is not blank; checked shows plain text,
                // unchecked masks it.
                if (!TextUtils.isEmpty(passwordET.getText().toString().trim())) {

                    if (isChecked) {
                        passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Puts the cursor at the trimmed text's length, which is the end of the field
                    // when the password has no leading or trailing spaces.
                    passwordET.setSelection(passwordET.getText().toString().trim().length());
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra(BIND_ACC_EXTRA)) {
            // Without the extra, no views are filled. fastjson maps the JSON fields onto
            // BindMerchant, whose icon goes to Glide and whose name goes into the name view and
            // both field hints.
            merchant = JSONObject.parseObject(intent.getStringExtra(BIND_ACC_EXTRA), BindList.BindMerchant.class);
            Glide.with(this).load(merchant.icon).into(img);
            name.setText(merchant.name);
            inputAccountET.setHint("您的" + merchant.name + "账号");
            passwordET.setHint("您的" + merchant.name + "密码");

            //显示注册显示
            if(merchant.isRegiest == 1)
                register.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Set only when bind is clicked, and read by the tracking call in the bind success callback; it
     * stays null until then.
     */
    private String inputAccount;

    //==============================================Sensors=================================================================================
    /**
     * 绑定账号点击
     */
    private void trackBundlingClick(String account, String isBundlingSuccess) {
        // The merchant_name property holds whatever account string is passed in; if put throws a
        // JSONException it is printed and the event is not sent.
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("merchant_name", account);
            properties.put("is_bundling_success", isBundlingSuccess);
            SensorsTracker.trackEvent(this, "bundling_click", properties);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册按钮点击
     */
    private void trackRegisterClick(String account) {

        // Sends the name as merchant_name; a JSONException is printed instead of sending.
        try {
            org.json.JSONObject properties = new org.json.JSONObject();
            properties.put("merchant_name", account);
            SensorsTracker.trackEvent(this, "bundling_click_register", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //==============================================Sensors=================================================================================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_btn:
                // Both trimmed fields are checked again here, so a click with a blank account or
                // password sends nothing.
                if (TextUtils.isEmpty(inputAccountET.getText().toString().trim()) || TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    return;
                }

                BindOtherMer mer = new BindOtherMer();
                // When the button text equals exactly this label, the merchant's existing boundId
                // is sent; any other label sends id -1.
                if (bindTV.getText().equals("修改账号/密码")) {
                    mer.id = merchant.boundId;
                } else {
                    mer.id = -1;
                }
                mer.name = merchant.name;
                mer.username = inputAccountET.getText().toString().trim();
                // Kept for showBindOtherMerBean, which passes it to the tracking event.
                inputAccount = inputAccountET.getText().toString().trim();
                mer.password = passwordET.getText().toString().trim();
                mer.isBound = 1;
                mer.type = 0;
                // businessId carries the merchant's own id, while id above carries the binding id
                // or -1.
                mer.businessId = merchant.id;
                presenter.bindOtherMer(this, mer);
                break;

            case R.id.register:
                // Register is requested only for a merchant with a positive id and a non-empty
                // name; the id is sent as a decimal string.
                if (merchant != null && merchant.id > 0 && !TextUtils.isEmpty(merchant.name)) {
                    presenter.bindOtherMerAccount(merchant.id + "", merchant.name);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showBindOtherMer(BindOtherMer mer) {

    }

    @Override
    public void showError(String msg, int errorCode) {
        Logger2.e("register", "错误信息："+msg+"---》code"+errorCode);
        // Codes 2002 and 2004 open the authentication page tagged auth_from_bind and leave this
        // screen open. 2003 opens the address commit success screen and closes this one. Any other
        // code is only logged.
        switch (errorCode) {
            case 2002:
            case 2004:
                PageNavigator.openAuthentication(this,"auth_from_bind");
                break;

            case 2003:
                CommitAddressSuccessActivity.start(this);
                finish();
                break;
        }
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
    public void showBindOtherMerBean(BindOtherMerBean bean) {
        // Records a successful bind with the account typed at click time. It then passes the
        // bind-success text, which the success screen treats as the non-register case.
        trackBundlingClick(inputAccount, "1");
        BindAccountSuccessActivity.start(this, getResources().getString(R.string.bind_account_ok));
        finish();
    }

    @Override
    public void updateBindOtherMerBean(BindOtherMerBean bean) {
        // The register_ok text is what makes the success screen show register content instead of
        // bind content.
        trackRegisterClick(merchant.name);
        BindAccountSuccessActivity.start(this, getResources().getString(R.string.register_ok));
        finish();
    }

}
