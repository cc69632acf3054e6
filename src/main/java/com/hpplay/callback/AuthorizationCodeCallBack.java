package com.hpplay.callback;

/**
 * Handed to the host when the TV asks for the PIN it shows; the host answers with the code and
 * the request is sent again with it.
 */
public interface AuthorizationCodeCallBack {
	/**
	 * code is sent as the Authorization value of the request that gets sent again.
	 */
	void onAuthorizationCode(String code);
}
