/*
 * Wraps a PopupWindow, built through PopupWindowBuilder, that slides in from the right with a list
 * of filter groups, a clear button, a finish button and a dimmed area. Filter item taps go
 * straight to SelectProductListener.onSelect and clear calls onClear. Finish and the dimmed area
 * only dismiss. Callers build it once, call setData to replace the groups, and call showAt to hide
 * the keyboard and open it.
 */
package vip.lskdb.www.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.search.FilterBean;
import vip.lskdb.www.bean.response.search.FilterItemBean;
import vip.lskdb.www.ui.adapter.FilterAdapter;

/**
 * @Description 选择商品弹窗
 */
public class SelectProductPopWindow {
    /**
     * Starts with an empty list; setData supplies the groups.
     */
    private FilterAdapter selectAdapter;
    private PopupWindowBuilder popupWindow;
    private View popView;
    /**
     * The dimmed region of the popup; tapping it closes the popup.
     */
    private View blackView;
    private SelectProductListener listener;
    private RecyclerView selectList;

    public SelectProductPopWindow(Activity context, SelectProductListener listener) {
        this.listener = listener;
        initView(context);
    }

    public interface SelectProductListener {
        void onSelect(FilterItemBean item, FilterBean filterBean, boolean selected);

        void onClear();
    }

    private void initView(Activity context) {
        popView = LayoutInflater.from(context).inflate(R.layout.item_pop_select_product, null);
        // The dim colour comes from a colour resource and becomes the popup background.
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.helf_black));
        popupWindow = new PopupWindowBuilder.Builder(context)
                .setView(popView)
                .setAnimationStyle(R.style.pop_select_product)
                .setBackgroundDrawable(dw)
                .build();

        selectList = (RecyclerView) popView.findViewById(R.id.rl_select_content);
        blackView = popView.findViewById(R.id.view_black);
        selectList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        selectAdapter = new FilterAdapter(R.layout.item_selected_product,
                new ArrayList<FilterBean>(), new FilterAdapter.OnFilterSelectListener() {
            @Override
            public void onFilterItemSelected(FilterItemBean item, FilterBean filterBean, boolean selected) {
                // A null listener makes filter taps do nothing instead of failing.
                if (listener != null) {
                    listener.onSelect(item, filterBean, selected);
                }
            }
        });
        selectList.setAdapter(selectAdapter);
        popView.findViewById(R.id.tv_clear_button).setOnClickListener(new
                                                                              View.OnClickListener() {
                                                                                  @Override
                                                                                  public void onClick(View v) {
                                                                                      if (listener != null) {
                                                                                          listener.onClear();
                                                                                      }
                                                                                  }
                                                                              });
        popView.findViewById(R.id.tv_finish_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        blackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void showAt(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // If the input method is active, the keyboard tied to the anchor's window is hidden before
        // the popup opens.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Right gravity with zero offsets pins the popup to the right edge of the anchor's window.
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    public void setData(List<FilterBean> filters) {
        selectAdapter.setFilters(filters);
    }

    /**
     * Only clickability changes, not appearance; while disabled, taps on clear never reach
     * onClear.
     */
    public void setClearEnabled(boolean isEnabled) {
        if (isEnabled) {
            popView.findViewById(R.id.tv_clear_button).setClickable(true);
        } else {
            popView.findViewById(R.id.tv_clear_button).setClickable(false);
        }
    }
}
