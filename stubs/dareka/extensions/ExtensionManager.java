// Stand-in for the host: loads an extension and answers request lines from standard input.
package dareka.extensions;

import dareka.processor.HttpRequestHeader;
import dareka.processor.Processor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class ExtensionManager {
	private final List<Processor> processors = new ArrayList<>();
	private final List<RequestFilter> filters = new ArrayList<>();

	public void registerProcessor(Processor p) {
		processors.add(p);
	}
	public void registerRequestFilter(RequestFilter f) {
		filters.add(f);
	}
	public static void main(String[] args) throws Exception {
		Extension e = (Extension) ((Extension) Class.forName(args[0]).getConstructor().newInstance()).queryInterface(Extension.Type.Extension1);
		ExtensionManager xm = new ExtensionManager();
		e.registerExtensions(xm);
		System.out.println(e.getVersionString());
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			HttpRequestHeader h = new HttpRequestHeader(in.nextLine());
			for (RequestFilter f : xm.filters) f.onRequest(h);
			for (Processor p : xm.processors) {
				if (Arrays.asList(p.getSupportedMethods()).contains(h.getMethod())
						&& p.getSupportedURLAsPattern().matcher(h.getURI()).find()) {
					// Processors get a null client socket here, where the host passes the
					// connected client, so any processor that uses the socket fails under this
					// stub.
					System.out.println(p.onRequest(h, null));
					break;
				}
			}
		}
	}
}
