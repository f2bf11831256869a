/*
 * Fills an AdapterView with feedback type choices and draws one row as highlighted. getView reuses
 * rows through a holder kept in the view tag, styles the row at selectedPosition as selected, and
 * reports taps to the listener with the tapped type and its position. The adapter never changes
 * selectedPosition itself; its owner sets it with setSelectedPosition, and rows change look on
 * their next getView.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vip.lskdb.www.GonaApplication;
import vip.lskdb.www.R;
import vip.lskdb.www.bean.FeedBackType;

public class FeedbackAdapter extends BaseAdapter {

    private List<FeedBackType.FeedType> feedTypes;

    private Context context;

    public interface OnFeedTypeListener {
        void onFeedTypeSelected(FeedBackType.FeedType feedType, int position);
    }

    private OnFeedTypeListener listener;

    public FeedbackAdapter(Context context, List<FeedBackType.FeedType> feedTypes, OnFeedTypeListener listener) {
        this.context = context;
        this.feedTypes = feedTypes;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return feedTypes == null ? 0 : feedTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return feedTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FeedbackViewHolder holder;
        if (convertView == null) {
            // Rows are inflated with the application context, while the colors below come from the
            // context passed to the constructor.
            convertView = View.inflate(GonaApplication.getAppContext(), R.layout.feedback_type_item, null);
            holder = new FeedbackViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.type_name);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }
        final FeedBackType.FeedType feedType = feedTypes.get(position);

        holder.nameView.setText(feedType.content);
        if (position == selectedPosition) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameView.setBackgroundResource(R.drawable.bind_account_can_click_shape);
        } else {
            holder.nameView.setBackgroundResource(R.drawable.shape_feedback_content);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // A new click listener is set on every bind, so a recycled row reports its current
        // feedType and position, not the ones it was first built for.
        holder.nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onFeedTypeSelected(feedType, position);
            }
        });
        return convertView;
    }

    private class FeedbackViewHolder {

        TextView nameView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
