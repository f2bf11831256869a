/*
 * Wraps a map of PlaceOrderReqSkuBean values by string key. The map field is package-private and
 * has no accessors.
 */
package vip.lskdb.www.bean.response.shopcar;

import java.io.Serializable;
import java.util.Map;

/**
 * 确认下单时json数据发送  请求
 */
public class PlaceOrderSkuJsonBean implements Serializable {

    private static final long serialVersionUID = -8425281533590264001L;


    Map<String, PlaceOrderReqSkuBean> map;

}
