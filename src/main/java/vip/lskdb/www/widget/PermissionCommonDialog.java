/*
 * Shows a permission prompt that either sends the user to system settings or just closes. Both
 * actions dismiss the dialog and record the outcome in the static
 * AddAddressInfoActivity.permissionRetryPending flag: true after opening settings, false after
 * closing.
 */
package vip.lskdb.www.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.ui.activity.mine.AddAddressInfoActivity;
import vip.lskdb.www.utils.permission.SettingsIntentRequest;
import vip.lskdb.www.view.SuperTextView;

public class PermissionCommonDialog extends Dialog {

    public PermissionCommonDialog(@NonNull Context context, final SettingsIntentRequest request) {
        super(context, R.style.myDialog);
        // The layout is inflated with the application context, not the context passed to the
        // dialog.
        View view= View.inflate(GonaApplication.getAppContext(), R.layout.custom_permission_dialog_layout,null);
        //将布局设置给Dialog
        setContentView(view);
        SuperTextView stv_message = (SuperTextView) view.findViewById(R.id.stv_message_dialog);
        stv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are opened first, then the dialog is dismissed, and only then is the
                // retry flag raised.
                request.openSettings();
                dismiss();
                AddAddressInfoActivity.permissionRetryPending = true;
            }
        });

        view.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                AddAddressInfoActivity.permissionRetryPending = false;
            }
        });

    }
}
