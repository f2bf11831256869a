/*
 * Pairs a reason string with an is_selected flag that starts false until it is set.
 */
package vip.lskdb.www.bean.response;

public class CancelReasonCustom {
    public boolean is_selected = false;
    public String reason;
}
