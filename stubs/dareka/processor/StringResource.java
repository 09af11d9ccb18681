// Stand-in for the host's resource made from a string.
package dareka.processor;

public class StringResource extends Resource {
	private String headers = "";
	private final String body;
	public StringResource(String body) {
		this.body = body;
	}
	public void addResponseHeader(String name, String value) {
		headers += name + ": " + value + "\r\n";
	}
	public void addNoCacheResponseHeaders() {
		headers += "Cache-Control: no-cache\r\nPragma: no-cache\r\n";
	}
	public String toString() {
		return "HTTP/1.1 200 OK\r\n" + headers + "\r\n" + body;
	}
}
