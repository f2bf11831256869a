/*
 * Binds MineMerchantBean entries to merchant cards showing a logo with a placeholder, the name,
 * the monthly order count, a joined list of main categories and a flow of rule tags. Each bind
 * builds a new TagAdapter over the item's rule list, and ProductTagStyler creates each tag view
 * inside the card's TagFlowLayout.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.store.MineMerchantBean;
import vip.lskdb.www.bean.response.store.RuleTextBean;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.ui.assist.ProductTagStyler;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;

public class MerchantAdapter extends BaseQuickAdapter<MineMerchantBean,BaseViewHolder> {

    private Context context;

    public MerchantAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MineMerchantBean> data) {

        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMerchantBean item) {
        bindMerchant(helper,item);
    }

    protected void bindMerchant(BaseViewHolder helper, MineMerchantBean item) {

        ImageView merPic=helper.getView(R.id.iv_merchant_pic);
        ImageUtils.loadWithPlaceholder(mContext,merPic,R.mipmap.ic_merchant_icon,item.getLogo_img_url());
        // getPay_method_online() must not return null, because equals is called on its result.
        if(item.getPay_method_online().equals("1")){
            helper.getView(R.id.red_pack).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.red_pack).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_merchant_name,item.getName());
        // The order count goes into the "月售…单" template exactly as the bean returns it.
        helper.setText(R.id.tv_merchant_sell_month,"月售"+item.getOrder_num()+"单");

        if(item.getMain_cat_list() != null && item.getMain_cat_list().size() > 0) {

            helper.getView(R.id.tv_sell_what).setVisibility(View.VISIBLE);
            String str="";
            int size=item.getMain_cat_list().size();

            // Category names are joined with "、" between them and none after the last, so
            // categories A, B, C give "A、B、C", shown after the "主营：" prefix.
            for(int i=0;i<size;i++) {

                if(i == size - 1) str += item.getMain_cat_list().get(i).cat_name;
                else str += item.getMain_cat_list().get(i).cat_name+"、";
            }
            helper.setText(R.id.tv_sell_what,"主营："+str);
        } else {

            // With no categories the whole line is hidden, so no value from an earlier card is
            // left showing.
            helper.getView(R.id.tv_sell_what).setVisibility(View.GONE);
        }

        TagFlowLayout tagFlowLayout=helper.getView(R.id.tfl_contain);
        // A new adapter is built on every bind so the tag flow always matches this item's rule
        // list.
        TagAdapter<RuleTextBean> mTagAdapter=new TagAdapter<RuleTextBean>(item.getRule_list()) {
            @Override
            public View getView(FlowLayout parent, int position, RuleTextBean ruleTextBean) {
                return ProductTagStyler.createRuleTagView(mContext,tagFlowLayout,ruleTextBean);
            }
        };
        tagFlowLayout.setAdapter(mTagAdapter);
    }
}
