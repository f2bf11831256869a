/*
 * Collects one order's detail: order info, amount lines, ordered sku list, merchant info and share
 * data, each as a public field.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.local.ShareBean;

public class OrderDetailResp implements Serializable {
    private static final long serialVersionUID = 7499566865527840585L;

    public OrderInfoBean order_info;
    public List<AmountPriceBean> amount_list;
    public List<OrderListSkuInfoBean> sku_list;
    public MchtInfoBean mcht_info;
    public ShareBean share_info;

}
