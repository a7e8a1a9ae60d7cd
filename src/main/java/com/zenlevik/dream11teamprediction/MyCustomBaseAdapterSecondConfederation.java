/*
 * Shows Data match records as rows of a list, inflating the match_row layout once per row view and
 * filling its four text fields from the record at the row's position. The list is kept by
 * reference, so later changes the caller makes to it show up in later getCount and getView calls.
 */
package com.zenlevik.dream11teamprediction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MyCustomBaseAdapterSecondConfederation extends BaseAdapter {
    private ArrayList<Data> matchList;
    private LayoutInflater mInflater;

    public MyCustomBaseAdapterSecondConfederation(Context context, ArrayList<Data> results) {
        matchList = results;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return matchList.size();
    }

    public Object getItem(int position) {
        return matchList.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when items before it are added or
        // removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only inflate when the list has no view to reuse; attachToRoot is false because the
            // AdapterView adds the returned view to itself.
            convertView = mInflater.inflate(R.layout.match_row, parent, false);
        }
        // Position must be from 0 to size-1, or ArrayList throws IndexOutOfBoundsException.
        Data data = matchList.get(position);
        ((TextViewCustom) convertView.findViewById(R.id.number)).setText(data.getNumber());
        ((TextViewCustom) convertView.findViewById(R.id.teams)).setText(data.getTeam1() + " vs " + data.getTeam2());
        ((TextViewCustom) convertView.findViewById(R.id.time)).setText(data.getTime());
        ((TextViewCustom) convertView.findViewById(R.id.place)).setText(data.getPlace());
        return convertView;
    }
}
