/*
 * Serializable paged list of InviteFriend entries; page, size and total are strings, not numbers.
 */
package vip.lskdb.www.bean;

import java.io.Serializable;
import java.util.List;

public class InviteFriends implements Serializable {
    public String page;
    public String size;
    public String total;
    public List<InviteFriend> list;

    /**
     * Every field, including price and the ids, is a string, so any numeric use requires parsing.
     */
    public static class InviteFriend implements Serializable {
        public String createTime;
        public String id;
        public String invitationAccountId;
        public String isReceive;
        public String originAccountId;
        public String price;
        public String username;
        public String verifyStatus;
    }
}
