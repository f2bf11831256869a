/*
 * Declares a Serializable type with no data fields; its body holds only the serialVersionUID.
 */
package vip.lskdb.www.bean.response.mine;

import java.io.Serializable;

/**
 * 地址的添加、修改、删除、设置默认地址的操作方法
 */
public class UserAddressAddResp implements Serializable {
    private static final long serialVersionUID = -8265549506569856862L;
}
