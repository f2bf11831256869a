/*
 * Connects each view field of BindOtherAccountActivity to its layout view by id when constructed,
 * and sets those fields to null again on unbind. Each lookup uses findRequiredViewAsType, which
 * fails with the quoted field description when the view is missing or has another type. unbind
 * works once: it drops the target reference first, so a second call throws.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class BindOtherAccountActivity_ViewBinding implements Unbinder {
  private BindOtherAccountActivity target;

  @UiThread
  public BindOtherAccountActivity_ViewBinding(BindOtherAccountActivity target, View source) {
    this.target = target;

    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindBtn'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'nameET'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.interBtn = Utils.findRequiredViewAsType(source, R.id.inter_bt, "field 'interBtn'", RadioButton.class);
    target.wechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_bt, "field 'wechatBtn'", RadioButton.class);
    target.appBtn = Utils.findRequiredViewAsType(source, R.id.app_bt, "field 'appBtn'", RadioButton.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordET'", EditText.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.pass_img, "field 'toggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindOtherAccountActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every view field to null, so the activity no longer holds references to its views after
    // unbinding.
    target.bindBtn = null;
    target.nameET = null;
    target.radioGroup = null;
    target.interBtn = null;
    target.wechatBtn = null;
    target.appBtn = null;
    target.accountET = null;
    target.passwordET = null;
    target.toggleButton = null;
  }
}
