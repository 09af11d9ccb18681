// Stand-in for the host's request header, made from a request line.
package dareka.processor;

public class HttpRequestHeader {
	private final String[] parts;
	public HttpRequestHeader(String line) {
		parts = line.split(" ");
	}
	public String getMethod() {
		return parts[0];
	}
	public String getURI() {
		return parts[1];
	}
}
