package vip.lskdb.www.bean.response.order;

import java.io.Serializable;
import java.util.List;

public class InvalidRedPacketContainBean implements Serializable {
    private static final long serialVersionUID = 5822379096387877382L;

    /**
     * Paging counts are text: total "45" with size "20" gives 3 pages.
     */
    public String total;//	String		总条数
    public String page;//	String		当前页数
    public String size;//	String		每页条数
    public List<RedPacketItemBean> list;//	array		红包列表数据
}
