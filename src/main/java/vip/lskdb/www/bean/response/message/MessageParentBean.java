package vip.lskdb.www.bean.response.message;

import java.io.Serializable;
import java.util.List;

public class MessageParentBean implements Serializable {
    private static final long serialVersionUID = 2563899981829903455L;

    /**
     * status and type are strings, so compare with "0"/"1" and "1" to "5", not ints.
     */
    public String status;//	String	是	消息已读状态0:未读
    // 1:已读
    public String type;//	String		消息类型1：降价提醒
    // 2：缺货提醒
    // 3：下架提醒
    // 4：售完提醒
    // 5：手动下架提醒
    public String create_time_interval;//	String		时间区间
    public String create_time_interval_android;
    public List<MessageChildBean> list;//	Array		消息列表
    public String message_id;//	int		消息Id
}
