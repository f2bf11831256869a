/*
 * Fetches the user's invited-friends data through InviteApi using only a token and passes it to
 * showInviteFriends. Unlike most presenters here, it takes no Context, and every callback except
 * onSuccess is empty.
 */
package vip.lskdb.www.mvp;

import okhttp3.Call;
import okhttp3.Request;

import vip.lskdb.www.api2.InviteApi;
import vip.lskdb.www.bean.InviteFriends;
import vip.lskdb.www.callback.JsonCallback;
import vip.lskdb.www.mvp.contract.InviteFriendsCallback;

public class InvitePresenter extends BasePresenter<InviteFriendsCallback> {

    private InviteApi api = new InviteApi();

    /**
     * 我的邀请好友
     */
    public void loadInviteFriends(String token) {
        api.getInviteFriends(token, new JsonCallback<InviteFriends>() {
            @Override
            protected void onSuccess(InviteFriends inviteFriends) {
                view.showInviteFriends(inviteFriends);
            }

            @Override
            public void onBefore(Request request, int id) {

            }

            // The view receives no call at all when the request fails.
            @Override
            public void onError(Call call, Exception e, int id, String msg, int errorCode) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
