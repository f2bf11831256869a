/*
 * Runs the feedback form: the user picks a feedback type from a grid, writes text and submits it
 * through a FeedbackPresenter attached to this activity. initData asks the presenter for the types
 * and showFeedBackType fills the grid. The adapter reports each pick back through
 * onFeedTypeSelected, which stores the chosen id used at submit. showSaveSuggest toasts and closes
 * after a save, and errors arrive in showError or onSubmitFailed. Both toolbar navigation and the
 * back key open a confirmation dialog before leaving.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.contract.FeedBackCallback;
import vip.lskdb.www.mvp.FeedbackPresenter;
import vip.lskdb.www.bean.FeedBackType;
import vip.lskdb.www.bean.SaveSuggestBean;
import vip.lskdb.www.ui.adapter.FeedbackAdapter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.widget.MyGridView;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedBackCallback, FeedbackAdapter.OnFeedTypeListener {

    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.input_et)
    EditText inputContent;
    @BindView(R.id.input_account)
    TextView inputCount;
    @BindView(R.id.submit_feedback)
    TextView submit;
    @BindView(R.id.input_layout)
    RelativeLayout inputLayout;

    private View layoutView;

    private FeedbackAdapter feedTypeAdapter;
    private FeedbackPresenter presenter;
    /**
     * Empty until onFeedTypeSelected runs, so submit is refused until a type has been chosen in
     * the grid.
     */
    private String feedbackType;

    private CharSequence latestInputText;

    /**
     * Kept in a field because the negative button listener refers back to the dialog to dismiss
     * it.
     */
    private AlertDialog exitDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        layoutView = View.inflate(this, R.layout.activity_feedback, null);
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
        //设置标题
        setTitleResId(R.string.feedback);
        //去掉分割线
        setBelowToolbarVisible(false);
        // The edit text gets focus, but the window asks for the keyboard to stay hidden on entry;
        // tapping the input area opens it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputContent.requestFocus();
    }

    @Override
    public void initListeners() {
        submit.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                latestInputText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The untrimmed length is shown, so spaces count: '  abc ' shows 6/100, while
                // submit checks the trimmed text.
                inputCount.setText(editable.toString().length() + "/100");
            }
        });
    }

    @Override
    public void initData() {
        presenter.loadFeedbackTypes(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_feedback:
                // Checks run in order: a missing type is reported before empty or whitespace-only
                // content, and the trimmed text is sent only when both pass.
                if (TextUtils.isEmpty(feedbackType)) {
                    ToastUtils.showErrorToast(this, "请选择意见类型");
                    return;
                }

                if (TextUtils.isEmpty(inputContent.getText().toString().trim())) {
                    ToastUtils.showErrorToast(this, "请输入意见内容");
                    return;
                }
                presenter.saveSuggestion(this, feedbackType, inputContent.getText().toString().trim());
                break;

            case R.id.input_layout:
                ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(inputContent,InputMethodManager.SHOW_FORCED);
                break;

            default:
                break;
        }
    }

    @Override
    public void showError(String msg, int type) {
        ToastUtils.showCenterToast(this, msg);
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
    public void showFeedBackType(FeedBackType type) {
        // A null or empty type list leaves the grid without an adapter, so no type can be picked
        // and feedbackType stays empty.
        if (type.list != null && type.list.size() > 0) {

            feedTypeAdapter = new FeedbackAdapter(this, type.list, this);
            gridView.setAdapter(feedTypeAdapter);
        }

    }

    @Override
    public void showSaveSuggest(SaveSuggestBean saveSuggestBean) {
        ToastUtils.showCustomIconToast(this, R.drawable.ic_order_success, getString(R.string.submit_success));
        finish();
    }

    @Override
    public void onSubmitFailed(String msg, int type) {
        ToastUtils.showErrorToast(this,msg);
    }

    @Override
    public void onFeedTypeSelected(FeedBackType.FeedType typre, int position) {
        // The numeric id is stored as a string for the presenter, and the hint switches to that
        // type's tips text.
        feedbackType = String.valueOf(typre.id);
        inputContent.setHint(typre.tips);
        feedTypeAdapter.setSelectedPosition(position);
        // The selected position is set on the adapter before invalidating, so the grid redraws
        // with the new highlight.
        feedTypeAdapter.notifyDataSetInvalidated();

    }

    @Override
    protected void onNavigationClick() {
        showExitDialog();
    }

    private void showExitDialog() {
        // A new dialog is built on each call; '是' finishes the activity and '否' only dismisses the
        // dialog, leaving the form intact.
        exitDialog = DialogFactory.createMessageAlert(this, getString(R.string.feed_back_dialog_tip),
                "是", "否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (exitDialog.isShowing()) {
                            exitDialog.dismiss();
                        }
                    }
                });

        exitDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key's down event is consumed to show the dialog; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
