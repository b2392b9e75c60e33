/*
 * Shares credit by taking a card PIN, an amount and a password typed by the user, and passing them
 * with the stored username to RechargeApiClient.shareCredit. Unlike the voucher screen, the
 * password here comes from the form and not from preferences.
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

public class RechargeShareCreditActivity extends Activity implements View.OnClickListener {

	EditText pinInput, amountInput, passInput;
	
	private SharedPreferences prefs;
	
	private String username, apiUrl= "http://203.0.113.10/billing/api/addFundAPI.jsp?";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_share_credit_layout);
		
		prefs = getApplicationContext().getSharedPreferences("MobileDialer", Context.MODE_PRIVATE);
		username 	= prefs.getString("username", "");


		pinInput = findViewById(R.id.pin);
		amountInput = findViewById(R.id.amount);
		passInput = findViewById(R.id.pass);

	}

	  @Override
	  public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.confirm:
	      String cardPin	= pinInput.getText().toString();
	      String creditAmount	= amountInput.getText().toString();
	      String password	= passInput.getText().toString();
	      // All three fields must be non-empty. After that, only the exact text "0" is rejected,
	      // so an amount such as "5" goes to the client as typed, without being parsed.
	      if (cardPin.length() != 0 && creditAmount.length() != 0 && password.length() != 0) {
	    	  if(creditAmount.equalsIgnoreCase("0")){
	    		  Toast.makeText(RechargeShareCreditActivity.this, "Amount must be greater than 0", Toast.LENGTH_SHORT).show(); 
	    	  }else{
	    		  // A fresh client is built on each confirm, with this activity passed in.
	    		  RechargeApiClient client = new RechargeApiClient(RechargeShareCreditActivity.this);
			      client.shareCredit(apiUrl, username, password, cardPin, creditAmount);
	    	  }    	        
	      } else {
	        Toast.makeText(RechargeShareCreditActivity.this, "Please fill out all the information needed", Toast.LENGTH_SHORT).show();  
	      }
	      break;
	    case R.id.backBtn:
	      onBackPressed();
	      break;
	    }
	  }
	
}
