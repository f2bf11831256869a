/*
 * Binds and releases the six view fields of LoginActivity. The constructor looks up each id in the
 * source view as the field's type through Utils, which fails on a missing or mistyped view. unbind
 * sets every field to null and then clears the target, so a second call throws
 * IllegalStateException.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.HomeClearSearchEditText;
import vip.lskdb.www.view.SuperTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the views are bound.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", HomeClearSearchEditText.class);
    target.mStvNext = Utils.findRequiredViewAsType(source, R.id.stv_next, "field 'mStvNext'", SuperTextView.class);
    target.mTvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    target.mWXLogin = Utils.findRequiredViewAsType(source, R.id.iv_wx_login, "field 'mWXLogin'", ImageView.class);
    target.mLlWX = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'mLlWX'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mEtPhone = null;
    target.mStvNext = null;
    target.mTvToRegister = null;
    target.mWXLogin = null;
    target.mLlWX = null;
    target.mTitleTV = null;
  }
}
