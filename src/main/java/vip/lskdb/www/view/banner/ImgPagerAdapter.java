/*
 * Supplies image pages to a ViewPager from a list of URLs, loading each one with Glide into an
 * inflated layout. With infinite looping on and two or more URLs, it reports a huge page count and
 * folds each position back onto the list by remainder, so the pager can scroll without end. Taps
 * are passed to a listener with the list index, not the pager position.
 */
package vip.lskdb.www.view.banner;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import vip.lskdb.www.R;

public class ImgPagerAdapter extends PagerAdapter {

    /**
     * The adapter keeps its own copy of the URLs; setData replaces the contents instead of keeping
     * the caller's list.
     */
    protected ArrayList<String> data = new ArrayList<>();
    private Context context;
    private boolean infiniteLoop = false;
    private float ratio;
    private OnItemClickListener listener;
    private int placeholderRes;

    public ImgPagerAdapter(Context context, @DrawableRes int placeholderRes, float ratio) {
        this.context = context;
        this.placeholderRes = placeholderRes;
        this.ratio = ratio;
        // A context that implements the click interface is registered automatically;
        // setOnItemClickListener can replace it later.
        if(context instanceof OnItemClickListener) {
            listener = (OnItemClickListener) context;
        }
    }

    public void setData(List<String> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    @Override
    public int getCount() {
        if (data == null || data.size() < 1) return 0;
        //处理当页数为一的时候的问题;
        if (data.size() == 1) {
            return 1;
        } else {
            // Integer.MAX_VALUE pages work because instantiateItem maps any position back into the
            // list by remainder.
            return infiniteLoop ? Integer.MAX_VALUE : data.size();
        }
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //使用View.inflate获得对应布局的View对象
        View view = View.inflate(container.getContext(), R.layout.item_pager_img, null);
        container.addView(view);
        ImageView pagerImg = (ImageView) view.findViewById(R.id.pager_img);

        if (data.size() != 0) {
            // Example: with 3 URLs, pager position 901 becomes index 901 % 3 = 1.
            position %= data.size();
        }
        String imgHref = data.get(position);

        Glide.with(context).load(imgHref)
                                    .placeholder(placeholderRes)
                                    .into(pagerImg);
        // The click handler captures the folded index, so the listener receives a list position.
        final int index = position;
        pagerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
        return view;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    public interface OnItemClickListener {
        public void onItemClick(int index);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
