/*
 * Compound view that inflates mine_login_no_order into itself, paints its two price texts with a
 * red horizontal gradient, and fills them from a HomeTopNumBean through setData. Only the
 * constructor that takes an AttributeSet inflates the layout and finds the two text views, so
 * setData relies on the view having been built that way, as from XML.
 */
package vip.lskdb.www.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.home.HomeTopNumBean;

public class MineLoginNoOrderLayout extends LinearLayout {
    /**
     * Each instance holds its own views, so setData writes to this instance's views and a closed
     * screen's views are not kept.
     */
    private TextView savePriceView,losePriceView;
    public MineLoginNoOrderLayout(Context context) {
        super(context);
    }

    public MineLoginNoOrderLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mine_login_no_order, this);
        savePriceView = findViewById(R.id.save_money_tv);
        losePriceView = findViewById(R.id.lose_money_tv);

        // The shader is set on each text view's own paint, so the text colour comes from the
        // gradient rather than from a plain text colour.
        TextPaint paint = savePriceView.getPaint();
        paint.setShader(new LinearGradient(0, 0, getMeasuredHeight(), 0, context.getResources().getColor(R.color.color_e13a3a), context.getResources().getColor(R.color.color_bf3030), Shader.TileMode.CLAMP));

        TextPaint paint2 = losePriceView.getPaint();
        paint2.setShader(new LinearGradient(0, 0, getMeasuredHeight(), 0, context.getResources().getColor(R.color.color_e13a3a), context.getResources().getColor(R.color.color_bf3030), Shader.TileMode.CLAMP));
    }

    public void setData(HomeTopNumBean bean){
        // A null bean leaves whatever text the views already show.
        if (bean!=null){
            savePriceView.setText(bean.savePrice);
            losePriceView.setText(bean.losePrice);
        }
    }
}
