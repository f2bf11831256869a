/*
 * Extends LoadView with shopping-cart callbacks: the cart contents, a delete result, an
 * ensure-order result, and a delete result paired with a list of items.
 */
package vip.lskdb.www.mvp.contract;

import java.util.List;

import vip.lskdb.www.bean.response.shopcar.ShopCartEnsureOrderResp;
import vip.lskdb.www.bean.response.shopcar.ShoppingCartInfoResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelIntBean;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.mvp.LoadView;

public interface ShopCartCallback extends LoadView {
    void showShoppingCart(ShoppingCartInfoResp shoppingCartInfoResp);
    void showDeleteResult(SpcDelResp spcDelResp);
    void showEnsureOrder(ShopCartEnsureOrderResp ensureOrderResp);
    /**
     * Unlike showDeleteResult, this one also takes the list of SpcDelIntBean items.
     */
    void showDeleteResultWithItems(SpcDelResp spcDelResp, List<SpcDelIntBean> items);
}
