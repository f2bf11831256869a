/*
 * Butter Knife view binder that fills AuthenticationActivity's view fields from a layout and
 * clears them again. The constructor keeps the activity as target and looks up each id in the
 * source view with findRequiredViewAsType, which checks both that the view is present and its
 * declared class. The layout must therefore contain every id listed here, each with a compatible
 * view type. unbind releases the same fields in the same order, so a field added to one method has
 * to be added to the other. After unbind the binder holds no target and cannot be used again.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.CustomBgUploadView;
import vip.lskdb.www.view.ExpandableLinearLayout;
import vip.lskdb.www.view.SuperTextView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    // The target is kept only so that unbind can later null the same fields.
    this.target = target;

    // Text, edit and radio widgets are bound first. The description string in each call names the
    // field for the exception message when a lookup fails.
    target.mTvAddressTopTip = Utils.findRequiredViewAsType(source, R.id.tv_address_top_tip, "field 'mTvAddressTopTip'", TextView.class);
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'mEtShopName'", EditText.class);
    target.mEtShopPeopleName = Utils.findRequiredViewAsType(source, R.id.et_shop_people_name, "field 'mEtShopPeopleName'", EditText.class);
    target.mRgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
    target.mEtShopPhoneValue = Utils.findRequiredViewAsType(source, R.id.et_shop_phone_value, "field 'mEtShopPhoneValue'", EditText.class);
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    target.mEtCodeValue = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'mEtCodeValue'", EditText.class);
    // SuperTextView and ExpandableLinearLayout are app-level view classes, so the layout must
    // declare those types, or subclasses of them, at these ids.
    target.mStvCodeButton = Utils.findRequiredViewAsType(source, R.id.stv_code_button, "field 'mStvCodeButton'", SuperTextView.class);
    target.mEbllPhone = Utils.findRequiredViewAsType(source, R.id.ebll_phone, "field 'mEbllPhone'", ExpandableLinearLayout.class);
    // This id is looked up as a TextView, so the view behind it may be any TextView subclass, an
    // EditText included.
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", TextView.class);
    // Both upload fields are bound as CustomBgUploadView, an app-level class.
    target.mSdvHeadDoor = Utils.findRequiredViewAsType(source, R.id.sdv_head_door, "field 'mSdvHeadDoor'", CustomBgUploadView.class);
    target.mSdvLicencePhoto = Utils.findRequiredViewAsType(source, R.id.sdv_licence_photo, "field 'mSdvLicencePhoto'", CustomBgUploadView.class);
    target.mStvReport = Utils.findRequiredViewAsType(source, R.id.stv_report, "field 'mStvReport'", SuperTextView.class);
    target.mTvUploadText1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text1, "field 'mTvUploadText1'", TextView.class);
    target.mTvUploadText2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_text2, "field 'mTvUploadText2'", TextView.class);
    target.mTvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'mTvProgress1'", TextView.class);
    target.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
    target.mLlAuthTopSuccess = Utils.findRequiredViewAsType(source, R.id.ll_auth_top_success, "field 'mLlAuthTopSuccess'", LinearLayout.class);
    // This one uses findRequiredView rather than the typed variant, so any View class is accepted
    // for this id.
    target.mViewVer = Utils.findRequiredView(source, R.id.view_ver, "field 'mViewVer'");
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvDoorTip = Utils.findRequiredViewAsType(source, R.id.tv_door_tip, "field 'mTvDoorTip'", TextView.class);
    target.mTvLicenceTip = Utils.findRequiredViewAsType(source, R.id.tv_licence_tip, "field 'mTvLicenceTip'", TextView.class);
    // The remaining lookups include ScrollView, FrameLayout and LinearLayout containers. Like the
    // widgets above, all of them must be found in the one source view.
    target.mIvVerifyIcon = Utils.findRequiredViewAsType(source, R.id.iv_verify_icon, "field 'mIvVerifyIcon'", ImageView.class);
    target.mSlvContent = Utils.findRequiredViewAsType(source, R.id.slv_content, "field 'mSlvContent'", ScrollView.class);
    target.mFlVerifyIngAndFail = Utils.findRequiredViewAsType(source, R.id.fl_verify_ing_and_fail, "field 'mFlVerifyIngAndFail'", FrameLayout.class);
    target.mLlVerifyIng = Utils.findRequiredViewAsType(source, R.id.ll_verify_ing, "field 'mLlVerifyIng'", LinearLayout.class);
    target.mLlVerifyFail = Utils.findRequiredViewAsType(source, R.id.ll_verify_fail, "field 'mLlVerifyFail'", LinearLayout.class);
    target.mTvVerifyFailReason = Utils.findRequiredViewAsType(source, R.id.tv_verify_fail_reason, "field 'mTvVerifyFailReason'", TextView.class);
    target.mStvReportAgain = Utils.findRequiredViewAsType(source, R.id.stv_report_again, "field 'mStvReportAgain'", SuperTextView.class);
    target.mTVEditDisp1 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp1, "field 'mTVEditDisp1'", TextView.class);
    target.mTVEditDisp2 = Utils.findRequiredViewAsType(source, R.id.tv_edit_disp2, "field 'mTVEditDisp2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Guards against a double unbind. target is set to null right after this check, so a second
    // call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the binder's views from the activity. Activity code that touches
    // these fields after unbind sees null.
    target.mTvAddressTopTip = null;
    target.mEtShopName = null;
    target.mEtShopPeopleName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWoman = null;
    target.mEtShopPhoneValue = null;
    target.mIvEdit = null;
    target.mEtCodeValue = null;
    target.mStvCodeButton = null;
    target.mEbllPhone = null;
    target.mEtAddressDetail = null;
    target.mSdvHeadDoor = null;
    target.mSdvLicencePhoto = null;
    target.mStvReport = null;
    target.mTvUploadText1 = null;
    target.mTvUploadText2 = null;
    target.mTvProgress1 = null;
    target.mTvProgress2 = null;
    target.mLlAuthTopSuccess = null;
    target.mViewVer = null;
    target.mLlBottom = null;
    target.mTvDoorTip = null;
    target.mTvLicenceTip = null;
    target.mIvVerifyIcon = null;
    target.mSlvContent = null;
    target.mFlVerifyIngAndFail = null;
    target.mLlVerifyIng = null;
    target.mLlVerifyFail = null;
    target.mTvVerifyFailReason = null;
    target.mStvReportAgain = null;
    target.mTVEditDisp1 = null;
    target.mTVEditDisp2 = null;
  }
}
