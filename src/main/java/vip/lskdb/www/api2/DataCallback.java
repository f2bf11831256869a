package vip.lskdb.www.api2;

/**
 * API层统一数据回调接口
 *
 * @param <T> 返回的数据类型
 */
public interface DataCallback<T> {
    /**
     * 数据获取成功回调
     *
     * @param data 业务数据对象
     */
    void onResult(T data);

    /**
     * 错误回调
     *
     * @param message 错误信息
     * @param errno   错误码
     */
    void onError(String message, int errno);
}
