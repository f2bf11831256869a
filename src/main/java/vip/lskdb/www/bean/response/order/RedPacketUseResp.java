/*
 * Splits red packets into an in_list and an out_list, each with its own prompt text. Nothing here
 * sets each item's useType, so out_list entries keep 0 (USE_TYPE) unless it is assigned.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

/**
 * 使用红包Resp
 */
public class RedPacketUseResp implements Serializable {


    private static final long serialVersionUID = 2590017554484852523L;
    /**
     * 可用优惠券提示文本
     */
    public String in_text;
    /**
     * 可用优惠券列表
     */
    public List<RedPacketItemBean> in_list;
    /**
     * 不可用优惠券提示文本
     */
    public String out_text;
    /**
     * 不可用优惠券列表
     */
    public List<RedPacketItemBean> out_list;
}
