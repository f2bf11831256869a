/*
 * Fills one row of an order tracking timeline: dot, connector lines, a date line, a time line and
 * the status description. Row 0 is the latest step; it gets a larger first-step dot, darker
 * colours and the text sizes read from the layout. All other rows get a smaller normal dot, grey
 * colours and 11sp text. The bottom connector is hidden on the row at the last index of the list
 * kept from the constructor. Each date_time is turned into a timestamp by DateUtils and then
 * formatted twice, as month-day and as hour-minute.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.OrderTraceBean;
import vip.lskdb.www.utils.DateUtils;

public class OrderTraceAdapter extends BaseQuickAdapter<OrderTraceBean, BaseViewHolder> {
    /**
     * Same list reference handed to the base adapter; it is used only to tell whether a row is the
     * last one.
     */
    private List<OrderTraceBean> traces;
    private Context context;
    /**
     * Text sizes in pixels of the two time texts as inflated from the layout.
     */
    private float timeTopTextSize;
    private float timeBottomTextSize;

    public OrderTraceAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<OrderTraceBean> items) {
        super(layoutResId, items);
        this.context = context;
        traces = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTraceBean item) {
        bindTrace(helper, item);
    }

    protected void bindTrace(final BaseViewHolder holder, OrderTraceBean item) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int px800 = dm.heightPixels;
        int px450 = dm.widthPixels;
        // Read once, on the first bind, from a freshly inflated holder, so the values are the
        // layout sizes before any row has set 11sp. Row 0 then puts these sizes back even on a
        // holder that an earlier non-first row shrank.
        if (timeTopTextSize == 0) {
            timeTopTextSize = ((TextView) holder.getView(R.id.tv_time_top)).getTextSize();
            timeBottomTextSize = ((TextView) holder.getView(R.id.tv_time_bottow)).getTextSize();
        }
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.tv_top_line, false);
            RelativeLayout.LayoutParams dotLayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_dot).getLayoutParams();
            // Layout params are in pixels, so the first dot is 32 by 32 px against 23 by 23 px for
            // the others.
            dotLayoutParams.height = 32;
            dotLayoutParams.width = 32;
            holder.getView(R.id.tv_dot).setLayoutParams(dotLayoutParams);
            holder.getView(R.id.tv_dot).setBackgroundResource(R.mipmap.ic_timeline_dot_first);
            holder.setTextColor(R.id.tv_time_top, context.getResources().getColor(R.color.color_333333));
            holder.setText(R.id.tv_time_top, DateUtils.timestampToMonthDay(DateUtils.dateTimeToTimestamp(item.date_time)));
            ((TextView) holder.getView(R.id.tv_time_top)).setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTopTextSize);
            holder.setTextColor(R.id.tv_time_bottow, context.getResources().getColor(R.color.color_151515));
            holder.setText(R.id.tv_time_bottow, DateUtils.timestampToHourMinute(DateUtils.dateTimeToTimestamp(item.date_time)));
            ((TextView) holder.getView(R.id.tv_time_bottow)).setTextSize(TypedValue.COMPLEX_UNIT_PX, timeBottomTextSize);
            ((TextView) holder.getView(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.color_ccac6f));
            // In a one-item list, position 0 is also the last index (size 1 minus 1 is 0), so the
            // bottom connector is hidden there too.
            if (holder.getLayoutPosition() == traces.size() - 1) {
                holder.setVisible(R.id.tv_bottom_line, false);
            } else {
                holder.setVisible(R.id.tv_bottom_line, true);
            }
        } else {
            holder.setVisible(R.id.tv_top_line, true);
            RelativeLayout.LayoutParams dotLayoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.tv_dot).getLayoutParams();
            dotLayoutParams.height = 23;
            dotLayoutParams.width = 23;
            holder.getView(R.id.tv_dot).setLayoutParams(dotLayoutParams);
            holder.getView(R.id.tv_dot).setBackgroundResource(R.mipmap.ic_timeline_dot_normal);
            holder.setTextColor(R.id.tv_time_top, context.getResources().getColor(R.color.color_999999));
            holder.setText(R.id.tv_time_top, DateUtils.timestampToMonthDay(DateUtils.dateTimeToTimestamp(item.date_time)));
            ((TextView) holder.getView(R.id.tv_time_top)).setTextSize(11);
            holder.setTextColor(R.id.tv_time_bottow, context.getResources().getColor(R.color.color_999999));
            holder.setText(R.id.tv_time_bottow, DateUtils.timestampToHourMinute(DateUtils.dateTimeToTimestamp(item.date_time)));
            ((TextView) holder.getView(R.id.tv_time_bottow)).setTextSize(11);
            ((TextView) holder.getView(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.color_999999));
            // Every bind sets the bottom connector explicitly, so a recycled holder never keeps
            // the last row's hidden line.
            if (holder.getLayoutPosition() == traces.size() - 1) {
                holder.setVisible(R.id.tv_bottom_line, false);
            } else {
                holder.setVisible(R.id.tv_bottom_line, true);
            }
        }
        // The description text is set the same way for every row; only its colour differs between
        // the first and the other rows.
        holder.setText(R.id.tv_content, item.status_desc);
    }
}
