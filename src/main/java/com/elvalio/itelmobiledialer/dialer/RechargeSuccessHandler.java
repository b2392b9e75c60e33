/*
 * Shows fetched rows: sorts the shared list newest first, tells the adapter it changed, and shows
 * the no-data layout only when the list is empty.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.view.View;

import java.util.Collections;

public class RechargeSuccessHandler implements Runnable {

	private final RechargeReportActivity activity;

	public RechargeSuccessHandler(RechargeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Collections.sort(activity.recharges, new RechargeDateComparator());
		activity.adapter.notifyDataSetChanged();
		activity.noDataLayout.setVisibility(activity.recharges.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
