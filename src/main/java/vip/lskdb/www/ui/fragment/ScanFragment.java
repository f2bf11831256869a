/*
 * Supplies only the fragment_scan_code layout to BaseFragment. Every setup hook is empty, so the
 * screen is just what that layout declares.
 */
package vip.lskdb.www.ui.fragment;

import android.os.Bundle;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseFragment;

public class ScanFragment extends BaseFragment {

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_scan_code;
  }

  @Override public void initViews() {

  }

  @Override public void initListeners() {

  }

  @Override public void initData() {

  }

  @Override public void initToolbar() {

  }

  @Override protected void initArguments(Bundle bundle) {

  }
}
