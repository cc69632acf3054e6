package com.hpplay.airplay.nanohttpd.webserver;

import com.hpplay.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the NanoHTTPD web server that the casting library carries repackaged: the served
 * nanohttpd-webserver, answering every path with the local media file the phone currently offers
 * to the TV (Util.servedMedia), and nothing else.
 */
public class SimpleWebServer extends fi.iki.elonen.SimpleWebServer {

	public SimpleWebServer(String host, int port, List<File> wwwroots, boolean quiet, String cors) {
		super(host, port, wwwroots, quiet, cors);
	}

	@Override
	public Response serve(IHTTPSession session) {
		String path = Util.servedMedia;
		if (path == null || path.contains("://") || !new File(path).isFile()) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
		}
		File file = new File(path);
		try {
			return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(file.getName()), new FileInputStream(file), file.length());
		} catch (IOException e) {
			return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, e.getMessage());
		}
	}
}
