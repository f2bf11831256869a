/*
 * Binds the activity's one RecyclerView field to the view with id rlv_contain under the given root
 * and clears it on unbind. The constructor must run before unbind, and a second unbind fails.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class MineRedPacketListActivity_ViewBinding implements Unbinder {
    private MineRedPacketListActivity target;

    @UiThread
    public MineRedPacketListActivity_ViewBinding(MineRedPacketListActivity target, View source) {
        this.target = target;
        // Throws IllegalStateException, naming mRlvContain, if the id is missing or the view is
        // not a RecyclerView.
        target.mRlvContain = Utils.findRequiredViewAsType(source, R.id.rlv_contain, "field 'mRlvContain'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineRedPacketListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvContain = null;
    }
}
