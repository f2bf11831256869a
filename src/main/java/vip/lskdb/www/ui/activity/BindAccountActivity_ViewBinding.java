/*
 * Connects the activity's annotated view fields to views in the inflated layout and later clears
 * them. The constructor looks up each id in source and casts the view to the field's type,
 * throwing when a view is missing or has another type, so all seven fields are set once
 * construction succeeds. unbind sets every field and the stored target to null.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.CircleImageView;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.mer_img, "field 'img'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.mer_name, "field 'name'", TextView.class);
    target.inputAccountET = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'inputAccountET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.account_password, "field 'passwordET'", EditText.class);
    target.bindTV = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindTV'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", TextView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.pass_img, "field 'toggleButton'", ToggleButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.name = null;
    target.inputAccountET = null;
    target.passwordET = null;
    target.bindTV = null;
    target.register = null;
    target.toggleButton = null;
  }
}
