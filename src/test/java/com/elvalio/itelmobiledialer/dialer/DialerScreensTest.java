/*
 * Robolectric tests drive the dialer screens against a local billing server, which takes the app's
 * HTTP traffic as a proxy. Each test instance starts its own server and seeds a stored account.
 * waitFor lets background threads finish while the main looper runs the work they post, and
 * confirm fills a form and returns the toast it produces.
 */
package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.vibcallnet.app.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import billing.BillingServer;

@RunWith(RobolectricTestRunner.class)
public class DialerScreensTest {

	/**
	 * Port 0 lets the system pick a free port; JUnit makes a new instance, and so a new server,
	 * for each test.
	 */
	private final HttpServer billing = BillingServer.start(0);
	private final android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MobileDialer", 0);

	public DialerScreensTest() throws Exception {
		// Plain-HTTP requests to any host now go to the local server, so the app's fixed URLs
		// reach it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + billing.getAddress().getPort());
		prefs.edit().putString("username", "alice").putString("password", "secret").commit();
	}

	@After
	public void stopBilling() {
		billing.stop(0);
	}

	/**
	 * Each call consumes the next started intent, so calls must follow the order in which screens
	 * were started.
	 */
	private static void assertStarted(Class<?> screen, Activity from) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		// Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper so posted toasts
		// and list updates run.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private static String confirm(Class<? extends Activity> screen, String... fields) throws Exception {
		View confirm = setupActivity(screen).findViewById(R.id.confirm);
		// fields[i] goes to the i-th child of the confirm button's parent, so the inputs must come
		// first in that layout.
		for (int i = 0; i < fields.length; i++) {
			((EditText) ((ViewGroup) confirm.getParent()).getChildAt(i)).setText(fields[i]);
		}
		// Cleared so that the wait below sees only the toast from this click.
		ShadowToast.reset();
		confirm.performClick();
		waitFor(() -> getTextOfLatestToast() != null);
		return getTextOfLatestToast();
	}

	@Test
	public void startOpensSignupOnlyOnFirstLaunch() {
		// The seeded preferences lack first_launch, so the menu opens signup.
		assertStarted(SignupActivity.class, setupActivity(ITelMobileDialerGUI.class));
		SignupActivity signup = setupActivity(SignupActivity.class);
		signup.findViewById(R.id.signIn).performClick();
		assertStarted(SignupLoginActivity.class, signup);
		prefs.edit().putBoolean("first_launch", false).commit();
		ITelMobileDialerGUI main = setupActivity(ITelMobileDialerGUI.class);
		main.findViewById(R.id.report).performClick();
		assertStarted(RechargeReportActivity.class, main);
	}

	@Test
	public void signInStoresTheAccountAndBackReturnsToSignup() {
		// With no stored account, the first OK on blank fields must give the alert.
		prefs.edit().clear().commit();
		ITelMobileDialerGUI main = setupActivity(ITelMobileDialerGUI.class);
		SignupLoginActivity login = setupActivity(SignupLoginActivity.class);
		login.findViewById(R.id.ok).performClick();
		assertEquals(login.getString(R.string.blank_user_pass_alert), getTextOfLatestToast());
		((EditText) login.findViewById(R.id.username)).setText("880170");
		((EditText) login.findViewById(R.id.password)).setText("pw");
		login.findViewById(R.id.ok).performClick();
		ShadowLooper.idleMainLooper();
		// TreeMap sorts the keys, which fixes the order of the printed map.
		assertEquals("{first_launch=false, password=pw, phone=880170, username=880170}", new TreeMap<>(prefs.getAll()).toString());
		assertTrue(login.isFinishing());
		// main was created before login, so its label changed through the local broadcast.
		assertEquals("880170", ((TextView) main.findViewById(R.id.account)).getText().toString());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertStarted(SignupActivity.class, login);
	}

	@Test
	public void faqShowsLiveLinksAndBackCloses() {
		FAQActivity faq = setupActivity(FAQActivity.class);
		assertEquals("http://www.provider.example/recharge", ((TextView) faq.findViewById(R.id.faq_answer1)).getUrls()[0].getURL());
		faq.findViewById(R.id.backBtn).performClick();
		assertTrue(faq.isFinishing());
	}

	@Test
	public void voucherRechargeShowsTheNewBalance() throws Exception {
		assertEquals("Please fill out all the information needed", confirm(RechargeVoucherActivity.class, "1111"));
		assertEquals("Recharge successful. Balance: 30.00", confirm(RechargeVoucherActivity.class, "1111", "2222"));
	}

	@Test
	public void shareCreditMovesCreditToTheOtherAccount() throws Exception {
		assertEquals("Amount must be greater than 0", confirm(RechargeShareCreditActivity.class, "bob", "0", "secret"));
		assertEquals("Credit shared. Balance: 6.00", confirm(RechargeShareCreditActivity.class, "bob", "4", "secret"));
	}

	@Test
	public void savingTheProfileUploadsIt() throws Exception {
		// A wrong password must end the upload without the success toast, hence the null
		// expectation; the dialog closes either way.
		for (String password : new String[] {"secret", "wrong"}) {
			prefs.edit().putString("password", password).commit();
			ShadowToast.reset();
			ProfileMainActivity profile = setupActivity(ProfileMainActivity.class);
			profile.findViewById(R.id.profile_save).performClick();
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(password.equals("secret") ? "Upload successfull" : null, getTextOfLatestToast());
			assertEquals("Bangladesh", profile.nationality);
		}
	}

	@Test
	public void reportListsRechargesNewestFirstAndRetriesOnceOnFailure() throws Exception {
		// This recharge becomes the newest row, so the older seeded row sorts to index 1.
		confirm(RechargeVoucherActivity.class, "1111", "2222");
		RechargeReportActivity report = setupActivity(RechargeReportActivity.class);
		waitFor(() -> report.resultsList.getCount() == 2);
		assertEquals("2026-01-05 09:30:00 4.00", String.join(" ", report.adapter.getItem(1)));
		// With the server down, the first fetch and its single retry both fail, which leaves
		// requestCount at 1.
		billing.stop(0);
		RechargeReportActivity failed = setupActivity(RechargeReportActivity.class);
		waitFor(() -> failed.noDataLayout.isShown());
		assertEquals(1, failed.requestCount);
	}

	@Test
	public void reportWithoutNetworkShowsItsToast() {
		// Marks the default network inactive; the report screen must then show its no-connection
		// toast.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		setupActivity(RechargeReportActivity.class);
		assertEquals("No active internet connection", getTextOfLatestToast());
	}
}
