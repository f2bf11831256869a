// Stand-in for the lib_zxing scanner library (com.uuzuche.lib_zxing, not served by a registry): only the result
// callback type the app declares.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
