/*
 * Shows the user's recharge history in a list. onCreate checks that some network is connected,
 * then runs RechargeReportFetcher on a new thread with the stored credentials, the shared
 * recharges list and this activity as the listener. The fetcher reports a numeric code through
 * onRequestResult, which posts the matching runnable to the main-thread Handler. The adapter wraps
 * the same list, and onResume tells it to redraw.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vibcallnet.app.R;

import java.util.ArrayList;
import java.util.Collections;

public class RechargeReportActivity extends Activity implements View.OnClickListener, RechargeResultListener {

	TextView titleText;
	ListView resultsList;
	LinearLayout noDataLayout;

	/**
	 * The same raw list is shared by the adapter and the fetcher, and items added to it only
	 * appear after the adapter is notified.
	 */
	ArrayList recharges = new ArrayList();
	
	private SharedPreferences prefs;
	
	String username, password;
	
	RechargeReportAdapter adapter;

	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the UI thread.
	 */
	Handler handler = new Handler();
	
	int requestCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_report_main);

		titleText = findViewById(R.id.titleText);
		noDataLayout = findViewById(R.id.noDataAvailable);
		noDataLayout.setVisibility(View.GONE);

		titleText.setText("Recharge Report");
		
		prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		username 	= prefs.getString("username", "");
	    password 	= prefs.getString("password", "");
	    
	    adapter = new RechargeReportAdapter(this, getLayoutInflater(), recharges);
		resultsList = findViewById(android.R.id.list);
		
		// fetch the report only when some network is connected
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
		// One connected network of any type is enough. With no ConnectivityManager or no network
		// info, the report is not fetched.
		boolean connected = false;
		if (cm != null) {
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						connected = true;
						break;
					}
				}
			}
		}
		if (connected) {
			new Thread(new RechargeReportFetcher(this, handler, requestCount, username, password, recharges, this)).start();
		} else {
			Toast.makeText(this, "No active internet connection", Toast.LENGTH_SHORT).show();
		}
		Collections.sort(recharges, new RechargeDateComparator());
		resultsList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.backBtn:
			onBackPressed();
			break;
		}
		
		
	}

	@Override
	public final void onRequestResult(int resultCode) {
		// Called from the fetcher thread, so UI work is posted rather than done here. Codes 1 and
		// 2 are the first and second request failures, 3 is a parse failure that is only logged,
		// and 4 is success; other codes are ignored.
		switch (resultCode) {
		case 1:
			handler.post(new RechargeFirstFailureHandler(this));
			Log.d("http", "First request failed");
			break;
		case 2:
			Log.d("http", "Second Request failed");
			handler.post(new RechargeSecondFailureHandler(this));
			break;
		case 3:
			Log.d("http", "Parse Failure");
			break;
		case 4:
			handler.post(new RechargeSuccessHandler(this));
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

}
