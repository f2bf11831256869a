/*
 * Connects MineMerchantListActivity's five view fields (toolbar, two tab buttons, radio group and
 * pager) to views looked up by id under the given root view, and clears them again in unbind. Each
 * lookup is required and type-checked, so a layout missing one of these ids, or holding a view of
 * another type, fails in the constructor instead of leaving a null field.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class MineMerchantListActivity_ViewBinding implements Unbinder {
  private MineMerchantListActivity target;

  @UiThread
  public MineMerchantListActivity_ViewBinding(MineMerchantListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mine_mer_toolbar, "field 'toolbar'", Toolbar.class);
    target.myMerBtn = Utils.findRequiredViewAsType(source, R.id.my_mer_btn, "field 'myMerBtn'", RadioButton.class);
    target.nearbyBtn = Utils.findRequiredViewAsType(source, R.id.nearbr_mer_btn, "field 'nearbyBtn'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.my_mer_list_tab, "field 'radioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMerchantListActivity target = this.target;
    // A second unbind throws, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.myMerBtn = null;
    target.nearbyBtn = null;
    target.radioGroup = null;
    target.viewPager = null;
  }
}
