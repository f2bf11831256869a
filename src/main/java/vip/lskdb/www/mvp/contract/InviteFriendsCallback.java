/*
 * Extends LoadView with a single callback that receives an InviteFriends bean.
 */
package vip.lskdb.www.mvp.contract;

import vip.lskdb.www.bean.InviteFriends;
import vip.lskdb.www.mvp.LoadView;

public interface InviteFriendsCallback extends LoadView {
    void showInviteFriends(InviteFriends inviteFriends);
}
