/*
 * Binds the five required views of FeedbackActivity from the given root view, including the custom
 * grid that shows the feedback types, and clears them in unbind.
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
import vip.lskdb.www.widget.MyGridView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the found view is not of the
    // requested class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.inputContent = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputContent'", EditText.class);
    target.inputCount = Utils.findRequiredViewAsType(source, R.id.input_account, "field 'inputCount'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit_feedback, "field 'submit'", TextView.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.inputContent = null;
    target.inputCount = null;
    target.submit = null;
    target.inputLayout = null;
  }
}
