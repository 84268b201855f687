/*
 * Runs the plug-in and the SDK under Robolectric in one test that prints each step's outcome
 * instead of asserting it. The steps are creating the plug-in service, feeding a listener peer a
 * scan result and a status, and then driving ScanManager, ScanSettings through BcSettingProvider,
 * PersistPartition and BroadcastManager. After each of the first two steps, printRuntime dumps the
 * static lists of Runtime and TypeManager and then empties them, so each printed block covers only
 * the step before it.
 */
package host;

import android.content.Context;

import com.elmeno.android.config.BroadcastManager;
import com.elmeno.android.persist.PersistPartition;
import com.elmeno.android.scan.ScanManager;
import com.elmeno.android.scan.ScanSettings;

import java.io.File;
import java.util.Arrays;

import mono.android.Runtime;
import mono.android.TypeManager;
import mono.com.zltd.industry.ScannerManager_IScannerStatusListenerImplementor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import seldaren.com.plugin.newlandn5sbarcodescanner;
import standin.BcSettingProvider;

/**
 * Plays the host: under Robolectric it loads the plug-in as Android and the host app would, and
 * uses the SDK as an app on the terminal would, printing what each step reached.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExample {
	/**
	 * Prints registrations, then activations, then calls. When a call's first argument is a byte
	 * array, the arguments are shown as just that array read as text, so the scan result prints as
	 * 6901234567892 and not as an array reference.
	 */
	private static void printRuntime() {
		for (Runtime.Registration registration : Runtime.registrations) {
			System.out.println("registered " + registration.type.getName() + " as " + registration.managedType
					+ ", methods " + registration.methods.trim().replace("\n", "; "));
		}
		for (TypeManager.Activation activation : TypeManager.activations) {
			System.out.println("activated " + activation.managedType + " for " + activation.instance.getClass().getName());
		}
		for (Runtime.Call call : Runtime.calls) {
			Object[] args = call.args.length > 0 && call.args[0] instanceof byte[]
					? new Object[] {new String((byte[]) call.args[0])} : call.args;
			System.out.println("managed side got " + call.method + Arrays.toString(args) + " from "
					+ call.peer.getClass().getSimpleName());
		}
		Runtime.registrations.clear();
		TypeManager.activations.clear();
		Runtime.calls.clear();
	}

	@Test
	public void run() {
		System.out.println("-- Android creates the plug-in service");
		Robolectric.buildService(newlandn5sbarcodescanner.class).create();
		printRuntime();

		System.out.println("-- the device hands a scan result and a status to a listener peer");
		ScannerManager_IScannerStatusListenerImplementor listener = new ScannerManager_IScannerStatusListenerImplementor();
		listener.onScannerResultChanage("6901234567892".getBytes());
		listener.onScannerStatusChanage(1);
		printRuntime();

		System.out.println("-- an app on the terminal uses the SDK");
		ScanManager scanManager = ScanManager.getInstance();
		scanManager.startScan();
		System.out.println("scanning after startScan: " + scanManager.isInScanning());
		scanManager.stopScan();
		System.out.println("scanning after stopScan: " + scanManager.isInScanning());
		scanManager.setPrefix("0d0a");
		// str2HexStr turns the stored prefix back into hex text, so it can be compared with the
		// 0d0a that was set.
		System.out.println("prefix set from 0d0a reads back as hex "
				+ ScanManager.str2HexStr(scanManager.getScanSettings().get("prefix")));

		Context context = RuntimeEnvironment.getApplication();
		// The provider has to be set up under the settings authority before ScanSettings and
		// putLong use the content resolver. The printed field shows whether the stored timeout
		// reached an instance that initSettings was never called on.
		BcSettingProvider provider = Robolectric.setupContentProvider(BcSettingProvider.class, ScanSettings.Global.AUTHORITY);
		ScanSettings settings = new ScanSettings(context);
		ScanSettings.Global.putLong(context.getContentResolver(), ScanSettings.Global.SCAN_TIME_OUT, 5000);
		System.out.println("scan timeout stored through the provider, in the fields: " + settings.mScanTimeOut);
		provider.shutdown();

		// The persist folder does not exist yet, so writeFileContent is expected to create it, as
		// PersistPartitionTest shows for a nested path.
		String file = new File(context.getCacheDir(), "persist/hello.txt").getPath();
		PersistPartition.getInstance().writeFileContent(file, "hello, partition", false);
		System.out.println("persist file reads: " + PersistPartition.getInstance().readFileContent(file));

		System.out.println("BroadcastManager.ACTION_START_SCAN: " + BroadcastManager.ACTION_START_SCAN);
	}
}
