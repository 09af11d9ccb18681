/*
 * Checks that each liveinfo request is answered with the live id, video id and cache state of the
 * last getckey that carried a referer_id.
 */
package extensions;

import dareka.extensions.ExtensionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class liveInfoExtensionTest {
	@Test
	public void startAnswersLiveInfoAfterGetckey() throws Exception {
		System.setProperty("cache.dir", "target");
		// sm1 is fully cached and sm2 only low, so their answers expect cache and low; sm3 has no
		// file, so it expects none.
		new File("target/sm1.mp4").createNewFile();
		new File("target/sm2low.mp4").createNewFile();
		String ckey = "GET http://watch.live.nicovideo.jp/api/getckey?";
		String info = "\nGET http://live.nicovideo.jp/cache/liveinfo\n";
		// The final getckey lacks referer_id, so the last liveinfo still expects lv3.
		System.setIn(new ByteArrayInputStream((ckey + "referer_id=lv1&id=sm1" + info + ckey + "referer_id=lv2&id=sm2" + info
				+ ckey + "referer_id=lv3&id=sm3\n" + ckey + "id=sm1" + info).getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		ExtensionManager.main(new String[] { "extensions.liveInfoExtension" });
		String head = "HTTP/1.1 200 OK\r\nCache-Control: no-cache\r\nPragma: no-cache\r\nContent-Type: text/plain\r\n\r\n";
		assertEquals(String.join(head, "liveInfoExtension (9).01+20121106_2mod\n", "lv1,sm1,cache\n",
				"lv2,sm2,low\n", "lv3,sm3,none\n"), out.toString());
	}
}
