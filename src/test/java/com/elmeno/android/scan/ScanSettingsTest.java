/*
 * Tests ScanSettings and its Global helpers against BcSettingProvider, which setUp registers under
 * ScanSettings.Global.AUTHORITY and tearDown shuts down. Every read and write goes through the
 * application's ContentResolver. The tests cover typed values and per-key rules, loading into an
 * instance and the static cache, and how changes and the boot broadcast reach an instance. They
 * also cover key events for special characters and the parsers for replace content, trim limits
 * and data formats.
 */
package com.elmeno.android.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BcSettingProvider;

@RunWith(RobolectricTestRunner.class)
public class ScanSettingsTest {
	private BcSettingProvider provider;
	private Context context;
	private ContentResolver resolver;

	@Before
	public void setUp() {
		// The provider is set up before anything touches ScanSettings, since the helpers reach the
		// store through this authority.
		provider = Robolectric.setupContentProvider(BcSettingProvider.class, ScanSettings.Global.AUTHORITY);
		context = RuntimeEnvironment.getApplication();
		resolver = context.getContentResolver();
	}

	@After
	public void tearDown() {
		provider.shutdown();
	}

	@Test
	public void globalPutsAndGetsValues() {
		assertTrue(ScanSettings.Global.putString(resolver, "name", "first"));
		assertTrue(ScanSettings.Global.putString(resolver, "name", "second"));
		assertEquals("second", ScanSettings.Global.getString(resolver, "name", null));
		assertTrue(ScanSettings.Global.putInt(resolver, "count", 7));
		assertEquals(7, ScanSettings.Global.getInt(resolver, "count", 0));
		assertTrue(ScanSettings.Global.putLong(resolver, "big", 1L << 40));
		assertEquals(1L << 40, ScanSettings.Global.getLong(resolver, "big", 0));
		assertEquals("none", ScanSettings.Global.getString(resolver, "missing", "none"));
	}

	@Test
	public void prefixAndSuffixArePaddedToEvenLength() {
		ScanSettings.Global.putString(resolver, ScanSettings.Global.PREFIX, "ABC");
		ScanSettings.Global.putString(resolver, ScanSettings.Global.SUFFIX, "0D0A");
		// Odd-length hex text is read back with a leading 0, so ABC becomes 0ABC and D becomes 0D,
		// while even-length 0D0A is kept as it is.
		assertEquals("0ABC", ScanSettings.Global.getString(resolver, ScanSettings.Global.PREFIX, null));
		assertEquals("0D0A", ScanSettings.Global.getString(resolver, ScanSettings.Global.SUFFIX, null));
		ScanSettings.Global.putString(resolver, ScanSettings.Global.SUFFIX, "D");
		assertEquals("0D", ScanSettings.Global.getString(resolver, ScanSettings.Global.SUFFIX, null));
	}

	@Test
	public void triggerSettingsShownIsFixedAndBadIntGivesDefault() {
		ScanSettings.Global.putString(resolver, "scan_trigger_settings_shown", "1");
		// This key reads back as -1 even though 1 was stored and 0 was asked for as the default.
		assertEquals("-1", ScanSettings.Global.getString(resolver, "scan_trigger_settings_shown", "0"));
		ScanSettings.Global.putString(resolver, "count", "seven");
		assertEquals(3, ScanSettings.Global.getInt(resolver, "count", 3));
	}

	@Test
	public void initSettingsLoadsFieldsAndCache() {
		ScanSettings.Global.putInt(resolver, ScanSettings.Global.SCAN_MODE, ScanSettings.Global.VALUE_SCAN_MODE_CONTINUE);
		ScanSettings.Global.putInt(resolver, ScanSettings.Global.TRIGGER_MODE_LEFT, ScanSettings.Global.VALUE_TRIGGER_OFF);
		ScanSettings.Global.putString(resolver, ScanSettings.Global.PREFIX, "0D");
		ScanSettings.Global.putString(resolver, ScanSettings.Global.SCAN_TRIM_LIMITS, "1,4");
		ScanSettings.Global.putString(resolver, ScanSettings.Global.DATA_FORMAT_LIST,
				"[{\"name\":\"F0\",\"command\":\"ABCDE0030012XYZ|ABCDE1010005\"}]");
		ScanSettings.Global.putString(resolver, ScanSettings.Global.DATA_FORMAT_SELECT, "F0");
		ScanSettings settings = new ScanSettings(context);
		// initSettings fills the fields and the static cache from the provider. Keys that were not
		// stored keep their defaults, as the main trigger being on and the output mode being
		// filling show.
		settings.initSettings();
		assertEquals(ScanSettings.Global.VALUE_SCAN_MODE_CONTINUE, settings.mScanMode);
		assertFalse(settings.mTriggerModeLeft);
		assertTrue(settings.mTriggerModeMain);
		assertEquals("0D", settings.mPrefix);
		assertArrayEquals(new int[] {1, 4}, settings.mResultTrimLimits);
		assertEquals(ScanSettings.Global.VALUE_OUT_PUT_MODE_FILLING, settings.mOutputMode);
		HashMap<String, String> cache = ScanSettings.getCache();
		assertEquals(String.valueOf(ScanSettings.Global.VALUE_TRIGGER_OFF), cache.get(ScanSettings.Global.TRIGGER_MODE_LEFT));
		assertEquals("F0", cache.get(ScanSettings.Global.DATA_FORMAT_SELECT));
		// The selected format F0 holds two commands joined by |, giving two runtime entries.
		// ABCDE0030012XYZ yields code id 3, code length 12 and type-6 commands XYZ, and the second
		// command yields code id 101.
		List<ScanSettings.DataFormatRuntime> runtimes = settings.mDataFormatRuntimes;
		assertEquals(2, runtimes.size());
		assertEquals(3, runtimes.get(0).getDataFormatCodeId());
		assertEquals(12, runtimes.get(0).getCodeLen());
		assertEquals("XYZ", runtimes.get(0).getType6Cmds());
		assertEquals(101, runtimes.get(1).getDataFormatCodeId());

		ScanSettings.Global.putString(resolver, ScanSettings.Global.DATA_FORMAT_LIST, "[{\"name\":\"F0\",\"command\":\"ABCDE0x3\"}]");
		settings.initSettings();
		// A command that fails to parse, ABCDE0x3, leaves the list null instead of keeping the old
		// two entries.
		assertNull(settings.mDataFormatRuntimes);
	}

	@Test
	public void getCacheLoadsLazily() {
		ScanSettings settings = new ScanSettings(context);
		ScanSettings.getCache().clear();
		ScanSettings.Global.putString(resolver, ScanSettings.Global.JS_CODE, "return 1;");
		// The cache is cleared after the put as well, so a non-empty result shows that getCache
		// reloads from the provider when empty. mJScode shows the instance picked up the new
		// script too.
		ScanSettings.getCache().clear();
		assertEquals("return 1;", ScanSettings.getCache().get(ScanSettings.Global.JS_CODE));
		assertEquals("return 1;", settings.mJScode);
	}

	@Test
	public void providerChangeReachesTheFields() {
		ScanSettings settings = new ScanSettings(context);
		settings.initSettings();
		ScanSettings.Global.putInt(resolver, ScanSettings.Global.SCAN_PROMPT_LED, ScanSettings.Global.VALUE_SCAN_PROMPT_LED_ON);
		// No initSettings call or looper idle comes between the put and the check, yet mLedTip
		// follows the stored value.
		assertTrue(settings.mLedTip);
		ScanSettings.Global.putInt(resolver, ScanSettings.Global.SCAN_PROMPT_LED, ScanSettings.Global.VALUE_SCAN_PROMPT_LED_OFF);
		assertFalse(settings.mLedTip);
	}

	@Test
	public void bootReloadsOnlyWhileTheCacheIsEmpty() {
		ScanSettings settings = new ScanSettings(context);
		settings.initSettings();
		// -1 marks the field so that a reload would show; while the cache holds values, the boot
		// broadcast is expected to leave the field alone.
		settings.mScanTimeOut = -1;
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, settings.mScanTimeOut);

		ScanSettings.getCache().clear();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ScanSettings.Global.DEFAULT_SCAN_TIMEOUT, settings.mScanTimeOut);
	}

	@Test
	public void providerIsReady() {
		assertTrue(new ScanSettings(context).isProviderReady());
		// test reads 1 even though this test never stored it, so the value comes from the provider
		// itself.
		assertEquals(1, ScanSettings.Global.getInt(resolver, "test", 0));
	}

	@Test
	public void specialKeyEvents() {
		// Character 13 gives an Enter pair, down then up, from the keyboard source, flagged as
		// coming from the system and with down time equal to event time. Character 11 has no pair
		// and gives null.
		KeyEvent[] events = ScanSettings.Global.getSpecialKeyEvents((char) 13);
		assertEquals(KeyEvent.ACTION_DOWN, events[0].getAction());
		assertEquals(KeyEvent.ACTION_UP, events[1].getAction());
		assertEquals(KeyEvent.KEYCODE_ENTER, events[1].getKeyCode());
		assertEquals(InputDevice.SOURCE_KEYBOARD, events[0].getSource());
		assertTrue((events[0].getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0);
		assertTrue(events[0].getEventTime() > 0);
		assertEquals(events[0].getEventTime(), events[0].getDownTime());
		assertNull(ScanSettings.Global.getSpecialKeyEvents((char) 11));
	}

	@Test
	public void parsesReplaceContent() {
		// Entries are ordered by their index field, so c-d comes first. An array turned into JSON
		// and back keeps its order, with a missing replacement read as empty, so c becomes c-.
		assertArrayEquals(new String[] {"c-d", "a-b"}, ScanSettings.parseReplaceContentToArray(
				"[{\"origin\":\"a\",\"replace\":\"b\",\"index\":1},{\"origin\":\"c\",\"replace\":\"d\",\"index\":0}]"));
		assertArrayEquals(new String[] {"a-b", "c-"}, ScanSettings.parseReplaceContentToArray(
				ScanSettings.parseReplaceContent(new String[] {"a-b", "c"})));
		// An entry with no replace key and index 5 gives null, as does text that is not JSON.
		assertNull(ScanSettings.parseReplaceContentToArray("[{\"origin\":\"a\",\"index\":5}]"));
		assertNull(ScanSettings.parseReplaceContentToArray("not json"));
		Map<String, String> map = new HashMap<String, String>();
		map.put("x", "y");
		assertEquals(map, ScanSettings.parseReplaceContent(ScanSettings.parseReplaceContent(map)));
		assertNull(ScanSettings.parseReplaceContent((Map<String, String>) null));
	}

	@Test
	public void parsesTrimLimits() {
		// Parts are split at commas and trimmed. An empty or non-numeric part becomes 0 and a
		// trailing blank adds one more 0, while an empty string gives null.
		assertArrayEquals(new int[] {2, 3}, ScanSettings.parseTrimLimits("2, 3"));
		assertArrayEquals(new int[] {2, 0, 0}, ScanSettings.parseTrimLimits("2,,x"));
		assertArrayEquals(new int[] {2, 0}, ScanSettings.parseTrimLimits("2, "));
		assertNull(ScanSettings.parseTrimLimits(""));
	}

	@Test
	public void parsesDataFormats() {
		Map<String, String> formats = ScanSettings.dataFormatsJsonToMap(
				"[{\"name\":\"F0\",\"command\":\"c0\"},{\"name\":\"F1\",\"command\":\"c1\"}]");
		assertEquals("c1", formats.get("F1"));
		assertEquals(formats, ScanSettings.dataFormatsJsonToMap(ScanSettings.dataFormatsMapToJson(formats)));
		// Each entry needs both a name and a command; an entry without a command, or cut-off JSON,
		// gives null.
		assertNull(ScanSettings.dataFormatsJsonToMap("[{\"name\":\"F0\"}]"));
		assertNull(ScanSettings.dataFormatsJsonToMap("[{"));
	}
}
