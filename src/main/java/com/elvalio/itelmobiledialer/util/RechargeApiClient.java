/*
 * Sends voucher and share-credit requests on a new thread and toasts the first line of the reply,
 * or a fixed message when the server can't be reached. The static query and read helpers also
 * serve the report and profile code.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class RechargeApiClient {

	private final Context context;

	public RechargeApiClient(Context context) {
		this.context = context;
	}

	public void rechargeByVoucher(String apiUrl, String username, String password, String cardNumber, String cardSerial) {
		send(apiUrl, "user", username, "pass", password, "cardNumber", cardNumber, "cardSerial", cardSerial);
	}

	public void shareCredit(String apiUrl, String username, String password, String cardPin, String amount) {
		send(apiUrl, "user", username, "pass", password, "pin", cardPin, "amount", amount);
	}

	/**
	 * The caller gets no result back; the outcome appears only as the toast.
	 */
	private void send(String apiUrl, String... params) {
		new Thread(() -> {
			String answer;
			try {
				answer = read(apiUrl + query(params)).split("\n")[0];
			} catch (IOException e) {
				answer = "Could not reach the server";
			}
			String text = answer;
			// A toast has to be shown on the main looper, so the text is posted there.
			new Handler(context.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_LONG).show());
		}).start();
	}

	public static String query(String... params) throws IOException {
		StringBuilder query = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// Names are appended as given and values are URL-encoded; for example ("user","a
			// b","pass","x") gives user=a+b&pass=x.
			query.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		return query.toString();
	}

	public static String read(String url) throws IOException {
		// The \A delimiter makes the whole body a single token; an empty body gives an empty
		// string.
		Scanner body = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
		String text = body.hasNext() ? body.next() : "";
		body.close();
		return text;
	}
}
