package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import seldaren.com.plugin.newlandn5sbarcodescanner;

/**
 * Stand-in for the Xamarin.Android runtime's JNI binding of the plug-in service's n_* natives (a
 * host program, not to be had here): a Robolectric shadow that hands each call, with its name and
 * arguments, to the runtime stand-in mono.android.Runtime. Not part of the project's jar.
 */
@Implements(value = newlandn5sbarcodescanner.class, isInAndroidSdk = false)
public class ShadowNewlandn5sbarcodescanner {
	@RealObject
	private newlandn5sbarcodescanner mPeer;

	@Implementation
	protected void n_onCreate() {
		mono.android.Runtime.call(mPeer, "n_onCreate");
	}
}
