/*
 * Wraps a message dialog that cannot be cancelled, with fixed rationale text and two buttons. The
 * positive button calls the action's openSettings and the negative button calls its cancel.
 */
package vip.lskdb.www.utils.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.utils.permission.callback.PermissionAction;
import vip.lskdb.www.utils.permission.dialog.MessageDialog;

/**
 * 提示用户授权的对话框
 */
public class RationaleDialog {

    private MessageDialog.Builder dialog;
    private PermissionAction callback;

    RationaleDialog(@NonNull Context context, @NonNull PermissionAction callback) {
        View view = View.inflate(GonaApplication.getAppContext(), R.layout.custom_message_dialog_layout, null);

        // The builder is configured here, but the dialog appears only when show is called.
        dialog = MessageDialog.create(context)
                .setCancelable(false)
                .setMessage("应用曾被拒绝授权，请您同意授权，否则功能将无法正常使用")
                .setPositiveButton("确定", clickListener)
                .setNegativeButton("取消", clickListener);

        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor hands it to the builder. It reads callback only on a click, after construction
     * has assigned it.
     */
    private DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Any other button code, such as neutral, is ignored.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    callback.openSettings();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    callback.cancel();
                    break;
            }
        }
    };

}
