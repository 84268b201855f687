/*
 * Tests PersistPartition's file helpers under a JUnit temporary folder. It covers text and byte
 * writes that append or overwrite, reads and deletes of missing files, a write below a plain file,
 * and recursive folder removal.
 */
package com.elmeno.android.persist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PersistPartitionTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final PersistPartition partition = PersistPartition.getInstance();

	/**
	 * Every path lies under the rule's folder, which JUnit makes fresh for each test, so no file
	 * carries over from one test to the next.
	 */
	private String path(String name) {
		return new File(tmp.getRoot(), name).getPath();
	}

	@Test
	public void writesAndReadsTextAndBytes() {
		String text = path("config/a.txt");
		assertFalse(partition.fileExists(text));
		// The config folder is not there yet, so true here means the write creates missing parent
		// folders.
		assertTrue(partition.writeFileContent(text, "one", false));
		assertTrue(partition.fileExists(text));
		// Passing true appends, so one then two reads as onetwo, while false overwrites.
		assertTrue(partition.writeFileContent(text, "two", true));
		assertEquals("onetwo", partition.readFileContent(text));
		assertTrue(partition.writeFileContent(text, "three", false));
		assertEquals("three", partition.readFileContent(text));

		String bin = path("b.bin");
		assertTrue(partition.writeFileBytes(bin, new byte[] {1, 2}, false));
		assertTrue(partition.writeFileBytes(bin, new byte[] {3}, true));
		assertArrayEquals(new byte[] {1, 2, 3}, partition.readFileBytes(bin));
		assertTrue(partition.writeFileBytes(bin, new byte[] {9}, false));
		assertArrayEquals(new byte[] {9}, partition.readFileBytes(bin));
	}

	@Test
	public void missingFileReadsAsEmpty() {
		assertEquals("", partition.readFileContent(path("none.txt")));
		// A missing file reads as null for bytes, unlike the empty string returned for text.
		assertNull(partition.readFileBytes(path("none.bin")));
		assertFalse(partition.deleteFile(path("none.txt")));
	}

	@Test
	public void writeFailsWhereTheFolderIsAFile() {
		String file = path("plain");
		partition.writeFileContent(file, "x", false);
		// plain is a file, so inner.txt cannot get a parent folder and the write reports false
		// instead of throwing.
		assertFalse(partition.writeFileContent(file + "/inner.txt", "y", false));
	}

	@Test
	public void deletesFilesAndFolders() {
		String file = path("gone.txt");
		partition.writeFileContent(file, "x", false);
		assertTrue(partition.deleteFile(file));
		assertFalse(partition.fileExists(file));

		String dir = path("dir");
		partition.writeFileContent(dir + "/one.txt", "1", false);
		partition.writeFileContent(dir + "/sub/two.txt", "2", false);
		assertTrue(partition.deleteDir(dir));
		assertFalse(partition.fileExists(dir));
	}
}
