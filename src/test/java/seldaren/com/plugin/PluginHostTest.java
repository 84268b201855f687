/*
 * Checks what the plug-in's Java peers report to the Runtime and TypeManager classes of
 * mono.android, whose static lists hold registrations, activations and calls. The three helpers
 * filter those lists by class or by peer instance. Nothing here clears the lists, so matching the
 * exact instance is what keeps one test's entries from counting in another's.
 */
package seldaren.com.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import mono.android.Runtime;
import mono.android.TypeManager;
import mono.android.app.XamarinAndroidEnvironmentVariables;
import mono.com.zltd.industry.ScannerManager_IScannerStatusListenerImplementor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
	/**
	 * Gives the first registration recorded for the class, and fails the test when there is none.
	 */
	private static Runtime.Registration registration(Class<?> type) {
		for (Runtime.Registration registration : Runtime.registrations) {
			if (registration.type == type) {
				return registration;
			}
		}
		throw new AssertionError(type + " is not registered");
	}

	private static List<TypeManager.Activation> activations(Object peer) {
		List<TypeManager.Activation> found = new ArrayList<TypeManager.Activation>();
		for (TypeManager.Activation activation : TypeManager.activations) {
			if (activation.instance == peer) {
				found.add(activation);
			}
		}
		return found;
	}

	private static List<Runtime.Call> calls(Object peer) {
		List<Runtime.Call> found = new ArrayList<Runtime.Call>();
		for (Runtime.Call call : Runtime.calls) {
			if (call.peer == peer) {
				found.add(call);
			}
		}
		return found;
	}

	@Test
	public void serviceCreationReachesTheRuntime() {
		newlandn5sbarcodescanner service = Robolectric.buildService(newlandn5sbarcodescanner.class).create().get();
		Runtime.Registration registration = registration(newlandn5sbarcodescanner.class);
		assertEquals("Seldaren.Warehouse.Compact.NewlandN5S.SimphoneN2sService, MobileSMARTS.NewlandN5S", registration.managedType);
		// The method list is compared as an exact string, with each entry ending in a newline, so
		// any change to the registered text on the plug-in side fails here.
		assertEquals("n_onCreate:()V:GetOnCreateHandler\n", registration.methods);
		List<TypeManager.Activation> activations = activations(service);
		assertEquals(1, activations.size());
		assertEquals(registration.managedType, activations.get(0).managedType);
		List<Runtime.Call> calls = calls(service);
		assertEquals(1, calls.size());
		assertEquals("n_onCreate", calls.get(0).method);
	}

	@Test
	public void listenerPeerHandsResultsAndStatusOn() {
		ScannerManager_IScannerStatusListenerImplementor peer = new ScannerManager_IScannerStatusListenerImplementor();
		byte[] result = "6901234567892".getBytes();
		peer.onScannerResultChanage(result);
		peer.onScannerStatusChanage(3);
		assertEquals(ScannerManager_IScannerStatusListenerImplementor.__md_methods,
				registration(ScannerManager_IScannerStatusListenerImplementor.class).methods);
		assertEquals(1, activations(peer).size());
		List<Runtime.Call> calls = calls(peer);
		assertEquals(2, calls.size());
		assertEquals("n_onScannerResultChanage", calls.get(0).method);
		// assertSame shows that the result array itself is passed on, not a copy, and the status
		// arrives as a single boxed int.
		assertSame(result, calls.get(0).args[0]);
		assertEquals("n_onScannerStatusChanage", calls.get(1).method);
		assertArrayEquals(new Object[] {3}, calls.get(1).args);
	}

	@Test
	public void subclassPeerIsNotActivatedByTheBase() {
		// The anonymous subclass runs the base constructor for a type other than the base, and the
		// test expects no activation to be recorded for it.
		ScannerManager_IScannerStatusListenerImplementor peer = new ScannerManager_IScannerStatusListenerImplementor() {
		};
		assertEquals(0, activations(peer).size());
	}

	@Test
	public void runtimeStartsWithTheEnvironmentVariables() {
		String[] pairs = XamarinAndroidEnvironmentVariables.Variables;
		// Variables alternates names and values, so half its length is the expected entry count,
		// and each name must map to the value that follows it.
		assertEquals(pairs.length / 2, Runtime.getEnvironment().size());
		for (int i = 0; i < pairs.length; i += 2) {
			assertEquals(pairs[i + 1], Runtime.getEnvironment().get(pairs[i]));
		}
	}
}
