package com.elmeno.android.persist;

/**
 * Every method returns a fixed value and never reaches the file system. Reads give "" or null.
 * Writes, deletes and existence checks give true for any path.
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
	 * @return 文件内容
	 */
	public String readFileContent(final String filePath) {
		return "";
	}

	/**
	 * read file content from persist partition; file path can't be null;
	 * 从持久分区读文件内容，文件路径不能为空串；
	 * @param filePath 需要读的文件路径
	 * @return 文件内容
	 */
	public byte[] readFileBytes(final String filePath) {
		// Returns null rather than an empty array, so callers must null-check.
		return null;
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
		return true;
	}

	/**
	 * write file to persist partition; file path can't be null;
	 * 在持久分区内写文件，文件路径不能为空串；
	 * @param filePath 文件路径
	 * @param buffer 写入内容
	 * @param append 是否追加模式
	 * @return 是否成功
	 */
	public boolean writeFileBytes(final String filePath, final byte[] buffer, boolean append) {
		return true;
	}

	/**
	 * delete file from persist partition; file path can't be null;
	 * 删除持久分区内的文件，文件路径不能为空串；
	 * @param filePath 文件路径
	 * @return 是否成功
	 */
	public boolean deleteFile(final String filePath) {
		return true;
	}

	/**
	 * delete files under dir from persist partition; dir path can't be null;
	 * 删除持久分区内的文件，路径不能为空串；
	 * @param dirPath 文件路径
	 * @return 是否成功
	 */
	public boolean deleteDir(final String dirPath) {
		return true;
	}

	/**
	 * judge if a file is exist in persist partition; file path can't be null;
	 * 检查文件在持久分区是否存在，文件路径不能为空串；
	 * @param filePath 文件路径
	 * @return 文件或路径是否存在
	 */
	public boolean fileExists(final String filePath) {
		// Reports true for every path, including ones never written or already deleted.
		return true;
	}
}
