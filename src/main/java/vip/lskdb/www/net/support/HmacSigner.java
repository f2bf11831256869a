/*
 * Computes an HMAC-SHA1 of the data keyed by clientId and returns it Base64 encoded on one line,
 * since NO_WRAP adds no line breaks.
 */
package vip.lskdb.www.net.support;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.utils.StringUtils;

/**
 * HmacSHA1 签名
 */
public class HmacSigner {
    /**
     * @param data     待签名数据
     * @param clientId 签名密钥
     * @return 返回的签名
     */
    public static String sign(String data, String clientId) {
        String sign = "";
        try {
            final byte[] keyBytes = clientId.getBytes();
            // Empty data returns the empty string without computing anything; a missing algorithm
            // or a rejected key also ends with the empty string.
            if (StringUtils.isEmpty(data)) {
                return sign;
            } else {
                // Both strings become bytes in the platform default charset, so the two signing
                // sides must agree on that encoding for non-ASCII input.
                byte[] dataBytes = data.getBytes();
                SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
                Mac mac;
                mac = Mac.getInstance("HmacSHA1");
                mac.init(signingKey);
                byte[] rawHmac = mac.doFinal(dataBytes);
                sign = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
                Logger2.d("signedLog" + "signed签名字符串===", sign);
            }
            return sign;

        } catch (NoSuchAlgorithmException e) {
            Logger2.d("signedLog", "hmacsha1错误");
        } catch (InvalidKeyException e) {
            Logger2.d("signedLog", "hmacsha1错误");
        }
        return sign;

    }
}
