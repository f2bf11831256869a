/*
 * Requests a page of invited friends. Unlike the other classes in this package, it takes no
 * Context and passes only the service name, page and callback to ApiManager.
 */
package vip.lskdb.www.api2;

import vip.lskdb.www.api.ApiManager;
import vip.lskdb.www.bean.InviteFriends;
import vip.lskdb.www.callback.JsonCallback;

/**
 * 邀请好友接口
 */
public class InviteApi {
    public void getInviteFriends(String page, JsonCallback<InviteFriends> callback) {
        ApiManager.getInstance().requestInviteFriends("sundry.invite-sundry-pagination", page, callback);
    }
}
