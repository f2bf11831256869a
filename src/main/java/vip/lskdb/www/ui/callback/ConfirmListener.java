/*
 * Callback with one no-argument method, onConfirm, for a confirm action.
 */
package vip.lskdb.www.ui.callback;

public interface ConfirmListener {
    void onConfirm();
}
