/*
 * Static helpers that style product tag views from response beans. applyStatsStyle chooses one of
 * two resource-based presets by text type. applyProviderTagStyle and createRuleTagView take colors
 * from bean strings through Color.parseColor, so those strings must be in a form it accepts, such
 * as "#RRGGBB", or it throws IllegalArgumentException. createRuleTagView returns a newly inflated
 * view that the caller must add to the flow layout.
 */
package vip.lskdb.www.ui.assist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.product.ProviderTagBean;
import vip.lskdb.www.bean.response.product.StatsInfoBean;
import vip.lskdb.www.bean.response.store.RuleTextBean;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;

/**
 * 商品tag样式applyer
 * */
public class ProductTagStyler {

    public static void applyStatsStyle(Context ctx, StatsInfoBean bean, SuperTextView tv ) {
        tv.setText(bean.getStats_text());//商品状态
        // A switch on a null String throws NullPointerException. Type "1" gets the main-color
        // outline with a tinted fill; "2" and every other value get the same white box with grey
        // text, so "3" looks like "2".
        switch (bean.getText_type()) {
            case "1":
                tv.setStrokeWidth(1);//边框1px
                tv.setStrokeColor(ctx.getResources().getColor(R.color.main_color));
                tv.setSolidColor(ctx.getResources().getColor(R.color.color_10ccac6f));
                // getDimension returns the radius in pixels for the current screen.
                tv.setCorner(ctx.getResources().getDimension(R.dimen.dd_dimen_17px));
                tv.setTextColor(ctx.getResources().getColor(R.color.main_color));
                break;
            case "2":
                tv.setStrokeWidth(1);//边框1px
                tv.setStrokeColor(ctx.getResources().getColor(R.color.white));
                tv.setSolidColor(ctx.getResources().getColor(R.color.white));
                tv.setCorner(ctx.getResources().getDimension(R.dimen.dd_dimen_17px));
                tv.setTextColor(ctx.getResources().getColor(R.color.color_999999));
                break;
            default:
                tv.setStrokeWidth(1);//边框1px
                tv.setStrokeColor(ctx.getResources().getColor(R.color.white));
                tv.setSolidColor(ctx.getResources().getColor(R.color.white));
                tv.setCorner(ctx.getResources().getDimension(R.dimen.dd_dimen_17px));
                tv.setTextColor(ctx.getResources().getColor(R.color.color_999999));
                break;
        }
    }

    public static void applyProviderTagStyle(ProviderTagBean bean, SuperTextView mStvTag) {
        mStvTag.setText(bean.getText());//供应商tag
        // Each of the three bean colors is parsed here; a null or malformed value throws after the
        // text has already been set.
        mStvTag.setTextColor(Color.parseColor(bean.getColor()));
        mStvTag.setSolidColor(Color.parseColor(bean.getBgcolor()));
        mStvTag.setStrokeWidth(1);
        mStvTag.setStrokeColor(Color.parseColor(bean.getBdcolor()));
    }

    public static View createRuleTagView(Context ctx, TagFlowLayout parent, RuleTextBean bean) {
        // The parent supplies layout params, but attachToRoot is false, so the view is not yet in
        // the layout.
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_mine_merchant_rule, parent, false);
        ImageUtils.load(ctx, (ImageView) view.findViewById(R.id.iv_left_icon), bean.getImg_url());
        SuperTextView stv = (SuperTextView) view.findViewById(R.id.stv_text_tip);
        stv.setStrokeWidth(1);
        stv.setText(bean.getText());
        stv.setSolidColor(Color.parseColor(bean.getBgcolor()));
        // Only the fill comes from the bean; the outline color is fixed from resources.
        stv.setStrokeColor(ctx.getResources().getColor(R.color.color_ccac6f));
        return view;
    }

}
