package com.elvalio.itelmobiledialer.dialer;

public interface RechargeResultListener {

	void onRequestFailed(int requestCode);
}
