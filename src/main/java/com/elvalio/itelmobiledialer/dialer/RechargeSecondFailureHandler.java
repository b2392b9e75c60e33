/*
 * Reveals the report's no-data layout without touching the list; as a view change, it must run on
 * the main thread.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.view.View;

public class RechargeSecondFailureHandler implements Runnable {

	private final RechargeReportActivity activity;

	public RechargeSecondFailureHandler(RechargeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.noDataLayout.setVisibility(View.VISIBLE);
	}
}
