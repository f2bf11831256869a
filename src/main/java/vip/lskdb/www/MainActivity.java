/*
 * Home screen on top of BaseActivity: it supplies activity_main as its layout and sets the home
 * title in initData, while the view and listener hooks stay empty.
 */
package vip.lskdb.www;

import android.os.Bundle;

import vip.lskdb.www.ui.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        setTitleResId(R.string.home_title);
    }
}
