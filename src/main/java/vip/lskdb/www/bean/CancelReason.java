/*
 * Holds a list of cancel reason strings, which stays null until assigned.
 */
package vip.lskdb.www.bean;

import java.util.List;

public class CancelReason {

    public List<String> cancel_reasons;
}
