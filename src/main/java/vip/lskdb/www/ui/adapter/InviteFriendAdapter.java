/*
 * Lists invited friends with two status columns: auth_state shows whether the friend is verified,
 * and red_state shows whether the task is finished. Both statuses arrive as strings, and only "1"
 * counts as done; null or any other value shows the pending text in color_999999.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.InviteFriends;

public class InviteFriendAdapter extends BaseQuickAdapter<InviteFriends.InviteFriend, BaseViewHolder> {
    /**
     * Kept for the color lookups in bindFriend, which read resources from this context rather than
     * from the base adapter's.
     */
    private Context context;

    public InviteFriendAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<InviteFriends.InviteFriend> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriends.InviteFriend item) {
        bindFriend(helper, item);
    }

    protected void bindFriend(BaseViewHolder helper, InviteFriends.InviteFriend item) {
        helper.setText(R.id.phone, item.username);
        if (item.verifyStatus != null && item.verifyStatus.equals("1")) {
            helper.setText(R.id.auth_state, "已认证");
            helper.setTextColor(R.id.auth_state, context.getResources().getColor(R.color.color_ccac6f));
        } else {
            helper.setText(R.id.auth_state, "未认证");
            helper.setTextColor(R.id.auth_state, context.getResources().getColor(R.color.color_999999));
        }
        // Both branches set the icon, the text and the color, so recycled rows never mix the two
        // states.
        if (item.isReceive != null && item.isReceive.equals("1")) {
            helper.setBackgroundRes(R.id.red_state_img, R.mipmap.auht_complete);
            helper.setText(R.id.red_state, "已完成");
            helper.setTextColor(R.id.red_state, context.getResources().getColor(R.color.color_ccac6f));
        } else {
            helper.setBackgroundRes(R.id.red_state_img, R.mipmap.not_auth);
            helper.setText(R.id.red_state, "进行中");
            helper.setTextColor(R.id.red_state, context.getResources().getColor(R.color.color_999999));
        }
    }
}
