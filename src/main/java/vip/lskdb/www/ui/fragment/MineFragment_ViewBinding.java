/*
 * Connects MineFragment's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each field's view by resource id inside the source view and
 * assigns it straight into the fragment's fields. unbind sets every one of those fields back to
 * null and drops the target reference, so each binding can be cleared only once.
 */
package vip.lskdb.www.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.CircleImageView;
import vip.lskdb.www.widget.MineLoginNoOrderLayout;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Runs on the UI thread. Every lookup is required: if an id is missing from source, or the view
   * found there is not of the requested class, Utils.findRequiredViewAsType throws and the fields
   * after it stay unassigned. The quoted "field '...'" text names the field in that error message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.mCivHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'mCivHeader'", CircleImageView.class);
    target.mTvNotLogin = Utils.findRequiredViewAsType(source, R.id.tv_not_login, "field 'mTvNotLogin'", TextView.class);
    target.mTvPhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'mTvPhoneValue'", TextView.class);
    target.mTvAuthenStatus = Utils.findRequiredViewAsType(source, R.id.tv_authen_status, "field 'mTvAuthenStatus'", TextView.class);
    target.mIvOrderTipRight = Utils.findRequiredViewAsType(source, R.id.iv_order_tip_right, "field 'mIvOrderTipRight'", ImageView.class);
    target.mRlOrderTop = Utils.findRequiredViewAsType(source, R.id.rl_order_top, "field 'mRlOrderTop'", RelativeLayout.class);
    target.mRlvOrder = Utils.findRequiredViewAsType(source, R.id.rlv_order, "field 'mRlvOrder'", RecyclerView.class);
    target.mRlvBottom = Utils.findRequiredViewAsType(source, R.id.rlv_bottom, "field 'mRlvBottom'", RecyclerView.class);
    target.mRlAlreadyLogin = Utils.findRequiredViewAsType(source, R.id.rl_already_login, "field 'mRlAlreadyLogin'", LinearLayout.class);
    target.mIvAuthIcon = Utils.findRequiredViewAsType(source, R.id.iv_auth_icon, "field 'mIvAuthIcon'", ImageView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mLlAdvContain = Utils.findRequiredViewAsType(source, R.id.ll_adv_contain, "field 'mLlAdvContain'", LinearLayout.class);
    target.mRlMineLogin = Utils.findRequiredViewAsType(source, R.id.rl_mine_login, "field 'mRlMineLogin'", RelativeLayout.class);
    target.mPbMineHeaderProgress = Utils.findRequiredViewAsType(source, R.id.pb_mine_header_progress, "field 'mPbMineHeaderProgress'", ProgressBar.class);
    target.mTvMineRank = Utils.findRequiredViewAsType(source, R.id.tv_mine_rank, "field 'mTvMineRank'", TextView.class);
    target.mTvMineHeaderPriceSave = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_price_save, "field 'mTvMineHeaderPriceSave'", TextView.class);
    target.mTvMineHeaderDay = Utils.findRequiredViewAsType(source, R.id.tv_mine_header_day, "field 'mTvMineHeaderDay'", TextView.class);
    // Here the field name and the id differ: mine_headerLayout comes from ll_mine_header, and the
    // two no-order fields come from custom_noorder_layout and mine_login_noorder_layout. The
    // progress layout id is spelled prograssBar_layout in the resources and has to be used as
    // written.
    target.mine_headerLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_header, "field 'mine_headerLayout'", LinearLayout.class);
    target.customNoOrderLayout = Utils.findRequiredViewAsType(source, R.id.custom_noorder_layout, "field 'customNoOrderLayout'", MineLoginNoOrderLayout.class);
    target.notOrderLayout = Utils.findRequiredViewAsType(source, R.id.mine_login_noorder_layout, "field 'notOrderLayout'", LinearLayout.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.prograssBar_layout, "field 'progressBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the binding's own reference can be cleared before
    // the fields are nulled.
    MineFragment target = this.target;
    // A second call to unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references; any use of these fields after
    // unbind sees null.
    target.mCivHeader = null;
    target.mTvNotLogin = null;
    target.mTvPhoneValue = null;
    target.mTvAuthenStatus = null;
    target.mIvOrderTipRight = null;
    target.mRlOrderTop = null;
    target.mRlvOrder = null;
    target.mRlvBottom = null;
    target.mRlAlreadyLogin = null;
    target.mIvAuthIcon = null;
    target.mIvMessage = null;
    target.mLlAdvContain = null;
    target.mRlMineLogin = null;
    target.mPbMineHeaderProgress = null;
    target.mTvMineRank = null;
    target.mTvMineHeaderPriceSave = null;
    target.mTvMineHeaderDay = null;
    target.mine_headerLayout = null;
    target.customNoOrderLayout = null;
    target.notOrderLayout = null;
    target.progressBarLayout = null;
  }
}
