package com.hpplay.airplay;

import com.hpplay.callback.AuthorizationCodeCallBack;

/**
 * Sends what the TV refused again, now with the PIN it asked for.
 */
class ScreenCodeCallback implements AuthorizationCodeCallBack {

	final AirPlayClient client;

	ScreenCodeCallback(AirPlayClient client) {
		this.client = client;
	}

	@Override
	public void onAuthorizationCode(final String code) {
		// authorization is set before resending, so the repeated request carries the PIN.
		new Thread("AirPlayRetry") {
			@Override
			public void run() {
				client.authorization = code;
				String url = client.mediaUrl;
				// state picks which send to repeat. State 1 resumes at startPosition, state 2
				// restarts from the beginning, and any other value resends nothing.
				switch (client.state) {
					case 0:
						client.sendVideo(url);
						break;
					case 1:
						client.sendMusic(url, null, client.startPosition);
						break;
					case 2:
						client.sendMusicFromStart(url, null);
						break;
					case 3:
						client.sendLocalPhoto(url);
						break;
					case 4:
						client.sendPhoto(url);
						break;
					case 5:
						client.sendMediaUrl(url);
						break;
				}
			}
		}.start();
	}
}
