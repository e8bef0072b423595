/*
 * Drives a ListView of countries mixed with section headers, choosing each row's layout from
 * whether its CountryData is a header. Declaring two view types lets the ListView recycle header
 * and country rows separately, so getView only receives a convertView whose layout matches the
 * position's type. Header rows are disabled, so they cannot be selected.
 */
package com.torrotia.calleridtracker.screens.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.CountryData;

import java.util.List;

/**
 * List adapter for countries, which contains section headers and
 * country items with their codes.
 */
public class CountryListAdapter extends BaseAdapter {
    private static final int ITEM_VIEW_TYPE_SEPARATOR = 0;
    private static final int ITEM_VIEW_TYPE_REGULAR = 1;
    /**
     * Must match the number of distinct values getItemViewType can return, or recycled rows could
     * come back with the wrong layout.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 2;
    private final Context mContext;
    private final List<CountryData> mList;

    public CountryListAdapter(Context context, List<CountryData> list) {
        super();
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        final CountryData data = mList.get(position);
        if (data.isHeader()) {
            return ITEM_VIEW_TYPE_SEPARATOR;
        }
        return ITEM_VIEW_TYPE_REGULAR;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for headers keeps them from reacting to taps the way country rows do.
        return getItemViewType(position) != ITEM_VIEW_TYPE_SEPARATOR;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Here view may be passed in for re-use, or we make a new one.
        final CountryData data = mList.get(position);
        final int type = getItemViewType(position);
        // Inflation happens only when no recycled view is available, and the layout follows the
        // row type.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (type == ITEM_VIEW_TYPE_SEPARATOR) {
                convertView = inflater.inflate(R.layout.coutry_list_header, null);
            } else {
                convertView = inflater.inflate(R.layout.country_list_item, null);
            }
        }
        // Headers show only their heading in the separator view, while country rows show the
        // heading as the country name beside its dial code.
        if (type == ITEM_VIEW_TYPE_SEPARATOR) {
            ((TextView) convertView.findViewById(R.id.separator)).setText(data.getHeading());
        } else {
            TextView country_name_tv = convertView.findViewById(R.id.countryTv);
            TextView country_code_tv = convertView.findViewById(R.id.countryCodeTv);
            country_name_tv.setText(data.getHeading());
            country_code_tv.setText(data.getCode());

        }
        return convertView;
    }
}
