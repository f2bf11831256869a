/*
 * Drives a pinned-header expandable cart list in which each group is a merchant (SpcMchtBean) and
 * each child is one of its SKUs. getGroupView and getChildView reuse or inflate rows and pass them
 * to bindGroupView and bindChildView. These read the beans and cache per-position selection and
 * quantity state in the adapter's sparse arrays and maps. Selection, edit-selection and quantity
 * changes are written to both the bean and the cache, then reported through NumberChooseListener
 * overloads that differ by argument count. Every refresh is queued through the handler, and
 * updateData or resetData swap the list and decide which caches are cleared.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.lskdb.www.R;
import vip.lskdb.www.image.ImageUtils;
import vip.lskdb.www.mvp.ShoppingCartPresenter;
import vip.lskdb.www.bean.response.product.ProviderTagBean;
import vip.lskdb.www.bean.response.shopcar.ShopCartAddOrDeleteResp;
import vip.lskdb.www.bean.response.shopcar.SpcDelResp;
import vip.lskdb.www.bean.response.shopcar.SpcMchtBean;
import vip.lskdb.www.bean.response.shopcar.SpcSkuBean;
import vip.lskdb.www.ui.assist.ProductTagStyler;
import vip.lskdb.www.ui.callback.NumberChooseListener;
import vip.lskdb.www.utils.CartUtils;
import vip.lskdb.www.utils.PageNavigator;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.FlowLayout.FlowLayout;
import vip.lskdb.www.widget.FlowLayout.TagAdapter;
import vip.lskdb.www.widget.FlowLayout.TagFlowLayout;
import vip.lskdb.www.widget.NumberChooseView;
import vip.lskdb.www.widget.htmltextview.HtmlTextView;
import vip.lskdb.www.widget.pinsectionlistview.PinnedHeaderExpandableListView;

public class ShopCartExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderAdapter {

    /**
     * Merchant groups, where each element's sku_list supplies the children. updateData and
     * resetData replace this reference, and resetData also mutates the beans in the passed list.
     */
    private List<SpcMchtBean> groups;

    private Context context;

    private LayoutInflater inflater;

    private ShoppingCartPresenter presenter;

    /**
     * Receives every selection and quantity change. The overload that is called depends on which
     * control fired; see the click and chooser listeners below.
     */
    private NumberChooseListener callback;

    /**
     * getPinnedHeaderState asks this view whether a group is expanded.
     */
    private PinnedHeaderExpandableListView listView;

    /**
     * Normal-mode group check state keyed by group position and holding the bean's selected
     * string. "1" shows as checked, any other non-null value as unchecked, and null hides the
     * group checkbox. Entries are keyed by position, not by merchant, so they stay with the row
     * index until cleared.
     */
    private SparseArray<String> groupSelectedStates = new SparseArray<>();

    /**
     * Edit-mode group check state keyed by group position, seeded from editSelected the first time
     * a position is bound.
     */
    private SparseArray<Boolean> groupEditSelectedStates = new SparseArray<>();

    /**
     * Edit-mode child check state keyed "group#child"; for example, "1#3" is the fourth SKU of the
     * second merchant.
     */
    public Map<String, Boolean> childEditSelectedStates = new HashMap<>();

    /**
     * Quantity for each child under the same "group#child" key, stored as a string. Once seeded
     * from the bean, this value takes precedence over later bean values until the key is cleared.
     */
    public Map<String, String> childNumbers = new HashMap<>();

    /**
     * Switches checkboxes between selected and editSelected and affects the quantity chooser. Only
     * updateData and resetData change it.
     */
    private boolean editMode = false;

    /**
     * Passed to merchant detail pages and compared with "own" when a quantity chooser is bound.
     */
    private String source;

    /**
     * Header alpha per group, as reported by the list view. Groups that were never reported read
     * back as 0.
     */
    private SparseIntArray groupPinnedStates = new SparseIntArray();

    private Handler handler;

    public ShopCartExpandableAdapter(List<SpcMchtBean> groups,
                                     Context context, PinnedHeaderExpandableListView listView, ShoppingCartPresenter presenter,
                                     NumberChooseListener callback, String source) {


        this.groups = groups;
        this.context = context;
        this.listView = listView;
        this.inflater = LayoutInflater.from(this.context);
        this.presenter = presenter;
        this.callback = callback;
        this.source = source;

        // The no-argument Handler binds to the looper of the thread that creates the adapter. Each
        // refresh is therefore queued and runs notifyDataSetChanged there, not inside the caller's
        // stack, even when requested from a click or chooser callback.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ShopCartExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null bean, or a null or empty sku_list, counts as zero children.
        return  groups.get(groupPosition) == null ? 0 : (groups.get(groupPosition).sku_list == null || groups.get(groupPosition).sku_list.size() <= 0 ? 0 : groups.get(groupPosition).sku_list.size());
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).sku_list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = convertView;
        // A view is inflated only when no recycled view is offered. bindGroupView then rebinds it
        // either way.
        if (groupView == null) {
            groupView = createGroupView();
        }
        // 绑定数据
        bindGroupView(groupView, groupPosition);
        return groupView;
    }

    private void bindGroupView(View view, final int groupPosition){
        // An empty list or a null bean leaves the view exactly as it was passed in.
        if(groups==null||groups.size()<=0){
            return;
        }
        final SpcMchtBean item = groups.get(groupPosition);
        if(item==null){
            return;
        }
        //绑定底部结构
        bindGroupFooter(view,item);
        // The name and rule text are written only when non-empty.
        if(item.mcht_info != null) {
            if(!TextUtils.isEmpty(item.mcht_info.getName())){
                ((TextView) view.findViewById(R.id.tv_provider_name)).setText(item.mcht_info.getName());
            }

            if(!TextUtils.isEmpty(item.mcht_info.getRule_text_new())){
                ((HtmlTextView) view.findViewById(R.id.htv_product_rules)).setHtml(item.mcht_info.getRule_text_new());
                ((HtmlTextView) view.findViewById(R.id.htv_product_rules)).setTextColor(context.getResources().getColor(R.color.color_ccac6f));
            }
        }

        // The checkbox is made visible first, so a recycled row that was hidden for a null
        // selected value shows again.
        view.findViewById(R.id.iv_select_icon).setVisibility(View.VISIBLE);
        if(!editMode) {
            // The cache is seeded only when this position has no entry. A toggle made earlier
            // therefore survives rebinding until updateData or resetData clears the cache.
            if(groupSelectedStates.indexOfKey(groupPosition) <0) {
                groupSelectedStates.put(groupPosition, item.selected);
            }
            // 设置分组全选按钮状态
            if (groupSelectedStates.get(groupPosition) != null) {
                if (groupSelectedStates.get(groupPosition).equals("1")) {
                    ((ImageView) view.findViewById(R.id.iv_select_icon)).setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_shop_cart_selected));
                }else {
                    ((ImageView) view.findViewById(R.id.iv_select_icon)).setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_shop_cart_unselect));
                }
            } else {
                view.findViewById(R.id.iv_select_icon).setVisibility(View.GONE);
            }
        }else {
            // Edit mode uses the same seeding rule. The cached Boolean is unboxed in the check
            // below, so it must not be null.
            if(groupEditSelectedStates.indexOfKey(groupPosition) <0) {
                groupEditSelectedStates.put(groupPosition,item.editSelected);
            }
            // 编辑模式
            if (groupEditSelectedStates.get(groupPosition)){
                ((ImageView) view.findViewById(R.id.iv_select_icon)).setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_shop_cart_selected));
            }else {
                ((ImageView) view.findViewById(R.id.iv_select_icon)).setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_shop_cart_unselect));
            }
        }

        view.findViewById(R.id.iv_select_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!editMode) {
                    // Normal mode flips selected between "1" and "0", caches the new value, queues
                    // a refresh and reports the group through onAdd(int).
                    if (item.selected.equals("1")) {
                        item.selected = "0";
                    } else {
                        item.selected = "1";
                    }
                    groupSelectedStates.put(groupPosition, item.selected);
                    notifyDataChanged();
                    callback.onAdd(groupPosition);
                } else {
                    // Edit mode flips editSelected and reports through onReduce(int). No refresh
                    // is queued here.
                    if (item.editSelected) {
                        item.editSelected = false;
                    } else {
                        item.editSelected = true;
                    }
                    groupEditSelectedStates.put(groupPosition, item.editSelected);
                    callback.onReduce(groupPosition);
                }
            }
        });

        view.findViewById(R.id.goto_buy_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation needs a merchant id and a non-empty selected value.
                if(item.mcht_info!=null && !TextUtils.isEmpty(item.mcht_info.getMcht_id()) && !TextUtils.isEmpty(item.selected)) {
                    PageNavigator.openMerchantDetail(context,item.mcht_info.getMcht_id(),source);
                }
            }
        });

        // This runs after bindGroupFooter. For a merchant with an empty selected value, these
        // INVISIBLE settings override whatever visibility the footer chose.
        if(TextUtils.isEmpty(item.selected)){
            view.findViewById(R.id.rl_go_other_list_contain).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_right_tip_contain).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_satisfy_right).setVisibility(View.INVISIBLE);
        }
    }

    private void bindGroupFooter(View view,SpcMchtBean item ){
        // The tip text decides the footer layout. An empty tip shows the fixed satisfied message;
        // otherwise the tip is shown and the satisfied view is hidden.
        String tipText =  CartUtils.buildMchtTip(context,item);

        if(StringUtils.isEmpty(tipText)){
            view.findViewById(R.id.rl_go_other_list_contain).setVisibility(View.GONE);
            view.findViewById(R.id.tv_right_tip_contain).setVisibility(View.GONE);
            view.findViewById(R.id.tv_satisfy_right).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_satisfy_right)).setText(context.getString(R.string.shop_car_satisfy_message));


        } else  {
            view.findViewById(R.id.rl_go_other_list_contain).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_right_tip_contain).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_satisfy_right).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_right_tip_contain)).setText(tipText);
        }


        // Click-through is attached only for merchants that have an id.
        // Otherwise the listeners are cleared and the method stops here.
        if(item.mcht_info==null || TextUtils.isEmpty(item.mcht_info.getMcht_id())){
            view.findViewById(R.id.rl_go_other_list_contain).setOnClickListener(null);
            view.findViewById(R.id.tv_satisfy_right).setOnClickListener(null);
            view.findViewById(R.id.tv_right_tip_contain).setOnClickListener(null);
            return;
        }


        // Only this footer area checks the selected value at click time; the two text views below
        // open the merchant page unconditionally. All three read source when clicked, so setSource
        // takes effect without a rebind.
        view.findViewById(R.id.rl_go_other_list_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!TextUtils.isEmpty(item.selected)) {
                    PageNavigator.openMerchantDetail(context,item.mcht_info.getMcht_id(),source);
                }
            }
        });

        view.findViewById(R.id.tv_satisfy_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageNavigator.openMerchantDetail(context,item.mcht_info.getMcht_id(),source);
            }
        });

        view.findViewById(R.id.tv_right_tip_contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageNavigator.openMerchantDetail(context,item.mcht_info.getMcht_id(),source);

            }
        });
    }

    private View createGroupView() {
        return inflater.inflate(R.layout.item_shop_cart_layout, null);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView = convertView;
        if (childView == null) {
            childView = createChildView();
        }
        if(groups.size() < groupPosition){
            return childView;
        }
        // When the group has no SKUs, the view is returned unbound and keeps whatever an earlier
        // bind left in it.
        if(groups.get(groupPosition).sku_list==null || groups.get(groupPosition).sku_list.size()<=0){
            return childView;
        }
        SpcMchtBean bean = groups.get(groupPosition);

        bindChildView(childView,groupPosition,childPosition,bean);

        return childView;
    }

    private void bindChildView(View view ,final int groupPosition , final int childPosition,SpcMchtBean bean){
        // The SKU is read from the field list by position. The bean argument is the same group's
        // merchant and supplies only its selected value.
        final SpcSkuBean item =this.groups.get(groupPosition).sku_list.get(childPosition);

        ImageUtils.load(context,(ImageView) view.findViewById(R.id.iv_child_product_pic),item.sku_info.getImg_url());

        ((TextView) view.findViewById(R.id.tv_product_name)).setText(item.sku_info.getName());

        ((TextView) view.findViewById(R.id.tv_sku_type)).setText(item.sku_info.getSpec());
        // "1" puts the bargain icon to the right of the price with 26px padding; any other
        // value, empty included, removes it.
        if(!TextUtils.isEmpty(item.mcht_sku_info.is_special)){
            if(item.mcht_sku_info.is_special.equals("1")){

                ((TextView) view.findViewById(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.ic_bargain),null);
                ((TextView) view.findViewById(R.id.tv_price_value)).setCompoundDrawablePadding(26);
            }else{
                ((TextView) view.findViewById(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }else{
            ((TextView) view.findViewById(R.id.tv_price_value)).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        ((TextView) view.findViewById(R.id.tv_price_value)).setText(item.mcht_sku_info.price_text);

        // Tags come from the SKU's merchant info. A null or empty list hides the row, and
        // ProductTagStyler styles each tag view.
        final TagFlowLayout tagFlowLayout = view.findViewById(R.id.tfl_sku_detail_type);
        List<ProviderTagBean> tagList = item.mcht_sku_info.tag_list;
        if(tagList != null && tagList.size() > 0){
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new TagAdapter<ProviderTagBean>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean productTagBean) {
                    SuperTextView tv = (SuperTextView) LayoutInflater.from(context).inflate(R.layout.item_tag_rule_layout,tagFlowLayout,false);
                    ProductTagStyler.applyProviderTagStyle(productTagBean, tv);
                    return tv;
                }
            });
        }else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        final NumberChooseView numberChooseView = view.findViewById(R.id.view_ncv);
        final TextView numTv = view.findViewById(R.id.num_tv);

        final TextView yourPriceNumberTv = view.findViewById(R.id.your_price_tv);
        final TextView priceNumberTv = view.findViewById(R.id.tv_price_value);


        // After the edit-mode visibility is set here, the selected check below sets the chooser's
        // final visibility from the merchant's selected value.
        numberChooseView.setFromPosition("cart");
        if(editMode){
            numberChooseView.setVisibility(View.GONE);
        }else{
            numberChooseView.setVisibility(View.VISIBLE);
        }

        // A non-empty selected value shows the quantity chooser. Otherwise the row becomes
        // read-only: the quantity appears as text (for example "x3" for num "3"), the price view
        // shows min_price in place of price_text, and the merchant price is struck through in
        // your_price_tv, both with a reduced currency sign.
        if(!TextUtils.isEmpty(bean.selected)){
            numberChooseView.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.GONE);
            view.findViewById(R.id.your_price_tv_show).setVisibility(View.GONE);
        }else{
            numberChooseView.setVisibility(View.GONE);
            numTv.setVisibility(View.VISIBLE);

            numTv.setText("x"+item.num);

            view.findViewById(R.id.your_price_tv_show).setVisibility(View.VISIBLE);

            setSmallCurrencySpan(priceNumberTv, "¥" +item.min_price );


            setSmallCurrencySpan(yourPriceNumberTv,"¥" + item.mcht_sku_info.price_text);

            yourPriceNumberTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
        }


        // Key example: group 1, child 0 gives "1#0". The quantity is seeded from the bean only
        // when the key is absent, so later bean values are ignored until the key is cleared.
        final String key = groupPosition + "#" + childPosition;
        if (!childNumbers.containsKey(key)) {
            childNumbers.put(key, item.num);
        }

        // A source of "own" passes true as the last bindProduct flag, and any other value passes
        // false. This is read at bind time.
        if (source.equals("own")){
            //自营商家
            numberChooseView.bindProduct(StringUtils.toInt(childNumbers.get(key)), item.mcht_sku_info,true,true);
        }else{
            //非自营商家
            numberChooseView.bindProduct(StringUtils.toInt(childNumbers.get(key)), item.mcht_sku_info,true,false);
        }

        // Each callback writes the result to both the cache and the bean, so a later rebind shows
        // the same number.
        numberChooseView.setNumberChooseListener(new NumberChooseView.NumberChooseListener() {
            @Override
            public void onNumberReduced(int oldNumber, int newNumber) {

                // The new number is stored before the callback reports oldNumber and newNumber, so
                // the row already reflects the change while the callback handles it.
                childNumbers.put(key, "" + newNumber);
                item.num = "" + newNumber;
                callback.onReduce(numberChooseView,groupPosition, childPosition, oldNumber, newNumber);
            }
            @Override
            public void onNumberIncreased(int oldNumber, int newNumber) {

                childNumbers.put(key, "" + newNumber);
                item.num = "" + newNumber;
                callback.onAdd(numberChooseView,groupPosition, childPosition, oldNumber, newNumber);

            }

            @Override
            public void onAddSuccess(ShopCartAddOrDeleteResp resp,
                                     int productId, int number) {
                // The server's sku_total replaces the local number, then a refresh is queued.
                childNumbers.put(key, resp.sku_total);
                item.num = resp.sku_total;
                notifyDataChanged();
            }

            @Override
            public void onRequestFailed(String error, int number,
                                        int sourceNum, int repertory) {

                // On failure, the cached and bean quantities are set to sourceNum and a refresh is
                // queued.
                childNumbers.put(key, "" + sourceNum);
                item.num = "" + sourceNum;
                notifyDataChanged();
            }

            @Override
            public void onDeleteSuccess(SpcDelResp resp) {
                // Drops this child's quantity entry and reports the child through
                // onReduce(int,int). Keys of the following children are not renumbered here.
                childNumbers.remove(key);
                callback.onReduce(groupPosition, childPosition);
            }
        });

        ImageView selectIconIv = view.findViewById(R.id.iv_child_select_icon);
        // The child checkbox is shown only in edit mode, and its state is seeded once per key from
        // editSelected.
        if (editMode) {
            selectIconIv.setVisibility(View.VISIBLE);
            if (!childEditSelectedStates.containsKey(key)) {
                childEditSelectedStates.put(key, item.editSelected);
            }
            if (!childEditSelectedStates.get(key)) {
                selectIconIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_shop_cart_unselect));
            } else {
                selectIconIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_shop_cart_selected));
            }
        } else {
            selectIconIv.setVisibility(View.GONE);
        }
        // The listener is attached in both modes, but the icon is visible only in edit mode. A
        // click flips editSelected, caches it and reports through onAdd(int,int) without queuing a
        // refresh.
        selectIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.editSelected) {
                    item.editSelected = false;
                } else {
                    item.editSelected = true;
                }
                childEditSelectedStates.put(key, item.editSelected);
                callback.onAdd(groupPosition, childPosition);

            }
        });
    }

    private View createChildView() {
        return inflater.inflate(R.layout.item_shop_cart_child_layout,null);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getPinnedHeaderState(int groupPosition, int childPosition) {
        // 根据组和子项的位置返回固定头视图的状态
        if (groupPosition == -1) {
            // No group lies under the header position.
            return PINNED_HEADER_GONE;
        }
        // The last child of its group pushes the header up; for example, childPosition 2 in a
        // three-SKU group. A group with no SKUs also matches here on its own row, because -1
        // equals 0 - 1, and that happens before the collapsed check.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }
        // The header row (childPosition -1) of a collapsed group hides the pinned header.
        if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return PINNED_HEADER_GONE;
        }


        return PINNED_HEADER_VISIBLE;

    }

    /**
     * The pinned header is bound with bindGroupView like a group row, so it gets the same checkbox
     * and footer listeners. alpha is not used.
     */
    @Override
    public void configurePinnedHeader(View header, int groupPosition, int childPosition, int alpha) {
        // 绑定数据
        bindGroupView(header, groupPosition);
    }

    @Override
    public void setGroupPinnedState(int groupPosition, int alpha) {
        groupPinnedStates.put(groupPosition, alpha);
    }

    @Override
    public int getGroupPinnedState(int groupPosition) {
        // A group with no recorded alpha returns 0.
        return groupPinnedStates.indexOfKey(groupPosition) >= 0 ? groupPinnedStates
                .get(groupPosition) : 0;

    }

    /**
     * 更新数据
     */
    public void updateData(List<SpcMchtBean> groups,boolean editMode) {
        // Only the current mode's group cache is cleared. Child caches are kept; local quantities
        // are cleared so they reseed from the new beans.
        this.groups = groups;
        this.editMode = editMode;
        childNumbers.clear();
        if (editMode) {
            // 清空编辑分组全选的记录
            groupEditSelectedStates.clear();
        } else {
            // 清空分组全选的记录
            groupSelectedStates.clear();
        }

        handler.sendMessage(new Message());
    }

    /**
     * 重置数据
     */
    public void resetData(List<SpcMchtBean> resultData,boolean editMode) {
        this.groups = resultData;
        this.editMode = editMode;
        // Edit mode starts from a clean slate: all edit caches and quantities are cleared, and
        // every merchant and SKU in the passed list is unchecked, which requires each sku_list to
        // be non-null. Normal mode only drops the group selection cache and keeps the child
        // caches.
        if (editMode) {
            groupEditSelectedStates.clear();
            childEditSelectedStates.clear();
            childNumbers.clear();
            for (int i = 0; i < resultData.size(); i++) {
                resultData.get(i).editSelected = false;
                for (int j = 0; j < resultData.get(i).sku_list.size(); j++) {
                    resultData.get(i).sku_list.get(j).editSelected = false;

                }
            }
        } else {
            groupSelectedStates.clear();
        }
        handler.sendMessage(new Message());
    }

    /**
     * Public entry point for a queued refresh, also used by the group click and the chooser
     * callbacks.
     */
    public void notifyDataChanged() {
        handler.sendMessage(new Message());
    }

    public void setSource(String source) {
        // Affects merchant navigation on the next click and the "own" check on the next bind.
        this.source = source;
    }

    /**
     * 将文本的首个字符（货币符号）缩小为0.7倍
     */
    private void setSmallCurrencySpan(TextView textView, String strInit) {
        SpannableString spannableString = new SpannableString(strInit);
        // Only the first character is shrunk, so strInit must be non-empty. For example, "¥12.50"
        // renders the "¥" at 70% and the digits at full size.
        int len = 1;
        RelativeSizeSpan smallSizeSpan = new RelativeSizeSpan(0.7f);
        spannableString.setSpan(smallSizeSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }
}
