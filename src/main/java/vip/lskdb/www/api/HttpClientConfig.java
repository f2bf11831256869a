/*
 * Installs the shared OkHttpClient in HttpManager with the SSL socket factory and trust manager
 * from SslUtils, 30-second connect and read timeouts, and a HeaderInterceptor.
 */
package vip.lskdb.www.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import vip.lskdb.www.core.http.HttpManager;
import vip.lskdb.www.core.http.interceptor.HeaderInterceptor;
import vip.lskdb.www.http.ssl.SslUtils;

public class HttpClientConfig {
    /**
     * Values are in milliseconds and are read only when configure runs, so a change applies from
     * the next call.
     */
    public static long connectTimeout = 30 * 1000;//连接超时
    public static long readTimeout = 30 * 1000;//read超时

    public static void configure(){

        SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(null,null,null);
        HttpManager.setClient(new OkHttpClient.Builder()
                .sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new HeaderInterceptor("httplog", false))
                .build());
    }
}
