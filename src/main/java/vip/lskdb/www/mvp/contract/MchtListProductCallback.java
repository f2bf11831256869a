/*
 * Extends LoadView with two callbacks, one for a MchtListBean and one for a ProductDetailResp, so
 * a single view can take both.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.product.MchtListBean;
import vip.lskdb.www.bean.response.product.ProductDetailResp;
import vip.lskdb.www.mvp.LoadView;

public interface MchtListProductCallback extends LoadView {
    void showMchtList(MchtListBean mchtListBean);

    void showProductDetail(ProductDetailResp productDetailResp);
}
