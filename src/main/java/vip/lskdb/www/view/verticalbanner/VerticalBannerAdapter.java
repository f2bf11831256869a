package vip.lskdb.www.view.verticalbanner;

import android.view.View;

import java.util.List;

/**
 * Adapter for {@link VerticalBannerView}.
 * @param <T> item type
 */
public abstract class VerticalBannerAdapter<T> {
    /**
     * Set {@link VerticalBannerAdapter.AdapterHost} host of this {@link VerticalBannerAdapter}.
     * @param host {@link VerticalBannerAdapter.AdapterHost}
     */
    void setHost(AdapterHost host) {
        // Package-private, so only classes in this package can attach a host.
        this.host = host;
    }
    private AdapterHost host;
    private List<T> items;

    public VerticalBannerAdapter() {
    }

    /**
     * @param items data set this adapter manages
     */
    public VerticalBannerAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Host of {@link VerticalBannerAdapter}.
     */
    interface AdapterHost {
    }

    /**
     * How many items in dataset adapter manages.
     * @return count of items, 0 when there is no data set
     */
    public int getCount() {
        // A null list counts as empty, so callers can check getCount() before calling getItem.
        return items == null ? 0 : items.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     * @param position position of item whose data we want within the adapter's data set.
     * @return the data item associated with the specified position within the adapter's data set.
     */
    public T getItem(int position) {
        // position must be in 0..getCount()-1; this does no bounds or null check of its own.
        return items.get(position);
    }

    /**
     * Must create the view used to show an adapter item and then return it.
     * @param parent this param is useful for inflating your layout from resource xmls
     * @return the view used to show an adapter item
     */
    public abstract View createView(VerticalBannerView parent);

    /**
     * Binds an item to a view created by {@link VerticalBannerAdapter#createView(VerticalBannerView)}.
     * @param view view created by {@link VerticalBannerAdapter#createView(VerticalBannerView)}
     * @param item item to show
     */
    public abstract void bindView(View view, T item);
}
