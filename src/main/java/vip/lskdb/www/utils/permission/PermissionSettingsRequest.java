/*
 * Shows an AlertDialog with a title, a message and one positive button, then routes the user's
 * choice to a SettingsIntentRequest. The button calls openSettings, and cancelling the dialog
 * calls cancel. Set the texts before show, because show reads the fields at that moment.
 */
package vip.lskdb.www.utils.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 提示去设置页授权的对话框：确定打开设置页，取消交给 request.cancel()
 */
public class PermissionSettingsRequest {

    private Activity activity;
    /**
     * Receives both outcomes of the dialog, so it must be set before the user can act.
     */
    private SettingsIntentRequest request;
    private String title;
    private String message;
    private String positiveButton;

    public PermissionSettingsRequest(Activity activity, SettingsIntentRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public PermissionSettingsRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public PermissionSettingsRequest setMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionSettingsRequest setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
        return this;
    }

    public void show() {
        // No negative button is added, so cancel is reached only by pressing back or touching
        // outside the dialog. Pressing the positive button dismisses the dialog without firing
        // onCancel, so only one of the two callbacks runs.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.openSettings();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        request.cancel();
                    }
                }).show();
    }
}
