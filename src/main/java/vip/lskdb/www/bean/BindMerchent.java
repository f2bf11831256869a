/*
 * Plain data holder with an image URL string and a merchant name.
 */
package vip.lskdb.www.bean;

public class BindMerchent {
    public String imgUrl;
    public String merName;
}
