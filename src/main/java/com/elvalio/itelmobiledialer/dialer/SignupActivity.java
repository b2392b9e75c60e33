/*
 * Signup landing screen. Its click handler opens SignupLoginActivity from any clicked view and
 * finishes itself, so this screen does not stay on the back stack.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vibcallnet.app.R;

public class SignupActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, SignupLoginActivity.class));
		finish();
	}
}
