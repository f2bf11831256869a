/*
 * Collects ready-made dialogs. Most methods pair a CustomDialog.Builder with one layout, the
 * myDialog theme, a fixed width resource and the caller's strings, image and click listeners, then
 * return the built dialog without showing it. Others wrap LoadingDialog or the support
 * AlertDialog, or raise permission prompts through PermissionHelper and PermissionCommonDialog;
 * the permission prompts are shown immediately. Nothing here dismisses a CustomDialog when a
 * control is clicked, so the passed listeners handle that.
 */
package vip.lskdb.www.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import vip.lskdb.www.R;
import vip.lskdb.www.utils.permission.PermissionHelper;
import vip.lskdb.www.utils.permission.SettingsIntentRequest;
import vip.lskdb.www.widget.PermissionCommonDialog;

public class DialogFactory {

    public static PopupWindow popupWindow = null;

    //创建带两个图片的对话框
    public static CustomDialog createTwoImageDialog(Context context, final String titleContent, int imgRes, final String
            negativeContent, final String positiveContent, View.OnClickListener negativeClickListener, View.OnClickListener positiveClickListener) {
        // Title, one image and two buttons on custom_dialog_two_img: ng_btn gets the negative text
        // and listener, pos_btn the positive ones. Ids absent from the layout are skipped by the
        // Builder rather than failing.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_dialog_two_img)
                .setWidth(R.dimen.dd_dimen_600px)
                .setTheme(R.style.myDialog)
                .setText(R.id.title, titleContent)
                .setText(R.id.ng_btn, negativeContent)
                .setText(R.id.pos_btn, positiveContent)
                .setImage(R.id.img, imgRes)
                .setClickListener(R.id.ng_btn, negativeClickListener)
                .setClickListener(R.id.pos_btn, positiveClickListener)
                .build();
        return customDialog;
    }

    //创建带图片的单按钮通用对话框
    public static CustomDialog createIconDialog(Context context, final String titleContent, final String buttonContent,
                                                int imgRes, View.OnClickListener buttonClickListener,
                                                View.OnClickListener closeDialogListener) {
        // Single-button dialog with an image: buttonContent labels stv_dialog_button, which calls
        // buttonClickListener, while closeDialogListener is bound to the iv_close_dialog icon.
        // Width uses the 601px resource instead of the 600px one.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_dialog_layout)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setText(R.id.stv_dialog_button, buttonContent)
                .setImage(R.id.iv_middle_icon, imgRes)
                .setClickListener(R.id.iv_close_dialog, closeDialogListener)
                .setClickListener(R.id.stv_dialog_button, buttonClickListener)
                .build();
        return customDialog;
    }
    //审核通过对话框
    public static CustomDialog createApproveDialog(Context context, final String titleContent, int imgRes,
                                                View.OnClickListener buttonClickListener) {
        // Sets only the title and image; stv_button_approve keeps the label from its layout and
        // receives buttonClickListener. No close icon is bound here.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_image_custom_buttondialog_layout)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setImage(R.id.iv_middle_icon, imgRes)
                .setClickListener(R.id.stv_button_approve, buttonClickListener)
                .build();
        return customDialog;
    }

    //创建无按钮（仅关闭图标）的对话框
    public static CustomDialog createNoButtonDialog(Context context, final String titleContent,int imgRes,
                                                View.OnClickListener closeDialogListener) {
        // Title and image only; closing goes through iv_close_dialog, whose behaviour comes
        // entirely from closeDialogListener.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_no_buttondialog_layout)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setImage(R.id.iv_middle_icon, imgRes)
                .setClickListener(R.id.iv_close_dialog, closeDialogListener)
                .build();
        return customDialog;
    }

    //创建带有提示信息和button的对话框（有关闭按钮）
    public static CustomDialog createMessageDialogWithClose(Context context, final String titleContent,final String messageTipContent,final String messageButtonContent,
                                                   View.OnClickListener buttonClickListener,View.OnClickListener closeDialogListener) {
        // The argument order differs from the view order: messageTipContent goes to
        // tv_message_tip, and messageButtonContent labels the button stv_message_dialog. Height is
        // fixed through dd_dimen_360px, unlike most dialogs here.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_message_dialog_layout)
                .setWidth(R.dimen.dd_dimen_601px)
                .setHeight(R.dimen.dd_dimen_360px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setText(R.id.stv_message_dialog,messageButtonContent)
                .setText(R.id.tv_message_tip, messageTipContent)
                .setClickListener(R.id.iv_close_dialog, closeDialogListener)
                .setClickListener(R.id.stv_message_dialog, buttonClickListener)
                .build();
        return customDialog;
    }

    //创建带有提示信息和button的对话框（无关闭按钮）
    public static CustomDialog createMessageDialogNoClose(Context context, final String titleContent,final String messageTipContent,final String messageButtonContent,
                                                            View.OnClickListener buttonClickListener) {
        // Same layout, texts and size as createMessageDialogWithClose, but iv_close_dialog is set
        // GONE, so the button is the only bound control.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_message_dialog_layout)
                .setWidth(R.dimen.dd_dimen_601px)
                .setHeight(R.dimen.dd_dimen_360px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setText(R.id.stv_message_dialog,messageButtonContent)
                .setText(R.id.tv_message_tip, messageTipContent)
                .setClickListener(R.id.stv_message_dialog, buttonClickListener)
                .hideView(R.id.iv_close_dialog)
                .build();
        return customDialog;
    }

    //创建普通双btn的对话框
    public static CustomDialog createNormalDialog(Context context, final String titleContent, final String
            messageTipContent, final String yePrompt ,final String noPropspt, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        // yePrompt and positiveClickListener go to stv_yes, noPropspt and negativeClickListener to
        // stv_no. The listener parameters come positive first, the reverse of
        // createTwoImageDialog.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_normal_dialog)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setText(R.id.tv_message_tip, messageTipContent)
                .setText(R.id.stv_yes, yePrompt)
                .setText(R.id.stv_no, noPropspt)
                .setClickListener(R.id.stv_yes, positiveClickListener)
                .setClickListener(R.id.stv_no, negativeClickListener)
                .build();
        return customDialog;
    }

    //还不能接单的dialog
   public static CustomDialog createNotReceiveOrderDialog(Context context, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        // No text is set, so the layout supplies all wording; positiveClickListener is bound to
        // tv_look_more and negativeClickListener to re_order.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_dialog_not_receive_order)
                .setWidth(R.dimen.dd_dimen_600px)
                .setTheme(R.style.myDialog)
                .setClickListener(R.id.tv_look_more, positiveClickListener)
                .setClickListener(R.id.re_order, negativeClickListener)
                .build();
        return customDialog;
    }

    //商家端接收订单时候 dialog
    public static CustomDialog createReceiveOrderDialog(Context context, String title, int img, String prompt,
                                                        View.OnClickListener Clickrecive) {
        // bottom_tv both shows prompt and is the clickable control for Clickrecive; title and img
        // take the title and image.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.dialog_merchant_receive_order)
                .setWidth(R.dimen.dd_dimen_600px)
                .setTheme(R.style.myDialog)
                .setText(R.id.title, title)
                .setImage(R.id.img, img)
                .setText(R.id.bottom_tv, prompt)
                .setClickListener(R.id.bottom_tv, Clickrecive)
                .build();
        return customDialog;
    }

    //订单 审核dialog
    public static CustomDialog createOrderStatusDialog(Context context,  String content,String prompt,String aggree,
                                                       View.OnClickListener agreep,
                                                       View.OnClickListener contactUs) {
        // Two text controls: contact_tv shows prompt and calls contactUs, and agree_tv shows
        // aggree and calls agreep; content fills content_tv.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.dialog_merchant_order_staus)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.content_tv, content)
                .setText(R.id.contact_tv, prompt)
                .setText(R.id.agree_tv, aggree)
                .setClickListener(R.id.contact_tv, contactUs)
                .setClickListener(R.id.agree_tv, agreep)
                .build();
        return customDialog;
    }

    //未接单 弹出 两个或者一个拨号选项的dialog
    public static CustomDialog createOneOptionDialog(Context context, final String titleContent, final String
            messageTipContent, final String phone, final String string, View.OnClickListener phoneListener) {
        // phone is only displayed in content_second; the button stv_dialog_button is labelled with
        // string and runs phoneListener.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_dialog_one_option)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_dialog_title, titleContent)
                .setText(R.id.content_first,messageTipContent)
                .setText(R.id.content_second,phone)
                .setText(R.id.stv_dialog_button, string)
                .setClickListener(R.id.stv_dialog_button,phoneListener)
                .build();
        return customDialog;
    }

    //拨打电话的 dialog
    public static CustomDialog createPhoneDialog(Context context, final String messageTipContent, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        // Only the tip text is set; stv_yes and stv_no keep their layout labels and take the
        // positive and negative listeners.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_phone_dialog)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setText(R.id.tv_message_tip, messageTipContent)
                .setClickListener(R.id.stv_yes, positiveClickListener)
                .setClickListener(R.id.stv_no, negativeClickListener)
                .build();
        return customDialog;
    }



    //下过流程提示对话框
    public static CustomDialog createCommitDialog(Context context,View.OnClickListener listener){
        // Fixed-text notice with the 612px width; listener is bound to know_tv only.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.custom_dialog_commit)
                .setWidth(R.dimen.dd_dimen_612px)
                .setTheme(R.style.myDialog)
                .setClickListener(R.id.know_tv,listener)
                .build();
        return customDialog;
    }

    //红包分享对话框
    public static CustomDialog createRedPacketDialog(Context context, View.OnClickListener listenerShare, View.OnClickListener listenerClose){
        // Uses the 580px width and a fixed height from dd_dimen_806px; share and close are the
        // image views iv_share_red_packet and iv_red_packet_close.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(false)
                .setLayout(R.layout.dialog_red_packet_layout)
                .setWidth(R.dimen.dd_dimen_580px)
                .setHeight(R.dimen.dd_dimen_806px)
                .setTheme(R.style.myDialog)
                .setClickListener(R.id.iv_share_red_packet, listenerShare)
                .setClickListener(R.id.iv_red_packet_close, listenerClose)
                .build();
        return customDialog;
    }

    //创建分享对话框
    public static CustomDialog createShareDialog(Context context, View.OnClickListener friendListener,
                                                 View.OnClickListener circleListener,
                                                 View.OnClickListener qrcodeListener) {
        // The only CustomDialog here built with setCancelable(true), so tapping outside closes it;
        // the three option layouts get the friend, circle and qrcode listeners.
        CustomDialog customDialog = new CustomDialog.Builder(context)
                .setCancelable(true)
                .setLayout(R.layout.ac_share_red_pacage)
                .setWidth(R.dimen.dd_dimen_601px)
                .setTheme(R.style.myDialog)
                .setClickListener(R.id.friend_layout, friendListener)
                .setClickListener(R.id.circle_layout, circleListener)
                .setClickListener(R.id.qrcode_layout, qrcodeListener)
                .build();
        return customDialog;
    }

    /**
     * Uses the loading_dialog style; cancelable goes to Dialog.setCancelable, and LoadingDialog
     * shows message only when it is non-empty.
     */
    public static LoadingDialog createLoadingDialog(Context context, String message, boolean cancelable) {
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_dialog);
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT on. Both operands of each OR are that flag,
        // so the value and the mask are just that single flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = loadingDialog.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        return loadingDialog;
    }


    public static AlertDialog createMessageAlert(Context context, String messageInfo
            , String yesPrompt, String stPrompt
            , DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Created but not shown, and stPrompt labels the negative button. AlertDialog dismisses
        // itself after a button's listener runs, so a null listener still gives a working close
        // button.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(messageInfo)
                .setPositiveButton(yesPrompt, positiveListener)
                .setNegativeButton(stPrompt, negativeListener)
                .create();
        return alertDialog;
    }

    public static AlertDialog createTitledAlert(Context context, String title, String content
            , String yesPrompt, String noPrompt
            , DialogInterface.OnClickListener yesListener
            , DialogInterface.OnClickListener noListener) {
        // Same as createMessageAlert with a title added.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(yesPrompt, yesListener)
                .setNegativeButton(noPrompt, noListener)
                .create();
        return dialog;
    }


    public static void showPermissionFailed(Activity context, int requestCode) {
        // Builds a settings request for requestCode through PermissionHelper and shows it at once.
        // Its fixed texts say that permission requests failed and that some permissions must be
        // granted manually in Settings, and the button offers to go there.
        PermissionHelper.createSettingsRequest(context, requestCode)
                .setTitle("权限申请失败")
                .setMessage("需要的一些权限被拒绝授权，请到设置页面手动授权，否则功能无法正常使用")
                .setPositiveButton("好，去设置").show();

    }

    public static void showPermissionDialog(Activity context, SettingsIntentRequest request, boolean canOpenSettings) {
        // canOpenSettings chooses between a PermissionHelper prompt with the same fixed texts as
        // showPermissionFailed and a PermissionCommonDialog built from the same request; either
        // one is shown immediately.
        if (canOpenSettings) {
            PermissionHelper.createRequest(context, request)
                    .setTitle("权限申请失败")
                    .setMessage("需要的一些权限被拒绝授权，请到设置页面手动授权，否则功能无法正常使用")
                    .setPositiveButton("好，去设置").show();
        } else {
            PermissionCommonDialog dialog = new PermissionCommonDialog(context, request);
            dialog.show();
        }
    }


}
