/*
 * Connects HomeCityActivity's RecyclerView, ListView and SectionBar fields to views in the given
 * root and clears them again. Each lookup fails with an error naming the field when the id is
 * missing or the view has another type. unbind empties the fields so the activity stops
 * referencing the views.
 */
package vip.lskdb.www.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.cityList.SectionBar;

public class HomeCityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private HomeCityActivity target;

  @UiThread
  public HomeCityActivity_ViewBinding(HomeCityActivity target, View source) {
    this.target = target;

    target.mRlvCity = Utils.findRequiredViewAsType(source, R.id.rlv_city, "field 'mRlvCity'", RecyclerView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lvCity, "field 'lvCity'", ListView.class);
    target.sbCity = Utils.findRequiredViewAsType(source, R.id.sbCity, "field 'sbCity'", SectionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCityActivity target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvCity = null;
    target.lvCity = null;
    target.sbCity = null;
  }
}
