/*
 * Recharges the account with a voucher. The card number and serial typed by the user are sent,
 * together with the username and password stored in the "MobileDialer" preferences, to
 * RechargeApiClient.rechargeByVoucher.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.util.RechargeApiClient;
import com.vibcallnet.app.R;

public class RechargeVoucherActivity extends Activity implements View.OnClickListener {

	EditText cardNumberInput, cardSerialInput;
	private String username, password, apiUrl= "http://203.0.113.10/billing/api/addFundAPI.jsp?";
	private SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_voucher_layout);

		cardNumberInput = findViewById(R.id.cardNumber);
		cardSerialInput = findViewById(R.id.cardSerial);

		
	    prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		username 	= prefs.getString("username", "");
	    // The credentials are read once here, so a change to the preferences after the screen
	    // opens is only seen when the activity is created again.
	    password 	= prefs.getString("password", "");
	}

	  
	  @Override
	  public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.confirm:
	      String cardNumber	= cardNumberInput.getText().toString();
	      String cardSerial	= cardSerialInput.getText().toString();
	      // Both fields only need to be non-empty, and no format is checked before the request is
	      // made.
	      if (cardNumber.length() != 0 && cardSerial.length() != 0) {
	        RechargeApiClient client = new RechargeApiClient(RechargeVoucherActivity.this);
	        client.rechargeByVoucher(apiUrl, username, password, cardNumber, cardSerial);
	      } else {
	        Toast.makeText(RechargeVoucherActivity.this, "Please fill out all the information needed", Toast.LENGTH_SHORT).show();  
	      }
	      break;
	    case R.id.backBtn:
	      onBackPressed();
	      break;
	    }
	  }

}
