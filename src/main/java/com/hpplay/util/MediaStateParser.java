/*
 * Turns a device's media-state XML, written as key elements each followed by a typed value
 * element, into a MediaStateInfo. The parser remembers the last key text and, on each later start
 * tag, stores the value when that tag's name matches the type expected for the key. Parsing stops
 * at the first bad value, keeping fields already set, and isCompletion overrides the stop type.
 */
package com.hpplay.util;

import com.hpplay.bean.MediaStateInfo;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 功能：解析设备返回的媒体状态XML
 */
public class MediaStateParser {

	public static MediaStateInfo parseMediaState(InputStream inStream,
			boolean isCompletion) {
		// Always returned, even when parsing fails at once; unset fields keep the bean's defaults.
		MediaStateInfo mediaInfo = new MediaStateInfo();
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			xmlPullParser.setInput(inStream, "UTF-8");
			// 有xml的开始和结束两个标识，所以用iteration对象循环去遍历节点

			String key = null;

			for (int eventType = xmlPullParser.getEventType(); // 获得迭代器的对象值
					eventType != XmlPullParser.END_DOCUMENT; eventType = xmlPullParser // 当类型不是文档结束的情况下
																		// 获取迭代器下一个标签的值作为迭代器的循环条件值
							.next()) try {
				String tagName = xmlPullParser.getName(); // 获取类型的名字
				if (eventType == XmlPullParser.START_TAG) { // 如果类型是开始标签的情况下
					if ("key".equals(tagName)) {
						// nextText leaves the parser on the key's end tag, but tagName still reads
						// "key", so the branches below store nothing until the value element's
						// start tag.
						key = xmlPullParser.nextText();
					}

					// For <key>state</key><string>playing</string>, key is "state" when the string
					// start tag arrives, so setState receives "playing".
					if ("category".equals(key)) {
						if ("string".equals(tagName)) {
							mediaInfo.setCategory(xmlPullParser.nextText());
						}
					} else if ("sessionID".equals(key)) {
						if ("integer".equals(tagName)) {
							mediaInfo.setSessionID(Integer
									.valueOf(xmlPullParser.nextText()));
						}
					} else if ("state".equals(key)) {

						if ("string".equals(tagName)) {
							String nextText = xmlPullParser.nextText();
							// Any state text containing these failure words is reported as the
							// single value "error".
							if (nextText.contains("error") || 
									nextText.contains("playfaile") || 
									nextText.contains("playfailure")) {
								nextText = "error";
							}
							mediaInfo.setState(nextText);
						}
					} else if ("Duration".equals(key)) {
						if ("integer".equals(tagName)) {
							// Non-numeric text makes Integer.valueOf throw; the inner catch then
							// breaks out of the loop.
							mediaInfo.setDuration(Integer.valueOf(xmlPullParser
									.nextText()));
						}
					} else if ("vdlist".equals(key)) {
						if ("string".equals(tagName)) {
							mediaInfo.setVdlist(xmlPullParser.nextText());
						}
					} else if ("vdnumber".equals(key)) {
						if ("integer".equals(tagName)) {
							// vdnumber is read from an integer tag but stored as text.
							mediaInfo.setVdnumber(xmlPullParser.nextText());
						}
					} else if ("Position".equals(key)) {
						if ("integer".equals(tagName)) {
							mediaInfo.setPosition(Integer.valueOf(xmlPullParser
									.nextText()));
						}
					}
					else if ("reason".equals(key)) {
						if ("string".equals(tagName)) {
							mediaInfo.setReason(xmlPullParser.nextText());
						}
					} else if ("packagename".equals(key)) {
						if ("string".equals(tagName)) {
							mediaInfo.setPackagename(xmlPullParser.nextText());
						}
					} else if ("vdeid".equals(key)) {
						if ("integer".equals(tagName)) {
							mediaInfo.setVdeid(xmlPullParser.nextText());
						}
					} else if ("stoptype".equals(key)) {
						if ("string".equals(tagName)) {
							mediaInfo.setStoptype(xmlPullParser.nextText());
						}
					} else if ("volumemax".equals(key)) {
						if ("integer".equals(tagName)) {
							mediaInfo.setVolumemax(Integer.valueOf(xmlPullParser.nextText()));
						}
					} else if ("currentvolume".equals(key)) {
						if ("integer".equals(tagName)) {
							mediaInfo.setCurrentvolume(Integer.valueOf(xmlPullParser.nextText()));
						}
					} else if ("currentno".equals(key)) {
						if ("integer".equals(tagName)) {
							mediaInfo.setCurrno(Integer.valueOf(xmlPullParser.nextText()));
						}
					} else if ("currentpageurl".equals(key)){
						if("string".equals(tagName)){
							mediaInfo.setCurrentpageurl(xmlPullParser.nextText());
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				// break ends the whole loop, so later keys are not read.
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(isCompletion){
			// Replaces any parsed stoptype whenever the caller reports completion.
			mediaInfo.setStoptype("media_completion");
		}
		

		return mediaInfo;
	}

}
