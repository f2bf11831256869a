package vip.lskdb.www.event;

/**
 * The constants carry no data. ordinal() follows declaration order and shifts if a constant is
 * inserted above others.
 */
public enum EventType {
    /**
     * 图片异步加载成功
     */
    IMAGE_LOADER_SUCCESS,
    /**
     * 登录成功
     */
    LOGIN_SUCCESS,
    /**
     * 登录成功通知web端
     */
    LOGIN_SUCCESS_INFORM_WEB,
    /**
     * 定位成功
     */
    LOCATION_SUCCESS,
    /**
     * 定位失败
     */
    LOCATION_FAIL,
    LOGIN_OUT,
    /**
     * 评论成功
     */
    COMMENT_SUCCESS,
    /**
     * 地址上报资料成功
     */
    REPORT_AUTHENTION_ADDTESS_SUCCESS,

    /**
     * 购物车发生变化
     */
    CHANGE_SHOP_CART_NUMBER,

    /**
     * 协议启动跳转
     */
    PROTOCOL_LAUNCH_REDIRECT,

    /**
     * 升级应用
     */
    UPGRADE_APP,

    /**
     * 回到首页
     */
    GOTO_HOME_PAGE,

    /**
     * 收到消息
     */
    MESSAGE_DATA,

    /**
     * 去我的
     */
    GOTOMINE,

    /**
     * 显示小红点
     */
    MINE_RED_DOT,

    /**
     * 消失小红点
     */
    MINE_RED_DOT_DISMISS,
    /**
     * 推荐
     */
    TCEVENT_RECOMMEND,
    /**
     * 微信分享成功
     */
    WX_SHARE_SUCCESS,
    /**
     * 刷新首页
     */
    REFRESH_HOME_PAGE,
    /**
     * 投诉商户
     */
    COMPLAINT_MER,
    /**
     * 刷新评论数
     */
    REFRESH_COMMENT_NUM,
    //订单导航tab
    ORDERTAB


}
