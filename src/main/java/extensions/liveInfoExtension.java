/*
 * Records ids from live-stream getckey API requests and serves them back as plain text. As a
 * request filter, it takes any URI carrying both an id and an lv referer_id, stores both, and
 * classifies the id with Cache.getType. As a processor, it answers GET requests to the liveinfo
 * cache URL with the stored values. Shared static fields carry state between the two steps, so the
 * reply always reflects the most recent matching request, or ",,none" before any has arrived.
 */
package extensions;

import dareka.extensions.Extension;
import dareka.extensions.ExtensionManager;
import dareka.extensions.RequestFilter;
import dareka.processor.HttpRequestHeader;
import dareka.processor.Processor;
import dareka.processor.Resource;
import dareka.processor.StringResource;
import dareka.processor.impl.Cache;

import java.io.IOException;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class liveInfoExtension implements Extension, Processor, RequestFilter {
	@Override
	public Object queryInterface(Type q) {
		if (q == Type.Extension1) return this;
		if (q == Type.Processor1) return this;
		if (q == Type.RequestFilter1) return this;
		return null;
	}
	@Override
	public void registerExtensions(ExtensionManager xm) {
		xm.registerProcessor(this);
		xm.registerRequestFilter(this);
	}
	@Override
	public String getVersionString() {
		return "liveInfoExtension (9).01+20121106_2mod";
	}
	
	public liveInfoExtension() throws IOException {  }
	
	private static final String[] PROCESSOR_SUPPORTED_METHODS = { "GET" };
	
	public String[] getSupportedMethods() {
		return PROCESSOR_SUPPORTED_METHODS;
	}
	
	private static final Pattern PROCESSOR_SUPPORTED_PATTERN = Pattern.compile("^http://live\\.nicovideo\\.jp/cache/liveinfo");
	/**
	 * The id group is two word characters followed by digits, such as "sm123", and may follow any
	 * other query parameter.
	 */
	private static final Pattern LIVE_CKEY_PATTERN = Pattern.compile("^http://.*\\.live\\.nicovideo\\.jp/api/getckey.*[&?]id=(\\w{2}\\d+)");
	private static final Pattern LIVE_ID_PATTERN = Pattern.compile("^http://.*\\.live\\.nicovideo\\.jp/api/getckey.*[&?]referer_id=(lv\\d+)");
	
	@Override
	public Pattern getSupportedURLAsPattern() {
		return PROCESSOR_SUPPORTED_PATTERN;
	}

	@Override
	public String getSupportedURLAsString() {
		return null;
	}
	// limitedCacheからidが何の種類なのか取り出す
	private static String lvid = "";
	private static String smid = "";
	/**
	 * These values are only overwritten when both patterns match a request.
	 */
	private static String idIsCache = "none";
	
	@Override
	public synchronized int onRequest(HttpRequestHeader h) throws IOException {
		String uri = h.getURI();
		Matcher lvMatcher = LIVE_ID_PATTERN.matcher(uri);
		Matcher ckeyMatcher = LIVE_CKEY_PATTERN.matcher(uri);
		// Both patterns must find a match; otherwise the previously stored values stay unchanged.
		if (lvMatcher.find() && ckeyMatcher.find()) {
			lvid = lvMatcher.group(1);
			smid = ckeyMatcher.group(1);
		    String type = Cache.getType(smid);
		    // A null type gives "none", an empty string gives "cache", and any other string gives
		    // "low".
		    if (type!=null) {
				if (type.equals("")) {
					idIsCache = "cache";
				} else {
					idIsCache = "low";
				}
			} else {
				idIsCache = "none";
			}
		}
		// The return value is always 0, whether or not the URI matched.
		return 0;
	}
	
		
	public synchronized Resource onRequest(HttpRequestHeader h, Socket client) throws IOException {
		// For example, "lv100,sm200,low".
		String idsList = lvid+","+smid+","+idIsCache; // CSVにしておく
		StringResource r = new StringResource(idsList);
		r.addNoCacheResponseHeaders();
		r.addResponseHeader("Content-Type", "text/plain");
		return r;
	}
}
