/*
 * Finds the comment prompt's root RelativeLayout and its three TextViews in the source view and
 * stores them in the activity's bound fields. unbind nulls all four and detaches the target, so it
 * can succeed only once.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class StoreCommentDialogActivity_ViewBinding implements Unbinder {
    private StoreCommentDialogActivity target;

    @UiThread
    public StoreCommentDialogActivity_ViewBinding(StoreCommentDialogActivity target,
            View source) {
        this.target = target;

        // The quoted name rootVIew matches the activity field exactly. A missing id, or a view
        // that is not a RelativeLayout, throws with this text.
        target.rootVIew = Utils.findRequiredViewAsType(source, R.id.comment_root_view, "field 'rootVIew'", RelativeLayout.class);
        target.tellBossTV = Utils.findRequiredViewAsType(source, R.id.tell_boss_tv, "field 'tellBossTV'", TextView.class);
        target.tellHqqTV = Utils.findRequiredViewAsType(source, R.id.tell_hqq, "field 'tellHqqTV'", TextView.class);
        target.secretTV = Utils.findRequiredViewAsType(source, R.id.tell_secret_tv, "field 'secretTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreCommentDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into an IllegalStateException.
        this.target = null;

        target.rootVIew = null;
        target.tellBossTV = null;
        target.tellHqqTV = null;
        target.secretTV = null;
    }
}
