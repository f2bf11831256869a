/*
 * Wraps a list of LoopOrderStatusBean entries; unlike its elements, this class is not
 * Serializable.
 */
package vip.lskdb.www.bean;

import java.util.List;

public class PayPrepareBean {


    public List<LoopOrderStatusBean> list;

}
