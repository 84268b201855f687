/*
 * Java side of a managed service whose class load registers onCreate with the Mono runtime, whose
 * constructor activates the managed instance, and which keeps objects the runtime adds reachable
 * until they are cleared.
 */
package seldaren.com.plugin;

import java.util.ArrayList;

import md5f685b65039130d7d76c7924507fa43f0.RemoteBarcodeDeviceService;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class newlandn5sbarcodescanner
	extends RemoteBarcodeDeviceService
	implements
		IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry is native name, JNI signature and handler, separated by colons and ended by a
		// newline.
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"";
		mono.android.Runtime.register ("Seldaren.Warehouse.Compact.NewlandN5S.SimphoneN2sService, MobileSMARTS.NewlandN5S", newlandn5sbarcodescanner.class, __md_methods);
	}

	public newlandn5sbarcodescanner ()
	{
		super ();
		// Only an instance of exactly this class is activated here, not one of a subclass.
		if (getClass () == newlandn5sbarcodescanner.class)
			TypeManager.Activate ("Seldaren.Warehouse.Compact.NewlandN5S.SimphoneN2sService, MobileSMARTS.NewlandN5S", "", this, new java.lang.Object[] {  });
	}


	@Override
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list lazily created above holds strong references until cleared.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
