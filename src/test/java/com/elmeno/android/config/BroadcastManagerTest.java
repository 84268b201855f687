/*
 * Checks that BroadcastManager reads its action, extra and white-list values from the XML file
 * named by the OEM_CONFIG_PROPERTY system property, and that it keeps defaults for keys the file
 * lacks. It also checks that parseConfig gives null for a missing or malformed file. The property
 * points at the test resource from class load on, and parse swaps it out for a single call only.
 */
package com.elmeno.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elmeno.android.whitelist.SignatureInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BroadcastManagerTest {
	/**
	 * getResource gives null when oem_config.xml is not on the test class path, and this line then
	 * throws, failing the class before any test runs.
	 */
	private static final String CONFIG = BroadcastManagerTest.class.getResource("/oem_config.xml").getPath();

	static {
		System.setProperty(BroadcastManager.OEM_CONFIG_PROPERTY, CONFIG);
	}

	// Loads BroadcastManager now, with the property pointing at the test's file, before any test
	// points it elsewhere.
	private static final String ACTION_START_SCAN = BroadcastManager.ACTION_START_SCAN;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void namesComeFromTheOemConfig() {
		assertEquals("test.action.START_SCAN", ACTION_START_SCAN);
		assertEquals("TEST_BARCODE", BroadcastManager.EXTRA_SCAN_BARCODE);
		assertEquals("654321", BroadcastManager.WHITE_LIST_DEFAULT_PASSWORD);
		assertEquals(Arrays.asList("com.example.one", "com.example.two"), BroadcastManager.WHITE_LIST_PACKAGE_LIST);
		// Entries keep the file's order, so index 1 is the second package together with its
		// signature.
		List<SignatureInfo> signatures = BroadcastManager.WHITE_LIST_SIGNATURE_LIST;
		assertEquals(2, signatures.size());
		assertEquals("com.example.two", signatures.get(1).getPackageName());
		assertEquals("CD02", signatures.get(1).getSignature());
	}

	@Test
	public void keyTheConfigLacksKeepsItsDefault() {
		assertEquals(BroadcastManager.DEFAULT_ACTION_STOP_SCAN, BroadcastManager.ACTION_STOP_SCAN);
		assertEquals("1", BroadcastManager.WHITE_LIST_CHECK_MODE);
	}

	@Test
	public void parsesTheConfigIntoAMap() {
		Map<String, Object> map = BroadcastManager.parseConfig();
		assertEquals("test.action.START_SCAN", map.get(BroadcastManager.XML_KEY_ACTION_START_SCAN));
		assertEquals(Arrays.asList("com.example.one", "com.example.two"), map.get(BroadcastManager.XML_KEY_WHITE_LIST_PACKAGE_LIST));
		SignatureInfo first = ((List<SignatureInfo>) map.get(BroadcastManager.XML_KEY_WHITE_LIST_SIGNATURE_LIST)).get(0);
		assertEquals("com.example.one", first.getPackageName());
		assertEquals("AB01", first.getSignature());
	}

	private Map<String, Object> parse(File file) {
		System.setProperty(BroadcastManager.OEM_CONFIG_PROPERTY, file.getPath());
		try {
			return BroadcastManager.parseConfig();
		} finally {
			// Being in finally, this restores CONFIG even when parsing throws, so tests that run
			// later still read the right file.
			System.setProperty(BroadcastManager.OEM_CONFIG_PROPERTY, CONFIG);
		}
	}

	@Test
	public void missingOrMalformedConfigGivesNull() throws IOException {
		assertNull(parse(new File(tmp.getRoot(), "none.xml")));
		// none.xml is never created, and bad.xml holds an element left unclosed, so both paths are
		// expected to end in null.
		File bad = tmp.newFile("bad.xml");
		Files.write(bad.toPath(), "<config><open></config>".getBytes());
		assertNull(parse(bad));
	}
}
