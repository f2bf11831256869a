/*
 * Serializable holder of a share URL, a price string and a store name.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

public class ShareQrcodeBean implements Serializable {

    public String shareUrl;
    public String price;
    public String storeName;
}
