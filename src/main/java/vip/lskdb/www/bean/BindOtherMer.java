/*
 * Serializable record of a bound-account entry; ids, type, bound flag and both times are longs,
 * while names and credentials are strings.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;

/**
 * @ClassName: BindOtherMer.java
 * @Description: 是否绑定商户enty
 */
public class BindOtherMer implements Serializable {

    public long accountId;
    public long businessId;
    public long createTime;
    public long id;
    public long isBound;
    public String name;
    public String password;
    public long type;
    public long updateTime;
    public String username;

}
