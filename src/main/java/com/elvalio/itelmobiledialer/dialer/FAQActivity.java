/*
 * Shows a static FAQ screen whose text views hold HTML snippets with tappable links to the
 * website, the support mail and the recharge and rate pages, and closes the screen when a back
 * button click reaches onClick.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vibcallnet.app.R;

public class FAQActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Only the four views that carry links are kept as fields, and each one gets HTML with a
	 * single anchor in onCreate.
	 */
	private TextView websiteText, mailText, faqAnswer1, faqAnswer3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);

		websiteText = findViewById(R.id.websiteText);
		websiteText.setText(Html.fromHtml("Visit our Website: <a href=\"http://www.provider.example\">www.provider.example</a> "));
		// Html.fromHtml turns the anchor into a URL span, but the span only reacts to taps once
		// LinkMovementMethod is set, so the same pair of calls repeats for each view below.
		websiteText.setMovementMethod(LinkMovementMethod.getInstance());

		mailText = findViewById(R.id.mailText);
		mailText.setText(Html.fromHtml("Email: <a href=\"mailto:help@provider.example \">help@provider.example</a> "));
		mailText.setMovementMethod(LinkMovementMethod.getInstance());

		faqAnswer1 = findViewById(R.id.faq_answer1);
		faqAnswer1.setText(Html.fromHtml("Using your recharge option with voucher card, credit card, PayPal and also our retailer nearby you. To find recharge points visit: <a href=\"http://www.provider.example/recharge\">www.provider.example/recharge</a> "));
		faqAnswer1.setMovementMethod(LinkMovementMethod.getInstance());

		faqAnswer3 = findViewById(R.id.faq_answer3);
		faqAnswer3.setText(Html.fromHtml("You can see the rate of each call while dialing, at the top right corner of dial pad.To find the call rates, visit: <a href=\"http://www.provider.example/rates\">www.provider.example/rates</a> "));
		faqAnswer3.setMovementMethod(LinkMovementMethod.getInstance());
	}
	

	  @Override
	  public void onClick(View v) {
		  switch (v.getId()) {
		  
		  // Any other view id falls through the switch and is ignored.
		  case R.id.backBtn:
			  onBackPressed();
			  break;
		  }
	  }

	  
	  @Override
	  protected void onResume() {
	    super.onResume();
	    
	  }

}
