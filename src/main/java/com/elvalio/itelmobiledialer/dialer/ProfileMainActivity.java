/*
 * Collects the profile details (name, email, state and nationality) and sends them, with the
 * credentials stored in the "MobileDialer" preferences, to a billing endpoint through
 * ProfileUploadTask while a progress dialog runs. A local broadcast receiver gets this activity
 * when it is built, and it is registered in onCreate and unregistered in onDestroy.
 * dismissProgressDialog and showUploadSuccess are package-private hooks for code that holds this
 * activity.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.vibcallnet.app.R;

@SuppressWarnings("deprecation")
public class ProfileMainActivity extends Activity implements View.OnClickListener {

	private SharedPreferences prefs;
	private String username, password;
	private EditText nameInput, emailInput, stateInput;
	private Spinner nationalitySpinner;
	private TextView passwordInfo;
	
	private String selectedValue = null;
	
	private String pendingValue = "";
	
	private String profileImage = "";
	
	String unusedText = "";
	String name = "";
	String nationality = "";
	String email = "";
	String state = "";
	
	private static String profileUrl = "http://203.0.113.10/billing/profilePictureHandler.do";
	
	ProgressDialog progressDialog;
	Context context;
	
	
	/**
	 * Built together with the activity so that it holds a reference to it, and it only receives
	 * broadcasts between the register call in onCreate and the unregister call in onDestroy.
	 */
	private BroadcastReceiver uploadReceiver = new UploadStatusReceiver(
			this);
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_main);
		
		
		prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		username = prefs.getString("username", "");
	    password = prefs.getString("password", "");

        nameInput = findViewById(R.id.pr_name);
        emailInput = findViewById(R.id.pr_email);
        stateInput = findViewById(R.id.pr_state);
        nationalitySpinner = findViewById(R.id.pr_nationality);	      
        passwordInfo = findViewById(R.id.passwordInfo); 
        
        passwordInfo.setText(Html.fromHtml("Your password is <font color=\"red\"><b>" + password + "</b></font>.Please store this for future use."));
		
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver,
				new IntentFilter("com.elvalio.dialer.profile_intent_filter"));
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.profile_save:
			
			name = nameInput.getText().toString();
			email = emailInput.getText().toString();
			state = stateInput.getText().toString();
			nationality = nationalitySpinner.getSelectedItem().toString();
			
			// The dialog is indeterminate and cancelable, so the user can close it with back
			// before the upload finishes.
			progressDialog = ProgressDialog.show(ProfileMainActivity.this, "", "saving profile", true);
			progressDialog.setCancelable(true);
			
			// The arguments are positional, in the order url, username, password, name, email,
			// image, nationality, state, so reordering them changes what the task sends.
			new ProfileUploadTask(this).execute(profileUrl, username, password, name, email, profileImage, nationality, state);
			
			break;
			
		case R.id.profile_cancel:
			
			onBackPressed();
			break;
		}
	}

	/**
	 * A second call does nothing, because the field is cleared after the first dismissal.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	void showUploadSuccess() {
		Toast.makeText(this, "Upload successfull", Toast.LENGTH_LONG).show();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering mirrors the registration in onCreate, so the receiver stops delivering to
		// this destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	

}
