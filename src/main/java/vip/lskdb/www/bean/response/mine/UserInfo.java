package vip.lskdb.www.bean.response.mine;

public class UserInfo {
    /**
     * Ids and mobile are strings, so leading zeros survive.
     */
    public String uid; //用户ID
    public String mobile; //电话号码
    public String zone_id; //真实的非虚拟商圈ID
    public String zone_name; //真实的非虚拟商圈名称
}
