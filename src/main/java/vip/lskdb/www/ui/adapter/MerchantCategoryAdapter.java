/*
 * Feeds a two-level category menu: top-level MchtCatItemBean entries are the groups, and each
 * group's children list gives its rows. getGroupView and getChildView reuse or inflate a row and
 * then bind it. Both bind steps compare the row's cat_id with the selected group or child id
 * stored by setData and highlight the match. Groups and selected ids change only through setData,
 * which also redraws.
 */
package vip.lskdb.www.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.response.merchant.MchtCatItemBean;
import vip.lskdb.www.utils.StringUtils;
import vip.lskdb.www.view.SuperTextView;

public class MerchantCategoryAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ExpandableListView listView;
    private List<MchtCatItemBean> groups;
    /**
     * Both ids stay null until setData first runs.
     */
    private String selectedChildCatId;
    private String selectedGroupCatId;

    public MerchantCategoryAdapter(Context context, ExpandableListView listView, List<MchtCatItemBean> groups) {
        this.context = context;
        this.listView = listView;
        this.groups = groups;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose children list is null reports zero children, so the list never asks
        // getChildView for one of its rows. bindChildView relies on this, because it reads
        // children without a null check.
        return groups.get(groupPosition).children != null ? groups.get(groupPosition).children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children != null ? groups.get(groupPosition).children.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are their positions, so the first child of every group has id 0; group ids are
        // likewise positions.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated only when there is nothing to reuse; binding always runs, so a reused
        // row shows this group.
        if (convertView == null) {
            convertView = createGroupView();
        }
        bindGroupView(convertView, groupPosition);
        return convertView;
    }

    private View createGroupView() {
        // With no parent given, the layout_ attributes on the XML root are not applied.
        return inflater.inflate(R.layout.item_mcht_detail_left_group, null);
    }

    private void bindGroupView(View convertView, int groupPosition) {
        final TextView firstName = (TextView) convertView.findViewById(R.id.tv_first_name);
        final LinearLayout ll_left_contain = (LinearLayout) convertView.findViewById(R.id.ll_left_contain);
        final View view_line = convertView.findViewById(R.id.view_line);
        if (groups.get(groupPosition).name != null) {
            // Only the first group, and only if its name is exactly "特价", gets the bargain icon on
            // the left with 9 pixels of padding. Other named rows clear the icon so a reused view
            // does not keep it. A null name skips both branches, leaving any icon already on the
            // view.
            if (groups.get(groupPosition).name.equals("特价") && groupPosition == 0) {
                firstName.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_bargain), null, null, null);
                firstName.setCompoundDrawablePadding(9);
            } else {
                firstName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        //一级目录
        firstName.setText(groups.get(groupPosition).name);
        // With no selected group id, neither branch runs, so colors, bold and the divider stay as
        // the layout or the previous binding left them. Otherwise the matching group is drawn bold
        // in font_color on white with the divider hidden, and the rest plain in color_666666 on
        // color_f8f8f8 with the divider shown.
        if (!StringUtils.isEmpty(selectedGroupCatId)) {
            if (selectedGroupCatId.equals(groups.get(groupPosition).cat_id)) {
                //选中状态
                firstName.setTextColor(context.getResources().getColor(R.color.font_color));
                ll_left_contain.setBackgroundColor(context.getResources().getColor(R.color.white));
                firstName.getPaint().setFakeBoldText(true);
                view_line.setVisibility(View.GONE);
            } else {
                firstName.setTextColor(context.getResources().getColor(R.color.color_666666));
                ll_left_contain.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
                firstName.getPaint().setFakeBoldText(false);
                view_line.setVisibility(View.VISIBLE);

            }
        }

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createChildView();
        }
        bindChildView(convertView, groupPosition, childPosition);
        return convertView;
    }

    private View createChildView() {
        return inflater.inflate(R.layout.item_mcht_detail_left_child, null);
    }

    private void bindChildView(View convertView, int groupPosition, int childPosition) {
        SuperTextView secondName = (SuperTextView) convertView.findViewById(R.id.tv_second_name);
        secondName.setText(groups.get(groupPosition).children.get(childPosition).getName());
        // Follows the same rule as groups: an empty child id skips styling. Otherwise the matching
        // child gets a main_color fill with white text, and the others a white fill with
        // color_666666 text.
        if (!StringUtils.isEmpty(selectedChildCatId)) {
            if (selectedChildCatId.equals(groups.get(groupPosition).children.get(childPosition).getCat_id())) {
                //选中状态
                secondName.setSolidColor(context.getResources().getColor(R.color.main_color));
                secondName.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                secondName.setSolidColor(context.getResources().getColor(R.color.white));
                secondName.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so the owning list delivers child clicks for all of them.
        return true;
    }

    /**
     * Both selections are stored before the list is replaced, and the adapter is notified at once.
     * groups is changed in place, so the list given to the constructor changes too.
     */
    public void setData(List<MchtCatItemBean> data, String selectedGroupCatId, String selectedChildCatId) {
        this.selectedGroupCatId = selectedGroupCatId;
        this.selectedChildCatId = selectedChildCatId;
        groups.clear();
        groups.addAll(data);
        notifyDataSetChanged();
    }
}
