/*
 * Assembles the Mine tab: parity info, header, order shortcuts, adverts and nav, where nav is a
 * list of lists and each inner list is a run of MineTabBottomItem entries.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;
import java.util.List;

import vip.lskdb.www.bean.response.home.HomeParityInfoBean;

public class MineTabResp implements Serializable {
    private static final long serialVersionUID = -3129439250311949270L;

    public HomeParityInfoBean parity_info;
    public HeaderMineBean mine;
    public List<List<MineTabBottomItem>> nav;
    public List<MineTabOrderItem> order;
    public List<AdvertisementData> advert_list;
}
