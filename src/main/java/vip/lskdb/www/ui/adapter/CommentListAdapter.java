/*
 * Binds each CommentListBean to a comment row showing the shop name, creation date, comment text,
 * an optional shop reply and a nested row of up to four image thumbnails drawn by ChildPicAdapter.
 * Each field is written, blanked or hidden on every bind, so a recycled row does not keep the
 * previous comment's content.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.CommentListBean;
import vip.lskdb.www.utils.DateUtils;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean,BaseViewHolder> {

    public CommentListAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean item) {
        bindComment(helper,item);
    }

    protected void bindComment(BaseViewHolder helper, CommentListBean item) {

        TextView tvName=helper.getView(R.id.mer_name);
        TextView tvTime=helper.getView(R.id.time);
        RecyclerView chilidList=helper.getView(R.id.rlv_sku_contain);
        TextView comTv=helper.getView(R.id.comment_tv);
        LinearLayout replyLay=helper.getView(R.id.comment_reply_layout);
        TextView reContet=helper.getView(R.id.comment_reply_content);

        if(!TextUtils.isEmpty(item.mcht_name)) {
            tvName.setText(item.mcht_name);
        } else {
            tvName.setText("");
        }
        // created_at is formatted by DateUtils.formatTimestamp with the year-month-day pattern.
        tvTime.setText(DateUtils.formatTimestamp("yyyy-MM-dd",item.created_at));
        if(item.comments != null && !TextUtils.isEmpty(item.comments.content)) {

            comTv.setText(item.comments.content);
        } else {
            comTv.setText("");
        }

        if(item.reply_comments != null && !TextUtils.isEmpty(item.reply_comments.content)) {

            replyLay.setVisibility(View.VISIBLE);
            reContet.setText("店铺回复："+item.reply_comments.content);
        } else {

            replyLay.setVisibility(View.GONE);
        }

        // A new horizontal layout manager is set on every bind, and canScrollHorizontally
        // returning false keeps the thumbnail row from scrolling.
        chilidList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        if(item.sku_img_url != null && item.sku_img_url.size() > 0) {

            // The loop walks from the last index down and keeps only indices 0 to 3, so it adds at
            // most four URLs in reverse order: with six images the list becomes index 3, 2, 1, 0.
            List<String> child=new ArrayList<>();
            int length=item.sku_img_url.size();

//            总显示4张图片
            for(int i=length-1;i>=0;i--) {

                if(i <= 3) child.add(item.sku_img_url.get(i));
            }

            chilidList.setAdapter(new ChildPicAdapter(R.layout.item_order_list_child,child));
        } else {
            // Clearing the adapter removes thumbnails left from an earlier comment in this
            // recycled row.
            chilidList.setAdapter(null);
        }
    }
}
