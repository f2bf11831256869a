/*
 * Runs the first step of sign-up: the user types a phone number, a bottom line links to the
 * agreement page, and the next button asks SmsPresenter to send an SMS code. The next button is
 * clickable only while the field holds exactly 11 characters, and a tap also turns it off until
 * the presenter answers. On success showSmsSend opens the code entry page. On failure
 * onSmsSendFailed either shows the message as a toast or, for code 7003, offers to hand the phone
 * number back to the caller. Callers use start so the result can come back through
 * onActivityResult.
 */
package vip.lskdb.www.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.SmsPresenter;
import vip.lskdb.www.mvp.contract.SmsSendCallback;
import vip.lskdb.www.bean.response.mine.SmsSendResp;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.SignUtils;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

public class RegisterActivity extends BaseActivity implements SmsSendCallback {
    /**
     * Null until initViews runs; the next button's click handler and the SMS callbacks depend on
     * it.
     */
    private SmsPresenter presenter;
    /**
     * Kept as a field so the dialog's cancel listener can check and dismiss the same dialog it
     * belongs to; replaced each time code 7003 arrives.
     */
    private AlertDialog dialog;

    /**
     * Starts this page for a result. When the user picks the login choice after code 7003, the
     * caller gets RESULT_OK with the typed phone under extra_phone; leaving any other way sets no
     * result here.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.stv_next)
    SuperTextView mStvNext;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;
    @BindView(R.id.et_phone)
    HomeClearSearchEditText mEtPhone;

    @Override
    public void initViews() {
        // Attaching this activity as the view routes showSmsSend, onSmsSendFailed and showError
        // back here.
        presenter = new SmsPresenter(this);
        presenter.attachView(this);
        getToolbar().setBackgroundColor(getResources().getColor(R.color.white));
        setBelowToolbarVisible(false);
        setTitleResId(R.string.register_title);
        initAgreementText();
        initPhoneWatcher();
    }


    private void initPhoneWatcher() {
        // Starts disabled because afterTextChanged fires only on edits, so an untouched field
        // would otherwise leave the button as the layout defines it.
        disableNextButton();
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 输入满 11 位才允许点击下一步
                if (editable.length() == 11) {
                    // Counts characters only: 10 or 12 characters disable the button and 11 enable
                    // it. Whether they form a valid number is checked later by
                    // SignUtils.validateInput.
                    enableNextButton();
                } else {
                    disableNextButton();
                }
            }
        });
    }

    private void disableNextButton() {
        // Color and clickability change together here, so the helper_color look goes with ignored
        // taps.
        mStvNext.setSolidColor(getResources().getColor(R.color.helper_color));
        mStvNext.setClickable(false);
    }

    private void enableNextButton() {
        mStvNext.setSolidColor(getResources().getColor(R.color.main_color));
        mStvNext.setClickable(true);
    }

    private void initAgreementText() {
        // Appends plain lead-in text first and then the clickable hint, so the link covers only
        // the hint part.
        mTvAgree.append(getString(R.string.register_bottom_before));
        String hint = getString(R.string.register_agree_hint);
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in main_color without the default underline.
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                // The agreement URL is read from AppPrefs at tap time, so a value stored after the
                // page opened is still used.
                PageNavigator.openWebView(RegisterActivity.this,
                        getString(R.string.register_protocol_title),
                        AppPrefs.getAgreementUrl(RegisterActivity.this)
                );
            }
        }, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this, LinkMovementMethod paints a highlight behind the span while it is pressed.
        mTvAgree.setHighlightColor(Color.TRANSPARENT);
        mTvAgree.append(spannableString);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        mTvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListeners() {
        mStvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once so repeated taps cannot send several SMS requests. showSmsSend
                // or onSmsSendFailed turn it back on. If validation fails, it stays unclickable
                // until an edit leaves 11 characters again.
                mStvNext.setClickable(false);
                String mobileNumber = mEtPhone.getText().toString();
                if (SignUtils.validateInput(RegisterActivity.this, mobileNumber)) {
                    presenter.sendSmsCode(RegisterActivity.this, mobileNumber, 1);
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_register_layout;
    }

    @Override
    public void showError(String errorMsg, int requestType) {
        // Shows the message as an error toast; requestType is not used here.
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

    @Override
    public void showSmsSend(SmsSendResp result) {
        // The phone is read from the field again rather than kept from the tap. The response's
        // length and period strings are turned into ints by StringUtils.toInt, and the fixed tag
        // register is passed along.
        PageNavigator.openCodeIdentify(this,
                mEtPhone.getText().toString(),
                StringUtils.toInt(result.length),
                StringUtils.toInt(result.period),
                "register");
        // The button becomes clickable again 500 ms after the code page is opened; its color stays
        // main_color.
        assistHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStvNext.setClickable(true);
            }
        }, 500L);

    }

    @Override
    public void onSmsSendFailed(String errorMsg, int requestType) {
        // Re-enabled before branching, so both the dialog path and the toast path leave the button
        // usable.
        mStvNext.setClickable(true);
        // 7003：手机号已注册，提示去登录
        if (requestType == 7003) {
            // The field is assigned before show(), so by the time the cancel listener runs, dialog
            // refers to this same dialog.
            dialog = DialogFactory.createTitledAlert(this
                    , getString(R.string.register_alread_tip_title),
                    getString(R.string.register_alread_tip_message),
                    "去登录", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Hands the typed phone back to the caller of start and closes this page.
                    Intent intent = new Intent();
                    intent.putExtra("extra_phone", mEtPhone.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only acts while the dialog is still showing, re-enabling the button and
                    // dismissing it.
                    if (dialog.isShowing()) {
                        mStvNext.setClickable(true);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else {
            // Any other failure code just shows its message.
            ToastUtils.showErrorToast(this, errorMsg);
        }
    }
}
