package com.hpplay.callback;

/**
 * What the built-in device window reports to the host.
 */
public interface HpplayWindowPlayCallBack {
	void onIsConnect(boolean isConnect);

	void onIsPlaySuccess(boolean isSuccess);

	void onHpplayWindowDismiss();
}
