/*
 * Summarises red packets as text: a title, a count with its display form, and an is_open flag.
 */
package vip.lskdb.www.bean.response.order;

import java.io.Serializable;

/**
 * 红包信息Bean
 */
public class RedPacketInfoBean implements Serializable {


    private static final long serialVersionUID = 2875156341089558830L;
    /**
     * 标题
     */
    public String title;
    /**
     * 数量
     */
    public String count;
    /**
     * 数量文本
     */
    public String count_text;
    /**
     * is_open is a String, not a boolean, so it has to be tested by comparing text, and it is null
     * when unset.
     */
    public String is_open;

}
