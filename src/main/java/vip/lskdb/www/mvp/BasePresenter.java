/*
 * Base class that holds the view each presenter calls back into.
 */
package vip.lskdb.www.mvp;

public abstract class BasePresenter<V extends LoadView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
