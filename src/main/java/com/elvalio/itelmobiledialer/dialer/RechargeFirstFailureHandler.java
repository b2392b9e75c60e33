/*
 * Retries the report fetch once on a new thread; because requestCount is now above 0, a second
 * failure reports 2 instead of 1.
 */
package com.elvalio.itelmobiledialer.dialer;

public class RechargeFirstFailureHandler implements Runnable {

	private final RechargeReportActivity activity;

	public RechargeFirstFailureHandler(RechargeReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new Thread(new RechargeReportFetcher(activity, activity.handler, ++activity.requestCount,
				activity.username, activity.password, activity.recharges, activity)).start();
	}
}
