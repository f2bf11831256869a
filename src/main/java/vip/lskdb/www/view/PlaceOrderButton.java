/*
 * Payment option button built from the view_place_order_button layout. The caller sets the pay
 * name and an optional tip line, toggles a recommend badge, and picks one of three looks.
 * setButtonBackGround changes the inner container's enabled flag, its background and the text
 * colors of both text views together, so those stay matched; the other setters each touch one
 * child view.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.lskdb.www.R;

//自定义订单支付按钮
public class PlaceOrderButton extends RelativeLayout {

    private RelativeLayout container;
    private TextView payNameView;

    private ImageView recommendView;
    private TextView payTipView;

    public PlaceOrderButton(Context context) {
        super(context);
        initViews(context);
    }

    public PlaceOrderButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlaceOrderButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // No parent is passed, and addView below uses the RelativeLayout default parameters, so
        // the inflated root wraps its content.
        View view = LayoutInflater.from(context).inflate(R.layout.view_place_order_button, null);
        container = (RelativeLayout) view.findViewById(R.id.rl_btn_contain);
        payNameView = (TextView) view.findViewById(R.id.tv_pay_name);
        payTipView = (TextView) view.findViewById(R.id.tv_pay_tip);
        recommendView = (ImageView) view.findViewById(R.id.iv_recommend_pic);
        addView(view);
    }

    public void setPayType(String payName) {
        payNameView.setText(payName);
    }

    /**
     * 设置支付按钮下方提示文本
     */
    public void setPayTip(String payTip) {
        // Setting a tip makes the line visible if it was GONE, so a later setPayTipVisable(false)
        // is needed to hide it again; only GONE is undone here, and an INVISIBLE tip stays hidden.
        if (payTipView.getVisibility() == View.GONE)
            payTipView.setVisibility(View.VISIBLE);
        payTipView.setText(payTip);
    }

    /**
     * 设置支付按钮下方提示文本是否显示
     */
    public void setPayTipVisable(boolean payTip) {
        if (payTip) {
            payTipView.setVisibility(View.VISIBLE);
        } else {
            payTipView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置支付按钮推荐标识是否显示
     */
    public void setRecommendVisable(boolean isVisable) {
        if (isVisable) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置颜色是否可用
     *
     * @param type (0:默认-支持点击，1:选中-支持点击，2:不可用-不可点击)
     */
    public void setButtonBackGround(int type) {
        // For example, type 2 disables the container, greys both texts with color_dddddd and swaps
        // in the unableclick shape; any value other than 0, 1 or 2 matches no case and leaves the
        // current look and enabled state unchanged.
        switch (type) {
            case 0:
                // The enabled state is set on the container, not on this view; types 0 and 1
                // differ only in text colors and background shape.
                container.setEnabled(true);
                payNameView.setTextColor(getResources().getColor(R.color.main_color));
                payTipView.setTextColor(getResources().getColor(R.color.main_color));
                container.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_unselected));
                break;
            case 1:
                container.setEnabled(true);
                payNameView.setTextColor(getResources().getColor(R.color.white));
                payTipView.setTextColor(getResources().getColor(R.color.white));
                container.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_selected));
                break;
            case 2:
                container.setEnabled(false);
                payNameView.setTextColor(getResources().getColor(R.color.color_dddddd));
                payTipView.setTextColor(getResources().getColor(R.color.color_dddddd));
                container.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_place_order_button_unableclick));
                break;
        }
    }


}
