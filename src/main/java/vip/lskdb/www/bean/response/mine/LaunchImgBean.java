/*
 * Holds the launch image fields, all as text, and this class does not implement Serializable.
 */
package vip.lskdb.www.bean.response.mine;

public class LaunchImgBean{
    public String img_url;
    public String end_time;
    public String timer;
}
