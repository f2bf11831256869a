/*
 * Looks up the seven required views of ComplaintMerDialogActivity by id from the root view, stores
 * them in its fields, and releases them on unbind.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class ComplaintMerDialogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and null afterwards.
   */
  private ComplaintMerDialogActivity target;

  @UiThread
  public ComplaintMerDialogActivity_ViewBinding(ComplaintMerDialogActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has another type; the quoted field name only feeds that error message.
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.complaint_mer_rootview, "field 'backLayout'", RelativeLayout.class);
    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'mMerchantName'", TextView.class);
    target.mInputNum = Utils.findRequiredViewAsType(source, R.id.input_num, "field 'mInputNum'", TextView.class);
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'mCancelTV'", TextView.class);
    target.mComplaint = Utils.findRequiredViewAsType(source, R.id.complaint_tv, "field 'mComplaint'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mEditText'", EditText.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintMerDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so any later unbind call hits the exception above
    // instead of clearing twice.
    this.target = null;

    target.backLayout = null;
    target.mMerchantName = null;
    target.mInputNum = null;
    target.mCancelTV = null;
    target.mComplaint = null;
    target.mEditText = null;
    target.inputLayout = null;
  }
}
