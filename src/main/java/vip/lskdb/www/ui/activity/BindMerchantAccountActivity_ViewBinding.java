/*
 * Binds the activity's annotated view fields by looking up each view in the given source view and
 * assigning it, and unbind sets them back to null. The constructor performs the lookups, and
 * unbind may run only once for each binding.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class BindMerchantAccountActivity_ViewBinding implements Unbinder {
  private BindMerchantAccountActivity target;

  @UiThread
  public BindMerchantAccountActivity_ViewBinding(BindMerchantAccountActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the stated type, and the quoted field name
    // identifies the failing field when it does not.
    target.listView = Utils.findRequiredViewAsType(source, R.id.mer_ll, "field 'listView'", ListView.class);
    target.toast = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toast'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mLlBindToast = Utils.findRequiredViewAsType(source, R.id.ll_bind_toast, "field 'mLlBindToast'", LinearLayout.class);
    target.exchangeTV = Utils.findRequiredViewAsType(source, R.id.exchange_price, "field 'exchangeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMerchantAccountActivity target = this.target;
    // A second call finds target already null and throws, since target is cleared before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.toast = null;
    target.emptyView = null;
    target.mLlBindToast = null;
    target.exchangeTV = null;
  }
}
