/*
 * A thin wrapper over AlertDialog.Builder. create returns a Builder whose setters forward to the
 * platform builder and return themselves for chaining, and show builds and displays the dialog.
 */
package vip.lskdb.www.utils.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 带确定/取消按钮的消息对话框
 */
public class MessageDialog {

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        /**
         * The constructor is package-private, so code outside this package gets a Builder only
         * through MessageDialog.create.
         */
        Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the same settings. Nothing is returned, so
         * the dialog is closed only by its buttons or by the user.
         */
        public void show() {
            builder.show();
        }
    }
}
