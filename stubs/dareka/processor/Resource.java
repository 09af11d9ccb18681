// Stand-in for the host's answer, sent to the client as its toString().
package dareka.processor;

public abstract class Resource {
}
