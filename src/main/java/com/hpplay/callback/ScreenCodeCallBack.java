package com.hpplay.callback;

/**
 * The TV asks for its PIN (answer through the given callback) or refuses the connection
 * (1 link, 2 AirPlay).
 */
public interface ScreenCodeCallBack {
	/**
	 * The PIN goes back through authorizationCodeCallBack, which sends the request again with it.
	 */
	void onAuthorizationCode(AuthorizationCodeCallBack authorizationCodeCallBack);

	void onConnectRefuse(int code);
}
