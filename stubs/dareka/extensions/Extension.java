// Stand-in for the host's extension interface.
package dareka.extensions;

public interface Extension {
	enum Type { Extension1, Processor1, RequestFilter1 }
	Object queryInterface(Type q);
	void registerExtensions(ExtensionManager xm);
	String getVersionString();
}
