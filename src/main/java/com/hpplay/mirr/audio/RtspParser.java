/*
 * Splits a text RTSP message into method, URI and version from its first line and into ordered
 * header name/value lists, keeping the raw text for toString.
 */
package com.hpplay.mirr.audio;

import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RtspParser {
    private int state = 0;
    private String rawMessage;

    //first line
    private String method;
    private String uri;
    private String version;

    //headers
    private Vector<String> headerNames = new Vector<String>();
    private Vector<String> headerValues = new Vector<String>();

    //body
    private int contentLength = 0;

    private ByteBuffer buffer = ByteBuffer.allocate(1024);

    public RtspParser() {
    }

    /**
     * Each call clears the headers and stores len as contentLength; method, uri and version keep
     * their old values when the first line does not match.
     */
    public void parse(String input, byte[] byte_input, int len) {
        contentLength = len;
        headerNames.clear();
        headerValues.clear();
        rawMessage = input;

        if (byte_input == null) {
            state = 0;
        }


        //parse the command
        Pattern regex = Pattern.compile("^(\\w+)\\W(.+)\\WRTSP/(.+)\r\n");
        Matcher matcher = regex.matcher(input);
        // The request line must open the input and end with CRLF: "OPTIONS * RTSP/1.0\r\n" gives
        // method OPTIONS, uri *, version 1.0.
        if (matcher.find()) {
            method = matcher.group(1).trim();
            uri = matcher.group(2).trim();
            version = matcher.group(3).trim();
        }
        //parse the headers
        regex = Pattern.compile("^([\\w-]+):\\W(.+)\r\n", Pattern.MULTILINE);
        // Every line start is tried, and one non-word character after the colon is consumed, so
        // "CSeq: 2\r\n" stores CSeq and 2; repeated names are all kept.
        matcher = regex.matcher(input);
        while (matcher.find()) {
            headerNames.add(matcher.group(1));
            headerValues.add(matcher.group(2));
        }
    }

    public String getHeader(String name) {
        // Lookup is exact and case-sensitive and returns the first value stored under the name.
        int index = headerNames.indexOf(name);
        if (index == -1) {
            return null;
        } else {
            return headerValues.elementAt(index);
        }
    }

    @Override
    public String toString() {
        if (rawMessage == null) return "";

        return rawMessage.toString();
    }
}
