/*
 * Holds the app on a screen whose only action is to log out. initViews attaches a LogoutPresenter
 * and the button click asks it to log out. Errors appear as a toast, and onRefresh closes the
 * screen. The back key is swallowed, so this screen cannot be dismissed with back.
 */
package vip.lskdb.www.ui.activity.home;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.mvp.contract.ViewRefreshCallback;
import vip.lskdb.www.mvp.LogoutPresenter;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.utils.ToastUtils;
import vip.lskdb.www.view.SuperTextView;

public class UnOpenActivity extends BaseActivity implements ViewRefreshCallback{

    private LogoutPresenter presenter;

    @BindView(R.id.stv_go_login_out)
    SuperTextView mStvGoLoginOut;

    @Override
    public void initViews() {
        getToolbar().setVisibility(View.GONE);
        setBelowToolbarVisible(false);
        presenter = new LogoutPresenter(true);
        presenter.attachView(this);
    }


    @Override
    public void initListeners() {
        mStvGoLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen stays open until the presenter answers through onRefresh or
                // showError.
                presenter.logout(UnOpenActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it cannot dismiss this screen. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_un_open_layout;
    }

    @Override
    public void showError(String msg, int code) {
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void hideRequestLoading() {

    }

    @Override
    public void onRefresh() {
        // Finishing here is the only exit this class provides, since back is consumed.
        finish();
    }
}
