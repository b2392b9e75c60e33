/*
 * Login form that saves the typed username and password to the "MobileDialer" preferences, sends a
 * local broadcast asking for registration to start, and then closes itself. The username is also
 * stored as "phone", and the first-launch flag is cleared both in ITelMobileDialerGUI.firstLaunch
 * and in preferences.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.vibcallnet.app.R;

@SuppressWarnings("deprecation")
public class SignupLoginActivity extends Activity {

	private SharedPreferences prefs;
	private EditText usernameInput, passwordInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_login);
		
		prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		
		usernameInput = findViewById(R.id.username);
		passwordInput = findViewById(R.id.password);
		
	}
	
	public void onOk(View v) {

		String username = usernameInput.getText().toString();
		String pass = passwordInput.getText().toString();
		if (username.length() != 0 && pass.length() != 0) {
			// commit writes synchronously, so the credentials are already stored before the
			// registration broadcast goes out.
			prefs.edit().putString("username", username)
					.putString("password", pass)
					.putString("phone", username)
					.commit();

			 startRegistration();
			 finish();
			 // This runs after finish(), which only schedules the close, so the flag is still set
			 // and saved.
			 ITelMobileDialerGUI.firstLaunch = false;
			 prefs.edit().putBoolean("first_launch", ITelMobileDialerGUI.firstLaunch).commit();

		} else {
			Toast.makeText(this, R.string.blank_user_pass_alert,
					Toast.LENGTH_SHORT).show();
		}

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	
	// back returns to the signup screen; every key event is reported as unhandled
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, SignupActivity.class);
			startActivity(intent);
			finish();
	    }
	    return false;
	}
	
	


	/**
	 * A local broadcast only reaches receivers registered in this app. The request is marked by
	 * the start_registration extra, whose value is empty.
	 */
	private synchronized void startRegistration() {
		Intent intent = new Intent(
				"com.elvalio.itelmobiledialer.dialerguiintent");
		intent.putExtra("start_registration", "");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
}
