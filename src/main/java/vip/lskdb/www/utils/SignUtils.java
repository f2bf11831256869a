/*
 * Builds a request signature and checks a phone-number account. The parameter map is turned into a
 * base string by AppUtils.buildSignBaseString and signed by HmacSigner, with the device id as the
 * key. validateInput shows an error toast when the account is not a valid number.
 */
package vip.lskdb.www.utils;

import android.content.Context;

import java.util.Map;

import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.net.support.HmacSigner;
import vip.lskdb.www.event.ErrorMessages;

/**
 * description：签名的工具类
 *
 */

public class SignUtils {


    public static String signParams( Context context ,Map<String, Object> signParams) {

        // A null map skips signing and yields the empty string.
        String sign = "";
        if (signParams != null) {

            String signBefore;
            //匹配两种进行两种签名
            if (signParams.size() > 1) {
                signBefore = AppUtils.buildSignBaseString(signParams, true);
            } else {
                signBefore = AppUtils.buildSignBaseString(signParams, false);
            }

            Logger2.d("signedLogsha之前的字符串", signBefore);
            sign = HmacSigner.sign(signBefore, DeviceInfo.getDeviceId(context));
        }

        return sign;
    }

    //校验数据
    public static boolean validateInput(Context context, String account) {
        // An empty account returns false without a toast; only a non-empty, invalid number shows
        // the error.
        if (!StringUtils.isEmpty(account)) {
            if (!RegexUtils.isPhoneNumber(account)) {
                ToastUtils.showErrorToast(context, ErrorMessages.phoneNumberInvalid);
            } else {
                return true;
            }
        }
        return false;
    }
}
