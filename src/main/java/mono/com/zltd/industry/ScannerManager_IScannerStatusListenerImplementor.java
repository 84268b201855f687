/*
 * Implements the scanner status listener by forwarding each of its two callbacks to a matching
 * private native method. A static initializer registers the class and its method table with the
 * runtime before any instance exists, and the constructor then activates the managed peer. A
 * lazily created list holds added references until they are cleared.
 */
package mono.com.zltd.industry;

public class ScannerManager_IScannerStatusListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.zltd.industry.ScannerManager.IScannerStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives a native method name, its JNI signature, a handler
		// name and a managed type.
		__md_methods = 
			"n_onScannerResultChanage:([B)V:GetOnScannerResultChanage_arrayBHandler:Com.Zltd.Industry.ScannerManager/IScannerStatusListenerInvoker, NewlandBindings\n" +
			"n_onScannerStatusChanage:(I)V:GetOnScannerStatusChanage_IHandler:Com.Zltd.Industry.ScannerManager/IScannerStatusListenerInvoker, NewlandBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Zltd.Industry.ScannerManager+IScannerStatusListenerImplementor, NewlandBindings", ScannerManager_IScannerStatusListenerImplementor.class, __md_methods);
	}

	public ScannerManager_IScannerStatusListenerImplementor ()
	{
		super ();
		// Only the exact class activates here, so subclasses skip this call.
		if (getClass () == ScannerManager_IScannerStatusListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Zltd.Industry.ScannerManager+IScannerStatusListenerImplementor, NewlandBindings", "", this, new java.lang.Object[] {  });
	}


	public void onScannerResultChanage (byte[] p0)
	{
		n_onScannerResultChanage (p0);
	}

	private native void n_onScannerResultChanage (byte[] p0);


	public void onScannerStatusChanage (int p0)
	{
		n_onScannerStatusChanage (p0);
	}

	private native void n_onScannerStatusChanage (int p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add does nothing.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
