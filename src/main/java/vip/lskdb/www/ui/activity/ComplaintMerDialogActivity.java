/*
 * Shows a dialog-styled screen for filing a complaint against a merchant on an order. The start
 * method passes the order id and merchant name as Intent extras, and initData reads them back. The
 * submit click hands the trimmed text and the order id to a ComplaintPresenter attached to this
 * activity. The presenter answers through the ReloadCallback methods: showError toasts a message,
 * while reload toasts, posts a COMPLAINT_MER event and closes the screen.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.contract.ReloadCallback;
import vip.lskdb.www.mvp.ComplaintPresenter;
import vip.lskdb.www.bean.local.EventObj;
import vip.lskdb.www.event.EventType;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.EventBusUtils;
import vip.lskdb.www.utils.ToastUtils;

public class ComplaintMerDialogActivity extends BaseActivity implements View.OnClickListener, ReloadCallback {

    @BindView(R.id.mer_name)
    TextView mMerchantName;
    @BindView(R.id.input_num)
    TextView mInputNum;
    @BindView(R.id.cancel_tv)
    TextView mCancelTV;
    @BindView(R.id.complaint_tv)
    TextView mComplaint;
    @BindView(R.id.input_et)
    EditText mEditText;
    @BindView(R.id.complaint_mer_rootview)
    RelativeLayout backLayout;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;

    private ComplaintPresenter presenter;
    private String merchantName;
    /**
     * Read from the order_id extra in initData and passed unchanged to submitComplaint, so it is
     * null if the launcher omitted the extra.
     */
    private String orderId;

    /**
     * The extra keys written here must match the ones read in initData.
     */
    public static void start(Context context, String orderId, String merName) {
        Intent intent = new Intent(context, ComplaintMerDialogActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("merchant_name", merName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_compaint_mer;
    }

    @Override
    public void initViews() {
        //去掉toolbar
        getToolbar().setVisibility(View.GONE);
        //去掉分割线
        setBelowToolbarVisible(false);
        presenter = new ComplaintPresenter();
        presenter.attachView(this);
    }

    @Override
    public void initListeners() {
        mCancelTV.setOnClickListener(this);
        mComplaint.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the trimmed length, so leading and trailing spaces do not
                // count: typing '  abc ' shows 3/100.
                mInputNum.setText(editable.toString().trim().length() + "/100");
            }
        });
    }

    @Override
    public void initData() {
        merchantName = getIntent().getStringExtra("merchant_name");
        orderId = getIntent().getStringExtra("order_id");

        mMerchantName.setText("投诉建议:" + merchantName);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.input_layout:
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mEditText,InputMethodManager.SHOW_FORCED);
                break;
            case R.id.cancel_tv:

                finish();

                break;

            case R.id.complaint_tv:
                // Whitespace-only input counts as empty, so the presenter is only called with text
                // that contains a non-space character.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {

                    ToastUtils.showErrorToast(this, "请填写投诉建议");
                    return;
                }

                presenter.submitComplaint(this, mEditText.getText().toString().trim(), orderId);
                break;
        }

    }

    @Override
    public void showError(String msg, int type) {
        ToastUtils.showErrorToast(this,msg);
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void reload() {
        // On this path the user sees a toast with the success icon, an EventBus event of type
        // COMPLAINT_MER with an empty payload goes out to subscribers, and then the screen closes.
        ToastUtils.showCustomIconToast(this, R.drawable.ic_order_success, getString(R.string.detail_address_report_success_title));
        EventBusUtils.postEvent(new EventObj(EventType.COMPLAINT_MER, ""));
        finish();
    }
}
