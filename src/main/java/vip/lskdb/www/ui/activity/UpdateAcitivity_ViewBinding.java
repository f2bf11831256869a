/*
 * Copies the update screen's nine views from the source view into UpdateAcitivity's fields,
 * checking the class of each. unbind detaches the target and sets all nine fields back to null.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.progressview.NumberProgressBar;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class UpdateAcitivity_ViewBinding implements Unbinder {
    private UpdateAcitivity target;

    @UiThread
    public UpdateAcitivity_ViewBinding(UpdateAcitivity target, View source) {
        this.target = target;

        // Custom classes such as HtmlTextView, NumberProgressBar and SuperTextView are
        // type-checked too, so the layout must use those classes or their subclasses at these ids.
        target.mMsgDialogBtnCancel = Utils.findRequiredViewAsType(source, R.id.msg_dialog_btn_cancel, "field 'mMsgDialogBtnCancel'", ImageView.class);
        target.mMsgDlgTitle = Utils.findRequiredViewAsType(source, R.id.msg_dlg_title, "field 'mMsgDlgTitle'", TextView.class);
        target.mMsgDlgContent = Utils.findRequiredViewAsType(source, R.id.msg_dlg_content, "field 'mMsgDlgContent'", HtmlTextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mLlCustomDialog = Utils.findRequiredViewAsType(source, R.id.ll_custom_dialog, "field 'mLlCustomDialog'", LinearLayout.class);
        target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        // rl_download_view must be a LinearLayout in the layout, or this lookup throws.
        target.mRlDownloadView = Utils.findRequiredViewAsType(source, R.id.rl_download_view, "field 'mRlDownloadView'", LinearLayout.class);
        target.mStvUpdateButton = Utils.findRequiredViewAsType(source, R.id.stv_update_button, "field 'mStvUpdateButton'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind meets the null target above and throws instead of clearing again.
        this.target = null;

        // After this, the activity and its listeners must not touch these fields.
        target.mMsgDialogBtnCancel = null;
        target.mMsgDlgTitle = null;
        target.mMsgDlgContent = null;
        target.mLlContent = null;
        target.mLlCustomDialog = null;
        target.mNumberProgressBar = null;
        target.mCancel = null;
        target.mRlDownloadView = null;
        target.mStvUpdateButton = null;
    }
}
