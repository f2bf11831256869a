package vip.lskdb.www.bean;

/**
 * @ClassName: BindOtherMerBean.java
 * @Description: 是否绑定商户 top
 */
public class BindOtherMerBean{


    /**
     * Not Serializable itself, unlike the BindOtherMer it wraps.
     */
    public BindOtherMer success_info;

}
