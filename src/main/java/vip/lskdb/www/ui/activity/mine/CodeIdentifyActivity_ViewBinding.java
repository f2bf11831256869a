/*
 * Butter Knife binder for CodeIdentifyActivity. The constructor looks up three required views by
 * id in the source view, checks each against its class and assigns it to the activity's fields.
 * unbind nulls them again.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.view.VerificationCodeInput;

public class CodeIdentifyActivity_ViewBinding implements Unbinder {
  private CodeIdentifyActivity target;

  @UiThread
  public CodeIdentifyActivity_ViewBinding(CodeIdentifyActivity target, View source) {
    this.target = target;

    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The vfc_code id must hold a VerificationCodeInput, the app-level view whose child boxes the
    // activity casts to EditText.
    target.mCiCode = Utils.findRequiredViewAsType(source, R.id.vfc_code, "field 'mCiCode'", VerificationCodeInput.class);
    target.mStvCodeTimeButton = Utils.findRequiredViewAsType(source, R.id.stv_code_time_button, "field 'mStvCodeTimeButton'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeIdentifyActivity target = this.target;
    // Throws on a second call, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mCiCode = null;
    target.mStvCodeTimeButton = null;
  }
}
