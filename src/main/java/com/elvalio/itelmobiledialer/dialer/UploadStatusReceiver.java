/*
 * Ends the wait for a profile upload: it always dismisses the progress dialog, and shows the
 * success message only when "success" is true; a missing extra counts as failure.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadStatusReceiver extends BroadcastReceiver {

	private final ProfileMainActivity activity;

	public UploadStatusReceiver(ProfileMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dismissProgressDialog();
		if (intent.getBooleanExtra("success", false)) {
			activity.showUploadSuccess();
		}
	}
}
