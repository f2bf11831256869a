/*
 * Shows one thumbnail per string, passing each string as the image address to ImageUtils.load with
 * the adapter's context; CommentListAdapter gives it at most four comment images per row.
 */
package vip.lskdb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.image.ImageUtils;

public class ChildPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ChildPicAdapter(@LayoutRes int layoutResId, @Nullable List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPic(helper,item);
    }

    protected void bindPic(BaseViewHolder helper, String item) {

        // The item layout must contain iv_order_list_child_pic, the same view id that
        // OrderSkuAdapter binds.
        ImageView pic=helper.getView(R.id.iv_order_list_child_pic);
        ImageUtils.load(mContext,pic,item);
    }
}
