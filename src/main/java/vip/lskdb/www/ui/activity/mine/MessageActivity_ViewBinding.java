/*
 * Binds the RecyclerView with id rlv_message from the source view into the activity's mRlvMessage
 * field, and nulls that field again on unbind. Unbind works only once: it clears the stored target
 * before touching the field, so a second call throws IllegalStateException.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mRlvMessage = Utils.findRequiredViewAsType(source, R.id.rlv_message, "field 'mRlvMessage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvMessage = null;
  }
}
