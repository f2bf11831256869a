/*
 * Order confirmation response. It holds the delivery address, per-supplier groups, and the overall
 * amount split into online and on-receipt parts. It also carries the qualification flag and
 * details, a submit status and red packet info. Amounts arrive both raw and as _text display
 * strings.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.mine.AuthenticationResp;
import vip.lskdb.www.bean.response.order.RedPacketInfoBean;

/**
 * 购物车 - 购物车确认返回
 */
public class ShopCartEnsureOrderResp implements Serializable {

    private static final long serialVersionUID = -2051219367472272314L;

    public PlaceOrderAddress addr_info;
    public List<PlaceOrderMchtBean> mcht_list;
    /**
     * 商品总金额
     */
    public String amount;
    public String amount_text;

    /**
     * 末尾总填单或者预付款
     */
    public String online_amount;
    /**
     * Counterpart of online_amount for the on-receipt part, with its own display text below.
     */
    public String onreceipt_amount;
    public String online_amount_text;
    public String onreceipt_amount_text;
    /**
     * 涉口资质
     */
    public String has_sundry;
    /**
     * 提交状态
     */
    public String is_submit;

    /**
     * 涉口资质信息
     */
    public AuthenticationResp sundry_info;
    public RedPacketInfoBean redpacket_info;

}
