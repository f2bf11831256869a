/*
 * Lets the user bind, or change, the account name and password tied to one merchant. The merchant
 * arrives as a JSON string extra, which initData parses with fastjson to show the icon and name
 * and to ask the presenter for any existing binding. Presenter callbacks fill the fields
 * (showBindOtherMer) or, after a successful bind, open the success screen and close this one
 * (showBindOtherMerBean). Two text watchers enable the bind button only while both inputs are
 * acceptable, and onClick builds a BindOtherMer from the inputs and the parsed merchant and sends
 * it through the presenter.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.BindOtherMer;
import vip.lskdb.www.bean.BindOtherMerBean;
import vip.lskdb.www.bean.response.mine.BindList;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.mvp.BindOtherMerPresenter;
import vip.lskdb.www.mvp.contract.BindOtherMerCallback;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.view.CircleImageView;

/**
 * 描述：绑定和修改账号页面
 */
public class ModifyBindAccountActivity extends BaseActivity implements View.OnClickListener, BindOtherMerCallback {

    @BindView(R.id.mer_img)
    CircleImageView imge;
    @BindView(R.id.mer_name)
    TextView name;
    @BindView(R.id.input_account)
    EditText nameET;
    @BindView(R.id.account_password)
    EditText passwordET;
    @BindView(R.id.bind_btn)
    TextView bindTV;
    private BindOtherMerPresenter presenter;
    /**
     * Set only in initData when the "bind_mer_string" extra exists; onClick reads its boundId,
     * name and id.
     */
    private BindList.BindMerchant merchant;

    /**
     * jsonString must parse as a BindList.BindMerchant, since initData feeds it straight to
     * fastjson.
     */
    public static void start(Context context, String jsonString) {
        Intent intent = new Intent(context, ModifyBindAccountActivity.class);
        intent.putExtra("bind_mer_string", jsonString);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bind_account;
    }

    @Override
    public void initViews() {
        setTitle("绑定账号");
        presenter = new BindOtherMerPresenter();
        presenter.attachView(this);
        bindTV.setOnClickListener(this);
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Enables the button only when the trimmed account is longer than 2 characters and the
            // password is non-blank: "ab" keeps it off, "abc" turns it on.
            @Override
            public void afterTextChanged(Editable s) {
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
                // The password watcher enables the button when the trimmed password is non-blank
                // and the trimmed account is longer than 2 characters.
                if (s.toString().trim().length() > 0 && nameET.getText().toString().trim().length() > 2) {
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

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("bind_mer_string")) {
            String jsonString = intent.getStringExtra("bind_mer_string");
            BindList.BindMerchant merchant = JSONObject.parseObject(jsonString, BindList.BindMerchant.class);
            this.merchant = merchant;
            Glide.with(this).load(merchant.icon).into(imge);
            name.setText(merchant.name);
            // boundId is turned into a string by concatenating it with an empty string.
            presenter.getBindOtherMer(this, merchant.boundId + "");

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_btn:
                String name = nameET.getText().toString().trim();
                String password = passwordET.getText().toString().trim();
                // Rechecks for empty input here as well as in the text watchers, so a click with a
                // blank field sends nothing.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                    return;
                }
                BindOtherMer mer = new BindOtherMer();
                // The mode is chosen by the button's label: when it reads exactly "修改账号/密码" the
                // existing boundId is sent; any other label sends -1L as the id.
                if (bindTV.getText().equals("修改账号/密码")) {
                    mer.id = merchant.boundId;
                } else {
                    mer.id = -1L;
                }
                mer.name = merchant.name;
                mer.username = name;
                mer.password = password;
                // isBound and type are fixed at 1 and 0, whatever the user entered; businessId
                // comes from the parsed merchant's id.
                mer.isBound = 1L;
                mer.type = 0L;
                mer.businessId = merchant.id;
                presenter.bindOtherMer(this, mer);
                break;
        }
    }

    @Override
    public void showError(String msg, int code) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void showBindOtherMerBean(BindOtherMerBean bean) {
        Logger2.d("xiaopeng", "绑定成功的信息：" + bean.success_info.username);
        BindAccountSuccessActivity.start(this,getResources().getString(R.string.bind_account_ok));
        finish();
    }

    @Override
    public void updateBindOtherMerBean(BindOtherMerBean bean) {

    }

    /**
     * Filling both fields through setText fires the text watchers, so the button state follows the
     * prefilled values.
     */
    @Override
    public void showBindOtherMer(BindOtherMer mer) {
        nameET.setText(mer.username);
        passwordET.setText(mer.password);

    }
}
