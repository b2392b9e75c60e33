/*
 * Uploads a profile as a form-encoded POST off the main thread and announces the outcome with a
 * local broadcast whose "success" extra UploadStatusReceiver reads.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.elvalio.itelmobiledialer.util.RechargeApiClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ProfileUploadTask extends AsyncTask<String, Void, Boolean> {

	private final Context context;

	public ProfileUploadTask(Context context) {
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(String... values) {
		try {
			// values holds, in order, the URL, user, pass, name, email, image, nationality and
			// state, so it needs at least eight entries.
			HttpURLConnection connection = (HttpURLConnection) new URL(values[0]).openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(RechargeApiClient.query("user", values[1], "pass", values[2], "name", values[3],
					"email", values[4], "image", values[5], "nationality", values[6], "state", values[7]).getBytes("UTF-8"));
			// Only HTTP 200 counts as success; any other code or an IOException gives false.
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean success) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("com.elvalio.dialer.profile_intent_filter").putExtra("success", success));
	}
}
