/*
 * Declares the error and request-loading calls that a screen exposes to its presenter.
 */
package vip.lskdb.www.mvp;

public interface LoadView {
    void showError(String message, int code);

    void showRequestLoading();

    void hideRequestLoading();
}
