/*
 * Serializable holder of display strings: title, subtitle, background image, total amount,
 * thumbnail and link.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

public class RecommendBean implements Serializable {
    public String subtitle;
    public String title;
    public String inviteBgimg;
    public String inviteTotalAmount;
    public String sharethumbnail;
    public String href;

}
