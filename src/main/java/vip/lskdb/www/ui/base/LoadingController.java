/*
 * Loading and state helper used by the base activity and fragment. It lazily builds one loading
 * dialog, but only for an Activity context, shows it at most once at a time and discards it on
 * hide. It also maps a numeric state onto the panels of a NetworkStateView, and hides the keyboard
 * for an edit field.
 */
package vip.lskdb.www.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.KeyboardUtils;
import vip.lskdb.www.utils.dialog.DialogFactory;
import vip.lskdb.www.utils.dialog.LoadingDialog;
import vip.lskdb.www.widget.NetworkStateView;

public class LoadingController {

    protected LoadingDialog loadingDialog;

    /**
     * The context passed in at construction. Only an Activity allows the dialog to be created.
     */
    private Context context;

    public LoadingController(Context context) {
        this.context = context;
    }

    /**
     * 显示不包含文字的加载动画
     */
    public void showLoading() {
        // The dialog is built on first use, or again after hideLoading discarded it. A
        // non-Activity context logs and shows nothing.
        if (loadingDialog == null) {
            if (this.context instanceof Activity) {
                loadingDialog =
                        DialogFactory.createLoadingDialog((Activity) this.context, "", true);
            } else {
                Logger2.i("LoadingDialog", "please use Activity's context");
                return;
            }
        }

        loadingDialog.setMessage("");
        if (this.context instanceof Activity) {
            Activity activity = (Activity)this.context;
            // Skips showing while the activity is finishing, so no dialog opens on a closing
            // window.
            if (activity == null || activity.isFinishing()) {
                return;
            }
        }
        // Prevents a second show() call on a dialog that is already showing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Dropping the reference means the next showLoading builds a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * 暂为空实现
     */
    public void showSoftKeyboard(View view) {
    }

    public void hideSoftKeyboard(View view) {
        // The view must be an EditText, or the cast throws ClassCastException.
        KeyboardUtils.hideKeyboard((EditText) view);
    }

    /**
     * @param networkStateView       用来显示网络状态的View
     * @param networkExceptionStatus 状态值，决定显示哪个状态
     */
    public void showNetworkState(NetworkStateView networkStateView, int networkExceptionStatus) {

        // The mapping is 0 content, 1 loading, 2 error, 3 no network and 4 empty. Any other value
        // leaves the view unchanged.
        if (networkExceptionStatus == 3) {

            networkStateView.showNoNetwork();
        } else if (networkExceptionStatus == 0) {
            networkStateView.showContent();
        } else if (networkExceptionStatus == 1) {
            networkStateView.showLoading();
        } else if (networkExceptionStatus == 2) {
            networkStateView.showError();
        } else if (networkExceptionStatus == 4) {
            networkStateView.showEmpty();
        }

    }
}
