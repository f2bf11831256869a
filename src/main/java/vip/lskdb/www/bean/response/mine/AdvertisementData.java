/*
 * Holds one advert entry with an image, a type and a link, and MineTabResp carries a list of
 * these.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * 我的tag页广告实体
 */
public class AdvertisementData implements Serializable{
    private static final long serialVersionUID = 4498966848466262121L;
    public String img_url;
    public String type;
    public String href;
}
