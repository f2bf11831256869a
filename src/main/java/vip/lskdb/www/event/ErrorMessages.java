/*
 * Shared user-facing error message strings for signature checks, JSON parsing, empty server data
 * and phone input.
 */
package vip.lskdb.www.event;

public class ErrorMessages {

    public static String signVerifyFailed = "客户端signed验证失败";

    public static String jsonParseFailed = "json解析失败";

    public static String serverEmptyData = "服务器返回数据为空";

    public static String phoneNumberInvalid = "号码有误，请重新输入";
}
