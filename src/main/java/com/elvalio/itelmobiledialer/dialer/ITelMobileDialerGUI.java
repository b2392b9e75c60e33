/*
 * Main menu screen: it loads the "MobileDialer" preferences, shows the stored username, and opens
 * SignupActivity while first_launch is unset or true. A local broadcast on the dialer GUI action
 * makes it re-read the username, so another screen can refresh the label after storing an account.
 * The receiver is live from onCreate to onDestroy.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.vibcallnet.app.R;

public class ITelMobileDialerGUI extends Activity implements View.OnClickListener {

	/**
	 * Static and public, so other classes can read it; every onCreate overwrites it from
	 * preferences.
	 */
	public static boolean firstLaunch = true;

	private SharedPreferences prefs;
	private TextView accountText;

	private BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showAccount();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		accountText = findViewById(R.id.account);

		prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		firstLaunch = prefs.getBoolean("first_launch", true);
		showAccount();

		// Registered only after prefs is assigned, because the receiver's showAccount reads it.
		LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
				new IntentFilter("com.elvalio.itelmobiledialer.dialerguiintent"));
		if (firstLaunch) {
			startActivity(new Intent(this, SignupActivity.class));
		}
	}

	private void showAccount() {
		// A missing username shows as a blank label.
		accountText.setText(prefs.getString("username", ""));
	}

	@Override
	public void onClick(View v) {
		// Ids with no case here are ignored.
		switch (v.getId()) {
		case R.id.faq:
			startActivity(new Intent(this, FAQActivity.class));
			break;
		case R.id.profile:
			startActivity(new Intent(this, ProfileMainActivity.class));
			break;
		case R.id.voucher:
			startActivity(new Intent(this, RechargeVoucherActivity.class));
			break;
		case R.id.share:
			startActivity(new Intent(this, RechargeShareCreditActivity.class));
			break;
		case R.id.report:
			startActivity(new Intent(this, RechargeReportActivity.class));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
	}
}
