/*
 * Feeds a ListView with call-history rows, each showing a phone number, a name and a one-letter
 * badge. getCount and getItem read the list given to the constructor, and getView fills a row from
 * that same list, reusing a row's looked-up views through the holder kept in its tag. The badge
 * background cycles through four drawables by row position.
 */
package com.torrotia.calleridtracker.screens.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.CallHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryAdapter extends BaseAdapter {


    private final Context context;
    holder myhoder;
    List<CallHistoryModel> callHistoryModelList;
    List<CallHistoryModel> callHistoryModelList1 = new ArrayList<>();
    /**
     * Badge colours repeat every four rows: row 5 gives 5 % 4 = 1, so it gets bg2.
     */
    private int[] backgrounds = {R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg4};

    public CallHistoryAdapter(Context context, List<CallHistoryModel> fields) {
        this.context = context;
        this.callHistoryModelList = fields;
    }


    @Override
    public int getCount() {
        // A null list reads as an empty list rather than failing.
        return callHistoryModelList != null ? callHistoryModelList.size() : 0;
    }

    @Override
    public CallHistoryModel getItem(int position) {
        return callHistoryModelList != null ? callHistoryModelList.get(position) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated and its views are found once; a recycled row already carries
        // them in its tag.
        if (view==null){
            myhoder = new holder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.callhistoryrow_layout, null);
            myhoder.number = view.findViewById(R.id.numberTv);
            myhoder.namestart = view.findViewById(R.id.namestart);
            myhoder.nameTv = view.findViewById(R.id.nameTv);
            view.setTag(myhoder);
        } else {
            myhoder=(holder)view.getTag();
        }
        myhoder.number.setText(callHistoryModelList.get(i).getPhone_number());
        // The badge shows the stored first letter in upper case.
        myhoder.namestart.setText(callHistoryModelList.get(i).getFirst_letter().toString().toUpperCase());
        myhoder.nameTv.setText(callHistoryModelList.get(i).getName());
        // Set the background resource based on the row index
        myhoder.namestart.setBackgroundResource(backgrounds[i % backgrounds.length]);

        return view;
    }


    class holder {
        TextView number;
        TextView nameTv;
        TextView provider;
        TextView location;
        TextView namestart;

    }
}
