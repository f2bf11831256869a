/*
 * Menu row that inflates item_menu_mine into itself, keeps references to its left icon, title and
 * right arrow views, and lets callers change them after construction. Each constructor runs
 * initViews, so all three view fields are set before any setter can be called.
 */
package vip.lskdb.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vip.lskdb.www.R;

/**
 * 我的
 */
public class MineMenuItem extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private ImageView arrowView;


    public MineMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public MineMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MineMenuItem(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with no parent, so lp below supplies the child's size: full width, height
        // wrapping content and zero margins.
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_mine, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = 0;
        lp.topMargin = 0;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        iconView = (ImageView) view.findViewById(R.id.iv_left_icon);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        arrowView = (ImageView) view.findViewById(R.id.iv_right_pic);
        addView(view, lp);

        // The selector is applied to this row itself, not to the inflated child.
        this.setBackgroundResource(R.drawable.selector_mine_item);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }


    /**
     * -1 means leave unchanged, so the icon or the title can be updated alone; both arguments are
     * resource ids, not raw text.
     */
    public void setIconAndTitle(int iconId, int titleId) {
        if (iconId != -1)
            iconView.setImageResource(iconId);
        if (titleId != -1)
            titleView.setText(titleId);
    }

    public void setIcon(int iconId) {
        if (iconId != -1)
            iconView.setImageResource(iconId);
    }

    public void setTitle(int titleId) {
        if (titleId != -1)
            titleView.setText(titleId);
    }
}
