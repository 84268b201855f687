/*
 * Keeps all scanner state in memory behind a lazily created singleton: each setter stores its
 * value through String.valueOf in one sorted settings map, and the matching getter parses it back,
 * giving false, 0 or an empty string when the key was never set. Per-code parameters live in a
 * separate map keyed codeId/property, persist config lives in a third map, and getScanSettings
 * returns a copy of the sorted settings. startScan and stopScan only flip a flag, and version,
 * model and decoder type are fixed values.
 */
package com.zltd.industry;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the terminal's system API com.zltd.industry.ScannerManager (a device, not to be had
 * here): a plain in-memory scanner with only the members that ScanManager and PersistConfig call.
 * Each set/get pair keeps its value in a settings map that getScanSettings hands out; version,
 * model and decoder type are this stand-in's own plain values. Not part of the project's jar.
 */
public class ScannerManager {
	public interface IScannerStatusListener {
		void onScannerResultChanage(byte[] result);

		void onScannerStatusChanage(int status);
	}

	private static ScannerManager sInstance;
	private final Map<String, String> mSettings = new TreeMap<String, String>();
	private final Map<String, String> mCodeParams = new HashMap<String, String>();
	private final Map<String, String> mPersistConfig = new HashMap<String, String>();
	private Map<String, String> mReplaceContent = new HashMap<String, String>();
	private boolean mScanning;

	public static synchronized ScannerManager getInstance() {
		if (sInstance == null) {
			sInstance = new ScannerManager();
		}
		return sInstance;
	}

	private void put(String key, Object value) {
		mSettings.put(key, String.valueOf(value));
	}

	private String get(String key, String defValue) {
		String value = mSettings.get(key);
		return value != null ? value : defValue;
	}

	private boolean getBoolean(String key) {
		return Boolean.parseBoolean(get(key, "false"));
	}

	private long getLong(String key) {
		return Long.parseLong(get(key, "0"));
	}

	public String getScannerVersion() {
		return "stand-in 1.0";
	}

	public String getScannerModel() {
		return "stand-in";
	}

	public int getDecoderType() {
		return 4;
	}

	public boolean startScan() {
		mScanning = true;
		return true;
	}

	public boolean stopScan() {
		mScanning = false;
		return true;
	}

	public boolean isInScanning() {
		return mScanning;
	}

	public Map<String, String> getScanSettings() {
		return new TreeMap<String, String>(mSettings);
	}

	public void setScanSoundSupported(boolean on) {
		put("scanSound", on);
	}

	public boolean isScanSoundSupported() {
		return getBoolean("scanSound");
	}

	public void setScanVibrateSupported(boolean on) {
		put("scanVibrate", on);
	}

	public boolean isScanVibrateSupported() {
		return getBoolean("scanVibrate");
	}

	public void setScanMode(int mode) {
		put("scanMode", mode);
	}

	public void setDataTransferType(int type) {
		put("dataTransferType", type);
	}

	public void setScannerExtra(String extra) {
		put("scannerExtra", extra);
	}

	public void setAutoNewLineEnable(boolean enable) {
		put("autoNewLine", enable);
	}

	public boolean getAutoNewLineEnable() {
		return getBoolean("autoNewLine");
	}

	public void setOutputRecoverable(boolean recoverable) {
		put("outputRecoverable", recoverable);
	}

	public boolean getOutputRecoverable() {
		return getBoolean("outputRecoverable");
	}

	public void setCodeParam(String codeId, String property, String value) {
		mCodeParams.put(codeId + "/" + property, value);
	}

	public String getScanerSetting(String codeId, String property, String defValue) {
		String value = mCodeParams.get(codeId + "/" + property);
		return value != null ? value : defValue;
	}

	public void setEmulateOutputIntervalTime(long time) {
		put("emulateOutputIntervalTime", time);
	}

	public long getEmulateOutputIntervalTime() {
		return getLong("emulateOutputIntervalTime");
	}

	public void setScanPrefix(String prefix) {
		put("prefix", prefix);
	}

	public String getScanPrefix() {
		return get("prefix", "");
	}

	public void setScanPrefixEnable(boolean enable) {
		put("prefixEnable", enable);
	}

	public boolean getScanPrefixEnable() {
		return getBoolean("prefixEnable");
	}

	public void setScanSuffix(String suffix) {
		put("suffix", suffix);
	}

	public String getScanSuffix() {
		return get("suffix", "");
	}

	public void setScanSuffixEnable(boolean enable) {
		put("suffixEnable", enable);
	}

	public boolean getScanSuffixEnable() {
		return getBoolean("suffixEnable");
	}

	public void setReplaceContent(Map<String, String> content) {
		mReplaceContent = new HashMap<String, String>(content);
		put("replaceContent", mReplaceContent);
	}

	public Map<String, String> getReplaceContent() {
		return new HashMap<String, String>(mReplaceContent);
	}

	public void setScanEnable(boolean enable) {
		put("scanEnable", enable);
	}

	public boolean getScanEnable() {
		return getBoolean("scanEnable");
	}

	public void setScanEncode(int encode) {
		put("scanEncode", encode);
	}

	public int getScanEncode() {
		return (int) getLong("scanEncode");
	}

	public void setScanTimeInterval(long interval) {
		put("scanTimeInterval", interval);
	}

	public long getScanTimeInterval() {
		return getLong("scanTimeInterval");
	}

	public void setScanLedEnable(boolean enable) {
		put("scanLed", enable);
	}

	public boolean getScanLedEnable() {
		return getBoolean("scanLed");
	}

	public void setScanTimeout(long timeout) {
		put("scanTimeout", timeout);
	}

	public long getScanTimeout() {
		return getLong("scanTimeout");
	}

	public void setCutStart(int start) {
		put("cutStart", start);
	}

	public int getCutStart() {
		return (int) getLong("cutStart");
	}

	public void setCutLegnht(int length) {
		put("cutLength", length);
	}

	public int getCutLenght() {
		return (int) getLong("cutLength");
	}

	public void setTriggerEnable(String trigger, boolean enable) {
		put(trigger, enable);
	}

	public void setJScode(String code) {
		put("jsCode", code);
	}

	public void setJScodeEnable(boolean enable) {
		put("jsCodeEnable", enable);
	}

	public boolean getJScodeEnable() {
		return getBoolean("jsCodeEnable");
	}

	public String getPersistConfig(String key, String defValue) {
		String value = mPersistConfig.get(key);
		return value != null ? value : defValue;
	}

	public void setPersistConfig(String key, String value) {
		mPersistConfig.put(key, value);
	}
}
