package mono.android;

/**
 * Stand-in for the Xamarin.Android runtime's IGCUserPeer (a host program, not to be had here):
 * the interface every generated Java peer implements so that the runtime's garbage collector can
 * keep the peer's references. Not part of the project's jar.
 */
public interface IGCUserPeer {
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
