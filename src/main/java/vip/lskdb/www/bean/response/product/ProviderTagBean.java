package vip.lskdb.www.bean.response.product;

import vip.lskdb.www.bean.response.order.MchtInfoBean;

/**
 * A tag of a merchant's SKU; the same fields as a merchant's pay method tag.
 */
public class ProviderTagBean extends MchtInfoBean.PayMethod {

    public String getText() {
        return text;
    }

    public String getIcon_key() {
        return icon_key;
    }

    public String getColor() {
        return color;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getBdcolor() {
        return bdcolor;
    }

    public String getImg_url() {
        return img_url;
    }
}
