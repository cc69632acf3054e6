/*
 * Runs the event loop on ContentSession's reverse connection. It writes the app_scrub request,
 * marks the session listening and reads chunks while state stays above 0. Each chunk is routed by
 * substring: a heartbeat gets a prepared 200 OK upgrade reply, and an /event has its dict parsed
 * into a media state for deviceCallback. "occupy" closes the connection as busy, and TransportData
 * is forwarded to transportCallback. On exit it reports a disconnect if needed and always closes
 * the socket.
 */
package com.hpplay.link;

import com.hpplay.async.AsyncCallbackTask;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.statistic.StatisticUploader;
import com.hpplay.util.AesUtil;
import com.hpplay.util.Logger;
import com.hpplay.util.MediaStateParser;
import com.hpplay.util.Util;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.json.JSONObject;

class ReversedEventTask extends AsyncCallbackTask {
	final ContentSession reversedControl;
	final StringBuffer request;
	
	ReversedEventTask(ContentSession session, ExecuteResultCallBack callBack, int mode, StringBuffer request) {
		
		super(callBack, mode);
		reversedControl = session;
		this.request = request;
		
	}

	@Override
	public Object computeResult() {
		Logger.logError("HpplayLinkReversedControl", (reversedControl.inputStream == null) + "-------~~~");
		// 16 KB, the same size initSocket gives the socket receive buffer.
		byte[] bytes = new byte[1024 * 16];
		try {
			if (reversedControl.outputStream != null) {
				reversedControl.outputStream.write(request.toString().getBytes());
			}
			   // Listening and connected are set even when no output stream exists, so the finally
			   // block can later report a disconnect.
			   reversedControl.state = 1;
			   reversedControl.connected = true;
			   
			   // The heartbeat reply is built once and written again for every heartbeat.
			   StringBuffer response = new StringBuffer();
			   response.append("HTTP/1.1 200 OK\r\n"); 
			   response.append("Upgrade: PTTH/1.0\r\n");
			   response.append("Connection: Upgrade\r\n");
			   response.append("X-LeLink-Purpose: event\r\n");
			   response.append("Content-Length: 0\r\n");
			   response.append("User-Agent: HappyCast3,1\r\n");
			   response.append("X-LeLink-Session-ID: "+reversedControl.sessionId+"\r\n");
				try {
					response.append("Mobile-Devices-Channel: " + StatisticUploader.CHANNEL + "\r\n");
				} catch (Exception e) {
					e.printStackTrace();
				}
			   response.append("\r\n");

			   while (reversedControl.state > 0) {
				   	// Zeroing the buffer each pass keeps bytes from a longer earlier message out
				   	// of a shorter one; trim then strips the trailing zero characters.
				   	Arrays.fill(bytes, (byte)(0));
					if (reversedControl.inputStream != null) {
						// The byte count from read is not used, and one read is treated as one
						// message. At end of stream nothing is filled, the string trims to empty
						// and state becomes -1.
						reversedControl.inputStream.read(bytes);						   
						String result = new String(bytes).trim();
						   	// An empty chunk stops the loop after this pass; none of the branches
						   	// below match an empty string.
						   	if(result == null || "".equals(result)){
						   		reversedControl.state = -1;
						   	}
						   	
 						   	if (result.contains("heartbat")) {
								if (reversedControl.outputStream != null) {
									reversedControl.outputStream.write(response.toString().getBytes());
									reversedControl.outputStream.flush();
								}
						   	}else if(result.contains("/event")){
						   		// Events that carry a urlID are forwarded only when they contain
						   		// the current play ID, so events left over from an earlier play
						   		// are dropped.
						   		if(result.contains("urlID")){
								   	if (ContentSession.playSession != null) {
										if (result.contains(ContentSession.playSession)) {
											if (reversedControl.deviceCallback != null) {
												// Takes the text between the first "<dict>\r\n" and
												// the next "</dict>\r\n". Without the opening
												// marker, cstr[1] throws and the outer catch ends
												// the loop.
												String[] cstr = result.split("<dict>\r\n");
												String[] dstr = cstr[1].split("</dict>\r\n");
												// The parser gets true when the dict mentions
												// media_completion, so a finished track is reported
												// differently from a progress update.
												if (dstr[0] != null && dstr[0].contains("media_completion")) {
													reversedControl.deviceCallback.onDeviceCallback(MediaStateParser.parseMediaState(new ByteArrayInputStream(dstr[0].getBytes()),true));
												} else {
													reversedControl.deviceCallback.onDeviceCallback(MediaStateParser.parseMediaState(new ByteArrayInputStream(dstr[0].getBytes()),false));
												}
											}
								   		}
								   	}
								}else{
									if (reversedControl.deviceCallback != null) {
											String[] cstr = result.split("<dict>\r\n");
											String[] dstr = cstr[1].split("</dict>\r\n");
											if (dstr[0] != null && dstr[0].contains("media_completion")) {
												reversedControl.deviceCallback.onDeviceCallback(MediaStateParser.parseMediaState(new ByteArrayInputStream(dstr[0].getBytes()), true));
											} else {
												reversedControl.deviceCallback.onDeviceCallback(MediaStateParser.parseMediaState(new ByteArrayInputStream(dstr[0].getBytes()), false));
											}
									}
								}
						   	}	
						   	else if(result.contains("occupy")){//被拒绝，被占有
						   		// Another client holds the device: the loop is stopped and a busy
						   		// notice is sent through the callback, or as a broadcast with type
						   		// 3 when there is no callback.
						   		reversedControl.state = -1;
						   		Logger.logError("HpplayLinkReversedControl", "~~~~~~HPPLAY_LINK_DISCONNECT~~~~~~~3");		
						   		try {
									if (reversedControl.connectStateCallback != null) {
										reversedControl.connectStateCallback.onConnectionBusy();
									} else {
										Util.sendBroadcastEventWithType("com.hpplay.revers.link.close", 3);
									}
								} catch (Exception e2) {
									Logger.logDebug("~~~~~~", e2.toString());
								}
						   		
						   		// closeSocket also clears connected, so the finally block does not
						   		// report a disconnect after a busy notice.
						   		reversedControl.closeSocket();
						   	} else if (result.contains("TransportData")) {
						   		if(reversedControl.transportCallback != null){
						   			if(Util.isEncrypted){
						   				// The payload is the text after the first blank line. When
						   				// Util.isEncrypted is set, it is JSON whose data field is
						   				// AES-decrypted with the LeLink-ET key and IV, and
						   				// failures are only logged.
						   				String decryString = result.split("\r\n\r\n")[1];
						   				try{
						   					JSONObject jsonObject = new JSONObject(decryString);
						   					decryString = jsonObject.optString("data");
						   					decryString = AesUtil.decrypt(Util.aesKey, decryString,
													Util.aesIv);
						   					reversedControl.transportCallback.onTransportData(decryString);
						   				} catch(Exception e) {
						   					e.printStackTrace();
						   				}
								   		Logger.logInfo("HpplayLinkReversedControl", decryString);
						   			}else{
						   				// Without encryption, the text after the first blank line
						   				// is passed on as it is.
						   				reversedControl.transportCallback.onTransportData(result.split("\r\n\r\n")[1]);
						   				Logger.logInfo("HpplayLinkReversedControl", result.split("\r\n\r\n")[1]);
						   			}
						   			
						   		}
						   	}
						   	else if(result.contains("453")){
						   		
						   	}
					}
			   } 
		} catch (Exception e) {
			   // Any exception, including a failed write or a malformed event, ends the loop as a
			   // disconnect.
			   reversedControl.state = -1;
			   e.printStackTrace();
		} finally{
			Logger.logError("HpplayLinkReversedControl", "~~~~~~HPPLAY_LINK_DISCONNECT~~~~~~~");
			// A disconnect is reported only if the session still counts as connected; after an
			// "occupy" message closeSocket has already cleared that flag.
			if(reversedControl.state == -1&&reversedControl.connected){
				if(reversedControl.connectStateCallback != null){
					reversedControl.connectStateCallback.onDisConnect();
				}else {
					Util.sendBroadcastEvent("com.hpplay.happycast.disconnect");
				}
			}
			reversedControl.closeSocket();
		}
		return null;
	}

}
