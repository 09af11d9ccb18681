// Stand-in for the host's request filter interface.
package dareka.extensions;

import dareka.processor.HttpRequestHeader;

import java.io.IOException;

public interface RequestFilter {
	int onRequest(HttpRequestHeader h) throws IOException;
}
