package com.elmeno.android.persist;

import com.zltd.industry.ScannerManager;

/**
 * Typed access to the scanner's persistent config. Every value is stored as a string through
 * ScannerManager, so typed getters parse and setters use String.valueOf.
 */
public class PersistConfig {
	private static PersistConfig mInstance = null;
	private PersistConfig() {

	}
	/**
	 * get the only instance for PersistConfig
	 * @return instance of PersistConfig
	 */
	public static PersistConfig getInstance() {
		if (mInstance == null) {
			mInstance = new PersistConfig();
		}
		return mInstance;
	}
	/**
	 * get persist partition config; key can't be null;
	 * 获取持久分区配置信息；key不能为空串
	 * @param key 获取key值
	 * @param default_value 缺省值
	 * @return 结果值
	 */
	public String getString(String key, String default_value) {
		String strValue = ScannerManager.getInstance().getPersistConfig(key, default_value);
		// A null or empty result comes back as "", never as null.
		if (strValue != null && !strValue.equals("")) {
			return strValue;
		}
		return "";
	}
	/**
	 * get persist partition config; key can't be null;
	 * 获取持久分区配置信息；key不能为空串
	 * @param key 获取key值
	 * @param default_value 缺省值
	 * @return 结果值
	 */
	public int getInt(String key, int default_value) {
		// The default is passed as text, e.g. 5 becomes "5".
		String strValue = ScannerManager.getInstance().getPersistConfig(key, String.valueOf(default_value));
		// A null or empty stored value yields default_value. A non-numeric value makes
		// parseInt throw NumberFormatException.
		int result = default_value;
		if (strValue != null && !strValue.equals("")) {
			result = Integer.parseInt(strValue);
		}
		return result;
	}
	/**
	 * get persist partition config; key can't be null;
	 * 获取持久分区配置信息；key不能为空串
	 * @param key 获取key值
	 * @param default_value 缺省值
	 * @return 结果值
	 */
	public long getLong(String key, long default_value) {
		String strValue = ScannerManager.getInstance().getPersistConfig(key, String.valueOf(default_value));
		// A null or empty stored value yields default_value. A non-numeric value makes parseLong
		// throw NumberFormatException.
		long result = default_value;
		if (strValue != null && !strValue.equals("")) {
			result = Long.parseLong(strValue);
		}
		return result;
	}
	/**
	 * get persist partition config; key can't be null;
	 * 获取持久分区配置信息；key不能为空串
	 * @param key 获取key值
	 * @param default_value 缺省值
	 * @return 结果值
	 */
	public float getFloat(String key, float default_value) {
		String strValue = ScannerManager.getInstance().getPersistConfig(key, String.valueOf(default_value));
		// A null or empty stored value yields default_value. A non-numeric value makes parseFloat
		// throw NumberFormatException.
		float result = default_value;
		if (strValue != null && !strValue.equals("")) {
			result = Float.parseFloat(strValue);
		}
		return result;
	}
	/**
	 * set persist partition config; key can't be null;
	 * 设置持久分区配置信息；key不能为空串
	 * @param key 设置key值
	 * @param value 值信息
	 * @return 是否成功
	 */
	public boolean putString(String key, String value) {
		// Returns true whatever the store did; the value is not read back.
		ScannerManager.getInstance().setPersistConfig(key, value);
		return true;
	}
	/**
	 * set persist partition config; key can't be null;
	 * 设置持久分区配置信息；key不能为空串
	 * @param key 设置key值
	 * @param value 值信息
	 * @return 是否成功
	 */
	public boolean putInt(String key, int value) {
		ScannerManager.getInstance().setPersistConfig(key, String.valueOf(value));
		return true;
	}
	/**
	 * set persist partition config; key can't be null;
	 * 设置持久分区配置信息；key不能为空串
	 * @param key 设置key值
	 * @param value 值信息
	 * @return 是否成功
	 */
	public boolean putLong(String key, long value) {
		ScannerManager.getInstance().setPersistConfig(key, String.valueOf(value));
		return true;
	}
	/**
	 * set persist partition config; key can't be null;
	 * 设置持久分区配置信息；key不能为空串
	 * @param key 设置key值
	 * @param value 值信息
	 * @return 是否成功
	 */
	public boolean putFloat(String key, float value) {
		ScannerManager.getInstance().setPersistConfig(key, String.valueOf(value));
		return true;
	}
	/**
	 * 删除指定的key的配置信息
	 * @param key 需要删除的key
	 * @return 是否成功
	 */
	public boolean remove(String key) {
		// Removing writes an empty value, which getString then reads as "" and the numeric getters
		// as their default.
		ScannerManager.getInstance().setPersistConfig(key, "");
		return true;
	}
}
