/*
 * Extends LoadView with a single callback that receives a CategoryTypeResp.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.response.category.CategoryTypeResp;
import vip.lskdb.www.mvp.LoadView;

public interface CategoryTypeCallback extends LoadView {
    void showCategoryType(CategoryTypeResp categoryTypeResp);
}
