/*
 * A screen with a fixed layout and empty init hooks; the static start method opens it from any
 * Context with a plain Intent that carries no extras.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseActivity;

public class CommitAddressSuccessActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CommitAddressSuccessActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_address_success;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }
}
