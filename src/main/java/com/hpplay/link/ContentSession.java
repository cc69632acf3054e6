/*
 * Process-wide singleton that keeps the reverse event connection to a cast device. setCastDevice
 * and setDeviceCallback store their arguments and start a CastDeviceConnectTask unless a stream is
 * open and state is 1. initSocket opens a TCP socket to the device IP and LeLink port and sends a
 * POST /reverse upgrade. It then hands a GET /app_scrub to a ReversedEventTask, which writes it
 * and loops reading events from the shared streams. closeSocket sets state back to -1, which ends
 * that loop, and release also drops the singleton so the next getInstance builds a new one.
 */
package com.hpplay.link;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.TransportCallBack;
import com.hpplay.util.Logger;
import com.hpplay.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentSession {
	/**
	 * release sets this back to null, so getInstance creates a new session after a release.
	 */
	private static ContentSession instance;
    
    String sessionId;
    /**
     * -1 means closed and 1 means listening; ReversedEventTask keeps reading while this is above
     * 0.
     */
    int state = -1;
    
    private CastDeviceInfo castDeviceInfo;
    
    
    private Socket  socket;
    InputStream inputStream;
    OutputStream outputStream;
    CastDeviceCallback deviceCallback;
    TransportCallBack transportCallback;
    ConnectStateCallback connectStateCallback;
    
    boolean connected;
    
    /**
     * Static, so the current play ID survives release(); ReversedEventTask drops urlID events that
     * do not contain it.
     */
    static String playSession;
	
	public static synchronized ContentSession getInstance(){
    	if(instance==null){
    		instance = new ContentSession();
    	}
    	
    	return instance;
    }

	   public void setPlaySession(String session) {
	        playSession = session;
			Logger.logDebug("HpplayLinkReversedControl", "playSession----" + playSession);

	    }
	
	public void setCastDevice(CastDeviceInfo castDeviceInfo,String session,ConnectStateCallback connectStateCallback){
		sessionId = session;
		this.castDeviceInfo = castDeviceInfo;
		this.connectStateCallback = connectStateCallback;
		// A stream that is open while state is 1 means the event loop is already running, so only
		// the new session ID, device and callback are stored.
		if(outputStream != null&&state == 1) {
			return;
		}
		Logger.logError("HpplayLinkReversedControl~~~~~~~~setCastDevice~~~~~", "~~~~~~111111111~~~~~~~");
		new CastDeviceConnectTask(this,null,0);
	}
	
	   public boolean isConnected(){
		   return connected;
	   }
	   
	   public void setDeviceCallback(CastDeviceCallback callback){
		   Logger.logError("HpplayLinkReversedControl", (outputStream != null) + "~~~~~~initSocket~~~~~~~" + state);
		   deviceCallback = callback;
		   if(outputStream != null&&state == 1) {
				return;
			}
		   Logger.logError("HpplayLinkReversedControl~~~~~~~~castDeviceCallback~~~~~", "~~~~~~111111111~~~~~~~");
		   new CastDeviceConnectTask(this,null,0);
	   }
	   
	   public void setTransportCallback(TransportCallBack callback) {
		   transportCallback = callback;
	   }
	
	    final synchronized void initSocket(){
	    	Logger.logInfo("HpplayLinkReversedControl", "initSocket");
	        try {
	            // Returns early without a device, with a port below 1, or while a stream is
	            // already open; closeSocket nulls the streams so that a reconnect can pass this
	            // guard.
	            if(castDeviceInfo == null || castDeviceInfo.getLelinkPort() < 1||outputStream != null) {
	                return;
	            } 
	            Logger.logError("HpplayLinkReversedControl", castDeviceInfo.getLelinkPort() + "~~~~~~initSocket~~~~~~~" + (outputStream == null));
	            Logger.logError("HpplayLinkReversedControl", "~~~~~~initSocket~~~~~~111~" + castDeviceInfo.getLelinkPort());
	            socket = new Socket();
	            socket.setReceiveBufferSize(1024 * 16);
	            // Connect waits at most 5000 ms for the device before throwing into the retry path
	            // below.
	            socket.connect(new InetSocketAddress(castDeviceInfo.getDeviceIp(), castDeviceInfo.getLelinkPort()), 5000);
	            socket.setReuseAddress(true);
	            inputStream = socket.getInputStream();
	            outputStream = socket.getOutputStream();
	            Logger.logError("HpplayLinkReversedControl", "~~~~~~initSocket~~~~~~222~" + castDeviceInfo.getLelinkPort());
				// The reverse upgrade is sent and its reply read synchronously before the event
				// listener starts, so that reply is never seen by the event loop.
				sendReverseRequest();
				sendAppScrub();
				if (connectStateCallback != null) {
					connectStateCallback.onConnected();
					Logger.logInfo("HpplayLinkReversedControl", "mConnetStateCallBack.onConnected");
				}else {
					Util.sendBroadcastEvent("com.hpplay.happycast.connect");
				}
	        } catch(Exception e) {
	        	// On any failure the socket is closed and one more connect is tried. That retry
	        	// does not call onConnected, and onConnectError is reported only if the retry also
	        	// fails.
	        	closeSocket();
	            try {
	            	Logger.logError("HpplayLinkReversedControl", "~~~~~~initSocket~ IOException~~~~~~");
	                if(castDeviceInfo == null || castDeviceInfo.getLelinkPort() < 1) {
	                    return;
	                }
	                socket = new Socket();
	                socket.connect(new InetSocketAddress(castDeviceInfo.getDeviceIp(),castDeviceInfo.getLelinkPort()), 5000);
	                socket.setReuseAddress(true);
	                inputStream = socket.getInputStream();
	                outputStream = socket.getOutputStream();
	                sendReverseRequest();
					sendAppScrub();
	        	}catch(Exception ex) {
	                if (connectStateCallback != null) {
						connectStateCallback.onConnectError();
					}
	                ex.printStackTrace();
	        	}

	            e.printStackTrace();
	        }
	    }
	    
	    /**
	     * Opens the reverse event channel.
	     *  
	     * @return the response bytes
	     */
	    private byte[] sendReverseRequest() {
	        // sessionId is whatever setCastDevice last stored; if it was never set, the header
	        // carries the text "null".
	        return sendData(new StringBuffer()
	                .append("POST /reverse HTTP/1.1\r\n")
	                .append("Upgrade: PTTH/1.0\r\n")
	                .append("Connection: Upgrade\r\n")
	                .append("X-LeLink-Purpose: event\r\n")
	                .append("Content-Length: 0\r\n")
	                .append("User-Agent: HappyCast3,1\r\n")
	                .append("X-LeLink-Session-ID: " + sessionId+"\r\n")
	                .append("LeLink-ET: 0\r\n")
	                .append("\r\n")
	                .toString().getBytes());
	    }
	    
	    private void sendAppScrub(){
			StringBuffer request = new StringBuffer();
			// The body is the same JSON on every call: source "7", para "ReturnCode", para_type
			// "int", para_value "0". Being ASCII, its length() equals its byte count.
			String body = buildParams(null, null, null, null);
			request.append("GET /app_scrub HTTP/1.1\r\n");
			request.append("User-Agent: HappyCast3,1\r\n");
			request.append("X-LeLink-Session-ID: " + sessionId +"\r\n");
			request.append("Content-Length: " + body.length() + "\r\n");
			request.append("\r\n");
			request.append(body);
			Logger.logError("HpplayLinkReversedControl", request.toString());
			// The app_scrub request is not written here; ReversedEventTask writes it on its own
			// thread and then stays on the input stream.
			startEventListener(request);
		}
	    
	    private void startEventListener(StringBuffer request) {

			new ReversedEventTask(this, null, 0, request);

		}
	    
	    private String buildParams(String duration, String position, String host, String method) {
			JSONObject json = new JSONObject();
			try {
				json.put("source", "7");
				json.put("para", "ReturnCode");
				json.put("para_type", "int");
				json.put("para_value", "0");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return json.toString();

		}
	    
	    /**
	     * Send request and receive result 
	     * 
	     * @param content
	     * @return 
	     */
	    private byte[] sendData(byte[] content) {
	        // Makes one read into a 2048-byte buffer and returns the whole buffer, so the bytes
	        // after the reply stay zero.
	        byte[] result = new byte[2048];
	        try {
	            if(outputStream != null) {
	            	outputStream.write(content);
	            }
	            if(inputStream != null) {
	            	inputStream.read(result);
	            }
	        } catch(IOException e) {
	        	Logger.logDebug("HpplayLinkReversedControl", "----sendData---IOException---");
	            closeSocket();
	            state = 1;
	            initSocket();
	            e.printStackTrace();
	        }
	        return result;
	    }
	    
	    /**
	     * state and connected are cleared first, so a running event loop stops at its next check.
	     * Nulling each stream after closing it lets initSocket reconnect later.
	     */
	    public void closeSocket() {
	    	try {
	            state = -1;
				connected = false;
				Logger.logError("HpplayLinkReversedControl", "~~~~~~colseLeReversed~~~~~~~");
	            if(outputStream != null) {
	            	Logger.logError("HpplayLinkReversedControl", "~~~~~~colseLeReversed~~~111~~~~");
	            	try {
	            		outputStream.close();
	            		outputStream = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
		        }
	            if(inputStream != null) {
	            	try {
						inputStream.close();
						inputStream = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
	            }
	            if(socket != null){
	            	try {
						socket.close();
						socket = null;
					} catch (IOException e) {
						e.printStackTrace();
					}
	            }
	    	}catch(Exception e) {
	    		e.printStackTrace();
	    	}
	    }
	    
		/**
		 * Besides closing, this drops the callbacks and the singleton; transportCallback and the
		 * static playSession are left as they were.
		 */
		public void release() {
			Logger.logError("HpplayLinkReversedControl", "~~~~~~releaseLeReversed~~~~~~~");
			closeSocket();
			deviceCallback = null;
			connectStateCallback = null;
			instance = null;
		}
}
