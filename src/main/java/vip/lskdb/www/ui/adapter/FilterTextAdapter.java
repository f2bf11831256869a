/*
 * BaseAdapter that draws FilterItemBean options as chips in a grid, each coloured by its selected
 * flag. FilterAdapter fills it through setItems.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.search.FilterItemBean;
import vip.lskdb.www.view.SuperTextView;

public class FilterTextAdapter extends BaseAdapter {
    private Context context;
    private List<FilterItemBean> items;
    private int maxCount;
    private List<FilterItemBean> pendingItems = new ArrayList<>();

    public FilterTextAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setItems(List<FilterItemBean> items) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't show until setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = null;
        // Inflates only when the grid offers no recycled view; a recycled view already carries its
        // ViewHolder in its tag.
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.item_filter_text, null);
        } else {
            view = convertView;
        }
        FilterTextAdapter.ViewHolder viewHolder = FilterTextAdapter.ViewHolder.from(view);
        viewHolder.textView.setText(items.get(i).name);

        // A selected value of "0" gives grey text on a light fill, and any other value gives white
        // text on the main colour.
        if (items.get(i).selected.equals("0")) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.textView.setSolidColor(context.getResources().getColor(R.color.color_f9f9f9));

        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.textView.setSolidColor(context.getResources().getColor(R.color.main_color));
        }
        return view;
    }


    static class ViewHolder {
        SuperTextView textView;

        public ViewHolder(View rootView) {
            this.textView = (SuperTextView) rootView.findViewById(R.id.stv_text_tip);
        }

        /**
         * Caches the holder in the view's tag on first use, so findViewById runs once per inflated
         * view.
         */
        public static ViewHolder from(View view) {
            ViewHolder viewHolder = null;
            viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            return viewHolder;
        }

    }
}
