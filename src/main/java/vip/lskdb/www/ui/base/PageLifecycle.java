package vip.lskdb.www.ui.base;

/**
 * These four setup hooks are called by BaseActivity and BaseFragment, in declared order except
 * that initToolbar comes before initData.
 */
public interface PageLifecycle {

    /** 初始化View引用的地方 */
    void initViews();

    /** 初始化所有监听事件的地方 */
    void initListeners();

    /** 其他想要在打开页面的时候调用的方法在这里添加 */
    void initData();


    /**做Toolbar初始化的事情*/
    void initToolbar();

}
