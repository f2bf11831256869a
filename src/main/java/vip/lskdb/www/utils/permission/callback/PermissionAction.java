/*
 * A callback pair for a permission dialog's two outcomes: open the settings screen or give up.
 */
package vip.lskdb.www.utils.permission.callback;

/**
 * 权限对话框的两个选择：去设置 / 取消
 */
public interface PermissionAction {

    void openSettings();

    void cancel();
}
