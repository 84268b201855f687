/*
 * Drives the ScanManager singleton and reads each effect back from the map that getScanSettings
 * returns, which is keyed by names such as scanMode and scannerExtra. The tests pin down how SDK
 * constants turn into stored codes, that refused input returns false and keeps earlier values, how
 * hex text works for prefix and suffix, and the static hex converters. Tests that check a refusal
 * first store known values, so they do not depend on what an earlier test left behind.
 */
package com.elmeno.android.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
	private final ScanManager sm = ScanManager.getInstance();

	private String device(String key) {
		return sm.getScanSettings().get(key);
	}

	@Test
	public void controlsTheScanner() {
		assertTrue(sm.startScan());
		assertTrue(sm.isInScanning());
		assertTrue(sm.stopScan());
		assertFalse(sm.isInScanning());
		assertTrue(sm.disableBeep());
		assertEquals("false", device("scanSound"));
		assertTrue(sm.enableBeep());
		assertEquals("true", device("scanSound"));
		assertEquals(1, sm.getScannerType());
		assertTrue(sm.getScannerVersion().length() > 0);
		assertTrue(sm.getScannerModel().length() > 0);
		assertTrue(sm.setCodeParam("3", "enable", "1"));
		assertEquals("1", sm.getScanerSetting("3", "enable", "0"));
		// A property never set, max_len here, gives the default that was passed in.
		assertEquals("0", sm.getScanerSetting("3", "max_len", "0"));
	}

	@Test
	public void configuresTheScannerAndReadsItBack() {
		// Scan modes become stored codes: down-up gives 3, time-out gives 1 and continue gives 2.
		assertTrue(sm.setScanMode(ScanSettings.Global.VALUE_SCAN_MODE_DOWN_UP));
		assertEquals("3", device("scanMode"));
		assertTrue(sm.setScanMode(ScanSettings.Global.VALUE_SCAN_MODE_TIME_OUT));
		assertEquals("1", device("scanMode"));
		assertTrue(sm.setScanMode(ScanSettings.Global.VALUE_SCAN_MODE_CONTINUE));
		assertEquals("2", device("scanMode"));
		// Output modes become dataTransferType codes: filling gives 1, emulate key gives 2 and
		// broadcast gives 4.
		assertTrue(sm.setOutpuMode(ScanSettings.Global.VALUE_OUT_PUT_MODE_FILLING));
		assertEquals("1", device("dataTransferType"));
		assertTrue(sm.setOutpuMode(ScanSettings.Global.VALUE_OUT_PUT_MODE_EMULATE_KEY));
		assertEquals("2", device("dataTransferType"));
		assertTrue(sm.setOutpuMode(ScanSettings.Global.VALUE_OUT_PUT_MODE_BROADCAST));
		assertEquals("4", device("dataTransferType"));
		// Auto newline and recoverable output both write scannerExtra. For newline, true and false
		// give 2 and 0; for recoverable, they give 1 and 3. So whichever call comes later decides
		// the stored value.
		assertTrue(sm.setAutoNewLineEnable(true));
		assertEquals("2", device("scannerExtra"));
		assertTrue(sm.setAutoNewLineEnable(false));
		assertEquals("0", device("scannerExtra"));
		assertTrue(sm.setOutputRecoverable(true));
		assertEquals("1", device("scannerExtra"));
		assertTrue(sm.setOutputRecoverable(false));
		assertEquals("3", device("scannerExtra"));
		assertTrue(sm.setEmulateOutputIntervalTime(20));
		assertTrue(sm.setPrefixEnable(true));
		assertTrue(sm.setSuffixEnable(true));
		Map<String, String> replace = new HashMap<String, String>();
		replace.put("a", "b");
		assertTrue(sm.setReplaceContent(replace));
		assertTrue(sm.setScanEnable(false));
		assertTrue(sm.setScanEncode(ScanSettings.Global.VALUE_SCAN_ENCODE_GBK));
		assertTrue(sm.setScanIntervalTime(150));
		assertTrue(sm.setScanPromptLEDEnable(true));
		assertTrue(sm.setScanPromptVibrateEnable(true));
		assertTrue(sm.setScanTimeout(5000));
		assertTrue(sm.setSubResutLimits(new int[] {2, 5}));
		assertTrue(sm.setJScode("return code;"));
		assertTrue(sm.setJScodeEnable(true));
		// These are checked after all the setters have run, so each value must survive the later
		// setter calls.
		assertEquals("20", device("emulateOutputIntervalTime"));
		assertEquals("false", device("scanEnable"));
		assertEquals("150", device("scanTimeInterval"));
		assertEquals("5000", device("scanTimeout"));
		assertEquals("2", device("cutStart"));
		assertEquals("5", device("cutLength"));
		assertEquals("return code;", device("jsCode"));
	}

	@Test
	public void unknownModeChangesNothing() {
		sm.setScanMode(ScanSettings.Global.VALUE_SCAN_MODE_DOWN_UP);
		sm.setOutpuMode(ScanSettings.Global.VALUE_OUT_PUT_MODE_FILLING);
		// 99 is not a scan mode and the API output mode is refused, so the 3 and 1 stored above
		// stay.
		assertFalse(sm.setScanMode(99));
		assertFalse(sm.setOutpuMode(ScanSettings.Global.VALUE_OUT_PUT_MODE_API));
		assertEquals("3", device("scanMode"));
		assertEquals("1", device("dataTransferType"));
	}

	@Test
	public void subResultLimitsNeedTwoValues() {
		sm.setSubResutLimits(new int[] {1, 4});
		// Only a two-value array is taken; a single value or null leaves 1 and 4 in place.
		assertFalse(sm.setSubResutLimits(new int[] {7}));
		assertFalse(sm.setSubResutLimits(null));
		assertEquals("1", device("cutStart"));
		assertEquals("4", device("cutLength"));
	}

	@Test
	public void triggerIsMatchedByName() {
		assertTrue(sm.setTriggerEnable(ScanSettings.Global.TRIGGER_MODE_MAIN, false));
		assertEquals("false", device(ScanSettings.Global.TRIGGER_MODE_MAIN));
		// The name is built at run time so that it is a different object from TRIGGER_MODE_LEFT;
		// its success shows that trigger names are compared by content.
		String left = new StringBuilder("trigger_mode_").append("left").toString();
		assertTrue(sm.setTriggerEnable(left, false));
		assertEquals("false", device(ScanSettings.Global.TRIGGER_MODE_LEFT));
		assertFalse(sm.setTriggerEnable("trigger_mode_top", true));
		assertNull(device("trigger_mode_top"));
	}

	@Test
	public void nullJsCodeIsRefused() {
		sm.setJScode("kept");
		assertFalse(sm.setJScode(null));
		assertEquals("kept", device("jsCode"));
	}

	@Test
	public void prefixAndSuffixAreHexText() {
		// Prefix and suffix take hex text with surrounding spaces trimmed and in either letter
		// case, so 2a3B gives *;.
		assertTrue(sm.setPrefix(" 0d0a "));
		assertEquals("\r\n", device("prefix"));
		assertTrue(sm.setSuffix("2a3B "));
		assertEquals("*;", device("suffix"));
	}

	@Test
	public void convertsHexText() {
		// str2HexStr writes UTF-8 bytes as upper-case hex, so é gives C3A9. hexStr2Str reverses
		// this and drops a trailing odd digit, so 414 gives A.
		assertEquals("4142", ScanManager.str2HexStr("AB"));
		assertEquals("C3A9", ScanManager.str2HexStr("\u00e9"));
		assertEquals("AB", ScanManager.hexStr2Str("4142"));
		assertEquals("\u00e9", ScanManager.hexStr2Str("C3A9"));
		assertEquals("A", ScanManager.hexStr2Str("414"));
	}
}
