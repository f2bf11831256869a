/*
 * Connects the activity's six view fields to views in the given layout by id. Each lookup is
 * checked for presence and type, so a missing or mismatched view fails at once with the field name
 * in the error. unbind sets the fields back to null and may run only once.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;

public class AddAddressInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the bindings are still live.
   */
  private AddAddressInfoActivity target;

  @UiThread
  public AddAddressInfoActivity_ViewBinding(AddAddressInfoActivity target, View source) {
    this.target = target;

    target.mTvAddressValue = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'mTvAddressValue'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mStvFinish = Utils.findRequiredViewAsType(source, R.id.stv_finish, "field 'mStvFinish'", SuperTextView.class);
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressInfoActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressValue = null;
    target.mRlAddress = null;
    target.mEtDetailAddress = null;
    target.mStvFinish = null;
    target.mTvAddressTopTip = null;
    target.mTvAgree = null;
  }
}
