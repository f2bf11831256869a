/*
 * Resolves the five settings views by id in the source view and stores them in SettingActivity's
 * fields. unbind clears its own target first and then nulls the same five fields, so a second
 * unbind throws IllegalStateException.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.MineMenuItem;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // The about and logout entries are cast to MineMenuItem, so their ids must point at that
        // view class or binding throws.
        target.mMmiAbout = Utils.findRequiredViewAsType(source, R.id.mmi_about, "field 'mMmiAbout'", MineMenuItem.class);
        target.mMmiLoginOut = Utils.findRequiredViewAsType(source, R.id.mmi_login_out, "field 'mMmiLoginOut'", MineMenuItem.class);
        target.mIvLogoBelow = Utils.findRequiredViewAsType(source, R.id.iv_logo_below, "field 'mIvLogoBelow'", ImageView.class);
        target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
        // The environment switch entry is a plain TextView; it must exist in every layout variant
        // this activity inflates, since the lookup is required.
        target.mSettingSwitchEnv = Utils.findRequiredViewAsType(source, R.id.settings_switch_env, "field 'mSettingSwitchEnv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMmiAbout = null;
        target.mMmiLoginOut = null;
        target.mIvLogoBelow = null;
        target.mTvVersionCode = null;
        target.mSettingSwitchEnv = null;
    }
}
