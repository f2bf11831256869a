/*
 * Lists the user's red packets as RedPacketItemBean entries, without the paging fields that
 * InvalidRedPacketContainBean adds.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.order.RedPacketItemBean;

public class MineRedPacketResp implements Serializable{
    private static final long serialVersionUID = -4427496345463692222L;

    public List<RedPacketItemBean> list;

}
