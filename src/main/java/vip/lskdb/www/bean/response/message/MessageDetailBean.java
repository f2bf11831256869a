package vip.lskdb.www.bean.response.message;

import java.io.Serializable;
import java.util.List;

public class MessageDetailBean implements Serializable {
    private static final long serialVersionUID = -4193354909430828167L;

    /**
     * Paging counts are text: total "45" with size "20" means 3 pages.
     */
    public String total;//	String		总条数
    public String page;//	String		当前页数
    public String size;//	String		每页条数
    public List<MessageParentBean> list;//	Array		消息列表数据
}
