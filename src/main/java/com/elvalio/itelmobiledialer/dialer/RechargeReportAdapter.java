/*
 * Shows each two-field report row on the platform's two-line list item.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class RechargeReportAdapter extends ArrayAdapter<String[]> {

	public RechargeReportAdapter(Context context, LayoutInflater inflater, ArrayList<String[]> recharges) {
		// ArrayAdapter keeps this list itself, so changes made to it appear after
		// notifyDataSetChanged.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, recharges);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super fills text1 with the array's toString, so both lines are overwritten here; each
		// row needs at least two fields.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position)[0]);
		((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position)[1]);
		return row;
	}
}
