/*
 * Backs a ListView of city names and answers SectionBar's letter lookups. getPositionForSection
 * scans for the first city whose id starts with the requested letter, so a jump lands on a group's
 * first row only when cities are ordered by id.
 */
package vip.lskdb.www.widget.cityList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import vip.lskdb.www.R;
import vip.lskdb.www.bean.City;

/**
 * The sorted city list; a section is the first letter of a city's id, so the SectionBar can jump
 * to it.
 */
public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private List<City> cities;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered.
            convertView = View.inflate(context, R.layout.item_home_city_layout, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(cities.get(position).getName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan comparing upper-cased first characters. section is a character code, e.g. 66
        // for 'B', which matches ids starting with 'b' or 'B'. Returns -1 when no id matches, and
        // SectionBar ignores that.
        for (int i = 0; i < cities.size(); i++) {
            if (Character.toUpperCase(cities.get(i).getId().charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the id's first character as it stands, e.g. 98 for an id starting
        // with 'b'; an empty id throws StringIndexOutOfBoundsException.
        return cities.get(position).getId().charAt(0);
    }
}
