package vip.lskdb.www.bean.response.merchant;

import vip.lskdb.www.bean.response.category.CatListBean;

/**
 * A sub category of a merchant shop: the same shape as a category of the category page.
 */
public class MchtChildrenItemBean extends CatListBean {
}
