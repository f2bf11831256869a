/*
 * Binds merchant reviews to rows and shows a summary header with the total review count on the
 * first row only. The total comes from the MchtEvaluateResp in evaluateResp, which setEvaluateResp
 * replaces before redrawing every row; until then the header reads a count of 0. Each row shows
 * the reviewer's avatar, name, date and text, plus the shop's reply when there is one.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.request.merchant.MchtEvaBean;
import vip.lskdb.www.bean.request.merchant.MchtEvaluateResp;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.utils.DateUtils;
import vip.lskdb.www.view.CircleImageView;

public class MchtEvaluateAdapter extends BaseQuickAdapter<MchtEvaBean,BaseViewHolder> {

    /**
     * Supplies only the total count for the header, and may be null.
     */
    private MchtEvaluateResp evaluateResp;
    private Context context;

    public MchtEvaluateAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MchtEvaBean> data) {

        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MchtEvaBean item) {
        bindEvaluate(helper,item);
    }

    protected void bindEvaluate(BaseViewHolder helper, MchtEvaBean item) {

        // The ll_comment header belongs to row 0 only; setting its visibility on every row keeps a
        // reused holder from showing it at another position.
        if(helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.ll_comment, true);
        } else {
            helper.setVisible(R.id.ll_comment, false);
        }

        helper.setTextColor(R.id.tv_comment_num,context.getResources().getColor(R.color.color_3F3F3F));

        if(evaluateResp != null && !TextUtils.isEmpty(evaluateResp.total)) {

            helper.setText(R.id.tv_comment_num,"(共"+evaluateResp.total+"评价）");
        } else {

            helper.setText(R.id.tv_comment_num,"(共0评价）");
        }

        CircleImageView headImg = helper.getView(R.id.civ_header);
        ImageUtils.loadWithPlaceholder(context,headImg,R.mipmap.ic_mine_header_default,item.head_img_url);

        helper.setText(R.id.tv_user_name,item.user_name);
        // created_at is a date-time string: it is converted to a timestamp and then to a
        // dot-separated date, and a null value gives empty text.
        helper.setText(R.id.tv_time, item.created_at == null ? "" : DateUtils.timestampToDotDate(DateUtils.dateTimeToTimestamp(item.created_at)));

        if (item != null && item.comments != null && item.comments.content != null) {
            helper.setText(R.id.tv_comment, item.comments.content);
        } else {
            helper.setText(R.id.tv_comment, "");
        }

        // The reply block and the split line never show together: a non-empty reply shows the
        // block and hides the line, otherwise the line shows.
        if (item.reply_comments != null && !TextUtils.isEmpty(item.reply_comments.content)) {

            helper.setVisible(R.id.comment_reply_layout,true);
            helper.setVisible(R.id.split_line, false);
            helper.setText(R.id.comment_reply_content, "店铺回复："+item.reply_comments.content);
        } else {

            helper.setVisible(R.id.comment_reply_layout,false);
            helper.setVisible(R.id.split_line, true);
        }
    }

    public void setEvaluateResp(MchtEvaluateResp resp) {

        evaluateResp=resp;
        // All rows are redrawn because the count sits in the first row's header.
        notifyDataSetChanged();
    }
}
