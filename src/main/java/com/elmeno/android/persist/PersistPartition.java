package com.elmeno.android.persist;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads and writes files of the persist partition by their path. Reads give "" or null where the
 * file can't be read; writes and deletes say whether they succeeded.
 */
public class PersistPartition {
	private static PersistPartition mInstance = null;
	public static final String PERMISSION_READ_WRITE_PERSIST_PARTITION = "android.permission.READ_WRITE_PERSIST_PARTITION";
	private PersistPartition() {

	}
	/**
	 * get the only instance of PersistPartition
	 * @return instance of PersistPartition
	 */
	public static PersistPartition getInstance() {
		if (mInstance == null) {
			mInstance = new PersistPartition();
		}
		return mInstance;
	}
	/**
	 * read file content from persist partition; file path can't be null;
	 * 从持久分区读文件内容，文件路径不能为空串；
	 * @param filePath 需要读的文件路径
	 * @return 文件内容, "" where the file can't be read
	 */
	public String readFileContent(final String filePath) {
		byte[] bytes = readFileBytes(filePath);
		return bytes == null ? "" : new String(bytes);
	}

	/**
	 * read file content from persist partition; file path can't be null;
	 * 从持久分区读文件内容，文件路径不能为空串；
	 * @param filePath 需要读的文件路径
	 * @return 文件内容, null where the file can't be read
	 */
	public byte[] readFileBytes(final String filePath) {
		try {
			return Files.readAllBytes(new File(filePath).toPath());
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * write file to persist partition; file path can't be null;
	 * 在持久分区内写文件，文件路径不能为空串；
	 * @param filePath 文件路径
	 * @param content 写入内容
	 * @param append 是否追加模式
	 * @return 是否成功
	 */
	public boolean writeFileContent(final String filePath, final String content, boolean append) {
		return writeFileBytes(filePath, content.getBytes(), append);
	}

	/**
	 * write file to persist partition; file path can't be null;
	 * 在持久分区内写文件，文件路径不能为空串；the file's folder is created when missing;
	 * @param filePath 文件路径
	 * @param buffer 写入内容
	 * @param append 是否追加模式
	 * @return 是否成功
	 */
	public boolean writeFileBytes(final String filePath, final byte[] buffer, boolean append) {
		File file = new File(filePath);
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			return false;
		}
		try (FileOutputStream out = new FileOutputStream(file, append)) {
			out.write(buffer);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * delete file from persist partition; file path can't be null;
	 * 删除持久分区内的文件，文件路径不能为空串；
	 * @param filePath 文件路径
	 * @return 是否成功
	 */
	public boolean deleteFile(final String filePath) {
		return new File(filePath).delete();
	}

	/**
	 * delete the dir with the files under it from persist partition; dir path can't be null;
	 * 删除持久分区内的文件，路径不能为空串；
	 * @param dirPath 文件路径
	 * @return 是否成功
	 */
	public boolean deleteDir(final String dirPath) {
		File[] files = new File(dirPath).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory() ? !deleteDir(file.getPath()) : !file.delete()) {
					return false;
				}
			}
		}
		return new File(dirPath).delete();
	}

	/**
	 * judge if a file is exist in persist partition; file path can't be null;
	 * 检查文件在持久分区是否存在，文件路径不能为空串；
	 * @param filePath 文件路径
	 * @return 文件或路径是否存在
	 */
	public boolean fileExists(final String filePath) {
		return new File(filePath).exists();
	}
}
