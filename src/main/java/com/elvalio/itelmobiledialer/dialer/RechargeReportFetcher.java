/*
 * Downloads one account's recharge report on a worker thread and reports an outcome code: 1 or 2
 * for an IOException on the first or a later attempt, 3 for a line without exactly two comma
 * fields, and 4 for success.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.Context;
import android.os.Handler;

import com.elvalio.itelmobiledialer.util.RechargeApiClient;

import java.io.IOException;
import java.util.ArrayList;

public class RechargeReportFetcher implements Runnable {

	private static String reportUrl = "http://203.0.113.10/billing/api/rechargeReportAPI.jsp?";

	private final Handler handler;
	private final int requestCount;
	private final String username, password;
	private final ArrayList<String[]> recharges;
	private final RechargeResultListener listener;

	public RechargeReportFetcher(Context context, Handler handler, int requestCount, String username,
			String password, ArrayList<String[]> recharges, RechargeResultListener listener) {
		this.handler = handler;
		this.requestCount = requestCount;
		this.username = username;
		this.password = password;
		this.recharges = recharges;
		this.listener = listener;
	}

	@Override
	public void run() {
		String answer;
		try {
			answer = RechargeApiClient.read(reportUrl + RechargeApiClient.query("user", username, "pass", password));
		} catch (IOException e) {
			listener.onRequestResult(requestCount == 0 ? 1 : 2);
			return;
		}
		ArrayList<String[]> rows = new ArrayList<>();
		// An empty reply gives no rows. split drops a trailing newline, but a blank inner line
		// becomes one field and gives code 3.
		for (String line : answer.isEmpty() ? new String[0] : answer.split("\n")) {
			String[] row = line.split(",");
			if (row.length != 2) {
				listener.onRequestResult(3);
				return;
			}
			rows.add(row);
		}
		// The shared list is swapped only on the Handler's thread, and only after every line has
		// parsed.
		handler.post(() -> {
			recharges.clear();
			recharges.addAll(rows);
		});
		listener.onRequestResult(4);
	}
}
