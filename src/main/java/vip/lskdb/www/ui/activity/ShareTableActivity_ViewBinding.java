/*
 * Copies four views of a ShareTableActivity layout into the activity's fields when built: three
 * LinearLayouts and one TextView. unbind nulls the same four fields and detaches the binding.
 */
package vip.lskdb.www.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;

public class ShareTableActivity_ViewBinding implements Unbinder {
    private ShareTableActivity target;

    @UiThread
    public ShareTableActivity_ViewBinding(ShareTableActivity target, View source) {
        this.target = target;

        // Lookups run against source, not against the activity, so the caller decides which view
        // tree is searched. A missing id or a view of the wrong class throws, and the error names
        // the quoted field.
        target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
        target.mLlLeftWeixin = Utils.findRequiredViewAsType(source, R.id.ll_left_weixin, "field 'mLlLeftWeixin'", LinearLayout.class);
        target.mLlRightWeixinCircle = Utils.findRequiredViewAsType(source, R.id.ll_right_weixin_circle, "field 'mLlRightWeixinCircle'", LinearLayout.class);
        target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareTableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first means any repeat call hits the exception above.
        this.target = null;

        target.mLlOther = null;
        target.mLlLeftWeixin = null;
        target.mLlRightWeixinCircle = null;
        target.mTvCancle = null;
    }
}
