/*
 * setTabData builds one FrameLayout per entry, with the title TextView at child index 0 and the
 * badge at index 1; updateTabs, getMsgView and hideMsg find them by those indexes. updateTabs
 * restyles every tab from currentTab, textSize and iconMargin, so each setter that changes one of
 * these calls it. Taps go through onTabTap, which updates currentTab before it notifies the
 * listener.
 */
package vip.lskdb.www.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.widget.tablayout.entity.TabEntity;
import vip.lskdb.www.widget.tablayout.listener.OnTabSelectListener;
import vip.lskdb.www.widget.tablayout.widget.MsgView;

/**
 * Row of equal-width tabs from setTabData: the title, the entry's icon above it (if any) and a
 * hidden MsgView badge. The current tab is drawn in the main colour. A tap makes the tapped tab
 * current and reports it as OnTabSelectListener describes; setCurrentTab only changes the look.
 */
public class CommonTabLayout extends LinearLayout {
    private List<? extends TabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Default 14, in sp, the unit TextView.setTextSize uses.
     */
    private float textSize = 14;
    /**
     * Stored in pixels; setIconMargin converts from dp.
     */
    private int iconMargin;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(List<? extends TabEntity> tabs) {
        // The list itself is kept. updateTabs reads entries by child index, so the list must keep
        // at least as many entries as there are tabs.
        this.tabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(tabs.get(i).getTabTitle());
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // With horizontally centred gravity, the left margin shifts the badge 24dp to the
            // right of the tab's centre.
            lp.leftMargin = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(msg, lp);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabTap(position);
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void onTabTap(int position) {
        int old = currentTab;
        setCurrentTab(position);
        if (listener != null) {
            // onTabClick and onTabReselect fire on every tap, including a tap on the tab that is
            // already current.
            listener.onTabClick(position);
            listener.onTabReselect(position);
            // onTabUnselect and onTabSelect fire only when the tap moves the selection to another
            // tab, with the previous index and then the new one.
            if (position != old && currentTab == position) {
                listener.onTabUnselect(old);
                listener.onTabSelect(position);
            }
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(0);
            boolean selected = i == currentTab;
            TabEntity tab = tabs.get(i);
            title.setTextColor(getResources().getColor(selected ? R.color.main_color : R.color.color_666666));
            title.setTextSize(textSize);
            title.setCompoundDrawablePadding(iconMargin);
            // An icon resource of 0 draws no icon above the title.
            title.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon(), 0, 0);
        }
    }

    /**
     * Notifies no listener; an index that matches no tab leaves every tab unselected.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Title size in sp.
     */
    public void setTextsize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    /**
     * Space between icon and title in dp.
     */
    public void setIconMargin(float iconMargin) {
        // Truncated to whole pixels, e.g. 4dp at density 2.75 gives 11 px.
        this.iconMargin = (int) (iconMargin * getResources().getDisplayMetrics().density);
        updateTabs();
    }

    /**
     * position must name an existing tab; otherwise getChildAt yields null and this throws a
     * NullPointerException.
     */
    public MsgView getMsgView(int position) {
        return (MsgView) ((ViewGroup) getChildAt(position)).getChildAt(1);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }
}
