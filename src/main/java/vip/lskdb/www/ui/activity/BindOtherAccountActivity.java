/*
 * Collects a merchant name, one of three account types picked from a radio group, an account and a
 * password, and submits them as a BindOtherMer through a BindOtherMerPresenter, which answers
 * through the BindOtherMerCallback methods. The three text watchers, the radio listener and
 * updateBindButton all read the same fields and the bindType field to decide whether the bind
 * button is selected and clickable. A click checks the form again, keeps the name and type for
 * tracking, and passes the data to the presenter. When showBindOtherMerBean arrives, the screen
 * sends a tracking event, opens the success screen and finishes. initViews creates the presenter
 * and attaches the listeners, so it must run before any input or click is handled.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import org.json.JSONException;
import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.BindOtherMerPresenter;
import vip.lskdb.www.mvp.contract.BindOtherMerCallback;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.SensorsTracker;

/**
 * The activity is its own click listener, radio-group listener and presenter callback, so after
 * attachView in initViews the presenter's results come back to these same methods.
 */
public class BindOtherAccountActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BindOtherMerCallback {

    @BindView(R.id.bind_btn)
    TextView bindBtn;

    @BindView(R.id.input_name)
    EditText nameET;

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.inter_bt)
    RadioButton interBtn;

    @BindView(R.id.wechat_bt)
    RadioButton wechatBtn;

    @BindView(R.id.app_bt)
    RadioButton appBtn;

    @BindView(R.id.account_et)
    EditText accountET;

    @BindView(R.id.password_et)
    EditText passwordET;

    @BindView(R.id.pass_img)
    ToggleButton toggleButton;

    private BindOtherMerPresenter presenter;
    /**
     * Starts at 0 until a radio button is checked. The first, second and third buttons then set it
     * to 1, 2 or 3, and every enabling check and onClick require it to be above 0.
     */
    private long bindType =0;
    /**
     * Filled from the form at click time, so trackBindEvent can report what was submitted when the
     * success callback arrives later.
     */
    private String merchantName;
    private String merchantType;

    /**
     * Launches the screen with no extras; all of its state comes from user input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindOtherAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_other_account;
    }

    @Override
    public void initViews() {
        setTitle("绑定账号");
        radioGroup.setOnCheckedChangeListener(this);
        bindBtn.setOnClickListener(this);
        // The presenter exists only from this point on, so onClick depends on initViews having
        // run.
        presenter = new BindOtherMerPresenter();
        presenter.attachView(this);

        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The name must be longer than 2 characters, counted without trimming. The account
                // and password only need to be non-blank after trimming. For example, the name
                // "ab" keeps the button off even when everything else is filled in.
                if (editable.toString().length() > 2) {
                    if (bindType > 0 && !TextUtils.isEmpty(accountET.getText().toString().trim()) && !TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                        bindBtn.setSelected(true);
                        bindBtn.setClickable(true);
                    }else {
                        bindBtn.setSelected(false);
                        bindBtn.setClickable(false);
                    }
                }else {
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
            }
        });
        accountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Here the account and the name must both be longer than 2 untrimmed characters,
                // so the rule that applies depends on which field was edited last.
                if (editable.toString().length() > 2 && nameET.getText().toString().length() > 2) {
                    if (bindType > 0 && !TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                        bindBtn.setSelected(true);
                        bindBtn.setClickable(true);
                    }else {
                        bindBtn.setSelected(false);
                        bindBtn.setClickable(false);
                    }
                }else {
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
            }
        });


        passwordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The password must be longer than 2 characters, but the name only has to be
                // non-blank after trimming. For example, a one-letter name, a three-character
                // password, an account and a chosen type turn the button on.
                if (editable.toString().length() > 2
                        && !TextUtils.isEmpty(nameET.getText().toString().trim())) {
                    if (bindType > 0 && !TextUtils.isEmpty(accountET.getText().toString().trim())){
                        bindBtn.setSelected(true);
                        bindBtn.setClickable(true);
                    }else {
                        bindBtn.setSelected(false);
                        bindBtn.setClickable(false);
                    }


                }else {
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
            }
        });

    }

    @Override
    public void initListeners() {
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The visibility toggle only acts while the password has non-blank text. Toggling
                // over an empty field flips the toggle but keeps the current transformation.
                if (!TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    if (isChecked) {
                        // Checked shows the password as plain text; unchecked masks it again.
                        passwordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // Puts the cursor back at the end of the text. Because the trimmed length is
                    // used, a password with trailing spaces gets the cursor placed before those
                    // spaces.
                    passwordET.setSelection(passwordET.getText().toString().trim().length());
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Highlights the checked button's text, dims the other two and maps the button to bindType
        // 1, 2 or 3. updateBindButton can then switch the bind button on, but it does not switch
        // it off.
        switch (i) {
            case R.id.inter_bt:
                interBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                wechatBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                appBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                bindType = 1;
                updateBindButton();
                break;

            case R.id.wechat_bt:
                interBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                wechatBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                appBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                bindType = 2;
                updateBindButton();
                break;

            case R.id.app_bt:
                interBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                wechatBtn.setTextColor(getResources().getColor(R.color.color_dddddd));
                appBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
                bindType = 3;
                updateBindButton();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_btn:
                // Checks the whole form again before sending. Here only a chosen type and
                // non-blank trimmed fields are required, not the length limits the watchers use.
                if (!TextUtils.isEmpty(nameET.getText().toString().trim())
                        && bindType > 0
                        && !TextUtils.isEmpty(accountET.getText().toString().trim())
                        && !TextUtils.isEmpty(passwordET.getText().toString().trim())) {
                    BindOtherMer bindOtherMer = new BindOtherMer();
                    // id -1 and isBound 1 are fixed values. The texts are sent untrimmed, so any
                    // surrounding spaces reach the presenter.
                    bindOtherMer.id = -1L;
                    bindOtherMer.name = nameET.getText().toString();
                    bindOtherMer.username = accountET.getText().toString();
                    bindOtherMer.password = passwordET.getText().toString();
                    bindOtherMer.type = bindType;
                    bindOtherMer.isBound = 1L;

                    merchantName = nameET.getText().toString();
                    // The type is stored as text for the tracking properties; for example,
                    // bindType 2 becomes "2".
                    merchantType = bindType + "";

                    presenter.bindOtherMer(this, bindOtherMer);
                }else {
                    // With an incomplete form, the button is switched off and nothing is sent.
                    bindBtn.setSelected(false);
                    bindBtn.setClickable(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Puts merchant_name and merchant_type into a JSON object and sends them as the
     * bundlingOther_click event. A JSONException only prints its stack trace, so tracking problems
     * do not interrupt the success flow.
     */
    private void trackBindEvent(String merchantName, String merchantType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("merchant_name", merchantName);
            jsonObject.put("merchant_type", merchantType);
            SensorsTracker.trackEvent(this, "bundlingOther_click", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showError(String error, int errorCode) {

    }

    @Override
    public void showBindOtherMerBean(BindOtherMerBean bindOtherMerBean) {
        // Called by the presenter on success. It logs the returned name, tracks using the values
        // saved in onClick, opens the success screen with the bind_account_ok text and finishes,
        // so going back does not return to this form.
        Logger2.d("lisi", bindOtherMerBean.success_info.name);
        trackBindEvent(merchantName, merchantType);
        BindAccountSuccessActivity.start(this, getResources().getString(R.string.bind_account_ok));
        finish();
    }

    @Override
    public void updateBindOtherMerBean(BindOtherMerBean bindOtherMerBean) {

    }


    @Override
    public void showBindOtherMer(BindOtherMer bindOtherMer) {

    }

    /**
     * Switches the button on when all three fields are non-blank after trimming. It does not look
     * at bindType because it is only called right after a type has been set, and if a field is
     * blank it leaves the button as it is.
     */
    private void updateBindButton() {
        if (!TextUtils.isEmpty(nameET.getText().toString().trim())
                && !TextUtils.isEmpty(accountET.getText().toString().trim())
                && !TextUtils.isEmpty(passwordET.getText().toString().trim())) {

                bindBtn.setSelected(true);
                bindBtn.setClickable(true);
        }
    }
}
