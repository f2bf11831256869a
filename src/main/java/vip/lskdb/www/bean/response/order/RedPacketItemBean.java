/*
 * Describes one red packet row for a multi-type list adapter. getItemType returns useType, so the
 * adapter picks the layout for an available or an unavailable red packet by whether useType equals
 * USE_TYPE or USELESS_TYPE.
 */
package vip.lskdb.www.bean.response.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 可用红包列表Bean
 */
public class RedPacketItemBean implements MultiItemEntity, Serializable {


    private static final long serialVersionUID = -6191238521222447477L;

    /**
     * 可用红包
     */
    public static final int USE_TYPE = 0;
    /**
     * 不可用红包
     */
    public static final int USELESS_TYPE = 1;

    /**
     * 金额
     */
    public String amount;
    /**
     * 金额文本
     */
    public String amount_text;
    /**
     * 描述
     */
    public String desc;
    public String detail;
    public String status;
    public String type;
    /**
     * 结束时间文本
     */
    public String end_time_text;
    /**
     * 红包id
     */
    public String redPacket_id;

    public String is_use;

    /**
     * 用来标记是否选中
     */
    public boolean isSelected;

    /**
     * 标题
     */
    public String headerText;

    /**
     * getItemType ignores isHeader and headerText, so here a header row is not a separate item
     * type.
     */
    public boolean isHeader;

    /**
     * useType defaults to 0, which equals USE_TYPE, so an item whose useType is never set is shown
     * as available.
     */
    public int useType;

    @Override
    public int getItemType() {
        return useType;
    }
}
