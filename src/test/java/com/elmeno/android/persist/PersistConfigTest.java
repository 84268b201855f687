/*
 * Exercises the typed put, get and remove calls of the PersistConfig singleton, and what the
 * getters give for missing, removed and non-numeric values.
 */
package com.elmeno.android.persist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersistConfigTest {
	private final PersistConfig config = PersistConfig.getInstance();

	@Test
	public void putsGetsAndRemovesTypedValues() {
		config.putString("name", "terminal");
		config.putInt("count", 42);
		config.putLong("big", 1L << 40);
		config.putFloat("ratio", 1.5f);
		assertEquals("terminal", config.getString("name", "x"));
		assertEquals(42, config.getInt("count", 0));
		assertEquals(1L << 40, config.getLong("big", 0));
		assertEquals(1.5f, config.getFloat("ratio", 0), 0);
		config.remove("name");
		// A removed key reads as an empty string rather than the default x, and a key never set
		// does the same below.
		assertEquals("", config.getString("name", "x"));
	}

	@Test
	public void missingKeyGivesTheDefault() {
		assertEquals(5, config.getInt("never-set", 5));
		assertEquals("", config.getString("never-set-either", null));
	}

	@Test
	public void emptyStoredValueGivesTheDefault() {
		config.putInt("empty", 9);
		config.remove("empty");
		// Unlike getString, the numeric getters fall back to the default for a removed key.
		assertEquals(9, config.getInt("empty", 9));
		assertEquals(9L, config.getLong("empty", 9));
		assertEquals(9f, config.getFloat("empty", 9), 0);
	}

	@Test(expected = NumberFormatException.class)
	public void nonNumericValueThrows() {
		config.putString("text", "abc");
		config.getInt("text", 1);
	}
}
