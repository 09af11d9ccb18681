// Stand-in for the host's cache, in the folder named by -Dcache.dir.
package dareka.processor.impl;

import java.io.File;

public class Cache {
	public static String getType(String id) {
		File dir = new File(System.getProperty("cache.dir", "cache"));
		if (new File(dir, id + ".mp4").exists()) return "";
		return new File(dir, id + "low.mp4").exists() ? "low" : null;
	}
}
