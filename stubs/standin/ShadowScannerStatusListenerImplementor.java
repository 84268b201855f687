package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import mono.com.zltd.industry.ScannerManager_IScannerStatusListenerImplementor;

/**
 * Stand-in for the Xamarin.Android runtime's JNI binding of the scanner listener peer's n_*
 * natives (a host program, not to be had here): a Robolectric shadow that hands each call, with its
 * name and arguments, to the runtime stand-in mono.android.Runtime. Not part of the project's jar.
 */
@Implements(value = ScannerManager_IScannerStatusListenerImplementor.class, isInAndroidSdk = false)
public class ShadowScannerStatusListenerImplementor {
	@RealObject
	private ScannerManager_IScannerStatusListenerImplementor mPeer;

	@Implementation
	protected void n_onScannerResultChanage(byte[] result) {
		mono.android.Runtime.call(mPeer, "n_onScannerResultChanage", (Object) result);
	}

	@Implementation
	protected void n_onScannerStatusChanage(int status) {
		mono.android.Runtime.call(mPeer, "n_onScannerStatusChanage", status);
	}
}
