/*
 * Plain holder of order id, status, detail status and a prompt text string.
 */
package vip.lskdb.www.bean;

public class ConfirmCancelBean {

    public String order_id;

    public String status;

    public String detail_status;
    public String text;  // 提示文字
}
