/*
 * Receives RechargeReportFetcher's outcome code, on the fetcher's thread.
 */
package com.elvalio.itelmobiledialer.dialer;

public interface RechargeResultListener {

	void onRequestResult(int resultCode);
}
