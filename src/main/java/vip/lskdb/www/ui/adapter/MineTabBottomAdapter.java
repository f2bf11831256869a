/*
 * Binds menu rows from MineTabBottomItem: an icon, a left label with an HTML suffix, HTML
 * right-hand text and a red dot. Three href values add extra markers: the recommend-store and
 * score entries show a "new" image until their AppPrefs key holds a value, and the comments entry
 * shows the dot when MineFragment.uncommentNum parses above zero. Binding the row labelled "客服电话"
 * also saves the scheme-specific part of its href in AppPrefs as service_phone.
 */
package vip.lskdb.www.ui.adapter;

import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.mine.MineTabBottomItem;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.ui.fragment.MineFragment;
import vip.lskdb.www.utils.AppPrefs;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.widget.htmltextview.HtmlTextCallback;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;

public class MineTabBottomAdapter extends BaseQuickAdapter<MineTabBottomItem,BaseViewHolder> {

    public MineTabBottomAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTabBottomItem item) {
        bindBottomItem(helper,item);
    }

    protected void bindBottomItem(BaseViewHolder helper, MineTabBottomItem item) {

        HtmlTextView tv3 = helper.getView(R.id.tv_value3);
        HtmlTextView tv2=helper.getView(R.id.tv_value2);

        // The icon and the left label are written only when present, so an empty value leaves what
        // the view already shows.
        if (!StringUtils.isEmpty(item.getImg_url())) {
            ImageUtils.loadWithPlaceholder(mContext,(ImageView) helper.getView(R.id.iv_left_pic),R.mipmap.ic_hqq_logo,item.getImg_url());
        }

        if(!StringUtils.isEmpty(item.getLt()))
            helper.setText(R.id.tv_value1,item.getLt());

        if (!StringUtils.isEmpty(item.getLt_suffix())) {

            // The suffix HTML is rendered with an HtmlTextCallback tied to tv2, while the
            // right-hand text uses setHtml without one.
            tv2.setHtml(item.getLt_suffix(),new HtmlTextCallback(tv2));
        } else {

            tv2.setText("");
        }

        if (!StringUtils.isEmpty(item.getRt())) {

            tv3.setHtml(item.getRt());
        } else {

            tv3.setText("");
        }

        if (!StringUtils.isEmpty(item.getDot())) {

            // A dot value of "0" hides the dot and any other non-empty value shows it; the
            // comments branch below overrides this for that entry.
            if (!item.getDot().equals("0")) {
                helper.setVisible(R.id.tv_dot_left,true);
            } else {
                helper.setVisible(R.id.tv_dot_left,false);
            }
        }

//        显示新标识判断逻辑
        if (item.getHref().equals("hqq://user/recommendstore")) {
            // An empty stored string means the key has not been saved yet, so the "new" image is
            // shown.
            if (TextUtils.isEmpty(AppPrefs.getString(GonaApplication.getAppContext(), "mine_recommend_new"))) {
                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else if (item.getHref().equals("hqq://user/score")) {
            if (TextUtils.isEmpty(AppPrefs.getString(GonaApplication.getAppContext(), "mine_score"))) {
                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else if (item.getHref().equals("hqq://user/comments")) {
            // For the comments entry the dot depends only on uncommentNum, and the "new" image is
            // always hidden.
            if (Integer.parseInt(MineFragment.uncommentNum) > 0) {
                helper.getView(R.id.tv_dot_left).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_dot_left).setVisibility(View.GONE);
            }
            helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
        } else  {
            helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
        }

        if ("客服电话".equals(item.getLt())) {

            // getSchemeSpecificPart keeps what follows the first colon, so an href of the form
            // scheme:123 stores "123".
            AppPrefs.saveString(GonaApplication.getAppContext(), "service_phone", Uri.parse(item.getHref()).getSchemeSpecificPart());
        }
    }


}
