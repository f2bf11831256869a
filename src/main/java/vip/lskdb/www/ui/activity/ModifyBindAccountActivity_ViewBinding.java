/*
 * Connects ModifyBindAccountActivity's five view fields (bind button, merchant image and name,
 * account and password inputs) to views found by id under the given root, and clears them in
 * unbind. Each lookup is required and type-checked, so a missing id or a view of the wrong type
 * makes the constructor fail instead of leaving a null field.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.CircleImageView;

public class ModifyBindAccountActivity_ViewBinding implements Unbinder {
  private ModifyBindAccountActivity target;

  @UiThread
  public ModifyBindAccountActivity_ViewBinding(ModifyBindAccountActivity target, View source) {
    this.target = target;

    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.imge = Utils.findRequiredViewAsType(source, R.id.mer_img, "field 'imge'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'name'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'nameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.account_password, "field 'passwordET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyBindAccountActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindTV = null;
    target.imge = null;
    target.name = null;
    target.nameET = null;
    target.passwordET = null;
  }
}
