// Stand-in for the ZBar barcode scanner screen (com.zbar.lib, not served by a registry). There is no camera here:
// the scanned code is taken from the system property "stub.scan.code" when the screen opens and handed on as the
// scanner would, to the app's search by barcode; with the property unset or empty the screen closes with no result.
package com.zbar.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import vip.lskdb.www.bean.request.search.SearchConditionBean;
import vip.lskdb.www.utils.PageNavigator;

public class CaptureActivity extends Activity {

    public static void a(Context ctx) {
        ctx.startActivity(new Intent(ctx, CaptureActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty("stub.scan.code");
        if (!TextUtils.isEmpty(code)) {
            SearchConditionBean condition = new SearchConditionBean();
            condition.barcode = code;
            PageNavigator.openSearch(this, condition, "scan");
        }
        finish();
    }
}
