// Stand-in for the host's processor interface.
package dareka.processor;

import java.io.IOException;
import java.net.Socket;
import java.util.regex.Pattern;

public interface Processor {
	String[] getSupportedMethods();
	Pattern getSupportedURLAsPattern();
	String getSupportedURLAsString();
	Resource onRequest(HttpRequestHeader h, Socket client) throws IOException;
}
