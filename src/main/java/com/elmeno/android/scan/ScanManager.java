package com.elmeno.android.scan;

import com.zltd.industry.ScannerManager;

import java.util.Map;

/**
 * 扫描和条码类型管理类
 * @see ScanSettings
 *
 */
public class ScanManager {
	public static final String ACTION_SEND_SCAN_RESULT = "com.android.action.SEND_SCAN_RESULT";
	public static final String EXTRA_SCAN_RESULT_ONE_BYTES = "scan_result_one_bytes";
	public static final String EXTRA_SCAN_RESULT_TWO_BYTES = "scan_result_two_bytes";
	/**
	 * The instance keeps no scanner state of its own; every call goes to
	 * ScannerManager.getInstance().
	 */
	private static ScanManager sInstance = null;
	private static String TAG = "nslcan_ScanManager";
	private ScannerManager sm;
	public static final String API_VERSION_NAME = "v2.1.0";
	/**
	 * Integer form of API_VERSION_NAME with the dots removed: "v2.1.0" -> 210.
	 */
	public static final int    API_INT_VERSION  = 210;
	/**
	 * get the only one instance of ScanManager;
	 * 获取ScanManager的单例对象
	 * @return the instance of ScanManager
	 */
	public static ScanManager getInstance() {
		if (sInstance == null) {
			sInstance = new ScanManager();
		}
		return sInstance;
	}
	
	/**
	 * get the version of scanner module;
	 * 获取扫描模块的版本号
	 * @return scanner's version
	 */
	public String getScannerVersion() {
		return ScannerManager.getInstance().getScannerVersion();
	}
	
	/**
	 * disable the sound after scanning;
	 * 禁用扫描出声
	 * @return operation result
	 */
	public boolean disableBeep() {
		ScannerManager.getInstance().setScanSoundSupported(false);
		// Reads the setting back, so true means the beep is now off, not merely that the call was
		// made.
		return !ScannerManager.getInstance().isScanSoundSupported();
	}
	/**
	 * enable the sound after scanning
	 * 启用扫描出声
	 * @return operation result
	 */
	public boolean enableBeep() {
		ScannerManager.getInstance().setScanSoundSupported(true);
		return ScannerManager.getInstance().isScanSoundSupported();
	}
	/**
	 * start scan
	 * 启动扫描功能
	 * @return operation result
	 */
	public boolean startScan() {
		return ScannerManager.getInstance().startScan();
	}
	/**
	 * stop scan
	 * 停止扫描功能
	 * @return operation result
	 */
	public boolean stopScan() {
		return ScannerManager.getInstance().stopScan();
	}
	
	/**
	 * Is in scanning
	 * 获取当前时扫描中
	 */
	public boolean isInScanning() {
		return ScannerManager.getInstance().isInScanning();
	}
	
	/**
	 * get scan  settings;
	 * 获取当前扫描模块的设置项
	 * @return the value for each settings in a string.
	 */
	public Map<String, String> getScanSettings() {
		return ScannerManager.getInstance().getScanSettings();
	}
	/**
	 * set trigger mode, such as down up mode or continuous mode;
	 * 设置触发模式，如按下抬起模式、可连续扫描模式等
	 * @param scanMode trigger mode
	 * @see ScanSettings.Global.VALUE_SCAN_MODE_DOWN_UP
	 * @see ScanSettings.Global.VALUE_SCAN_MODE_CONTINUE
	 * @see ScanSettings.Global.VALUE_SCAN_MODE_TIME_OUT
	 * @return operation result
	 */
	public boolean setScanMode(int scanMode) {
		// Maps the ScanSettings.Global constants to ScannerManager's own numbers: DOWN_UP -> 3,
		// TIME_OUT -> 1, CONTINUE -> 2. Any other value changes nothing and returns false.
		boolean result = true;
		if (scanMode == ScanSettings.Global.VALUE_SCAN_MODE_DOWN_UP) {
			ScannerManager.getInstance().setScanMode(3);
		} else if (scanMode == ScanSettings.Global.VALUE_SCAN_MODE_TIME_OUT) {
			ScannerManager.getInstance().setScanMode(1);
		} else if (scanMode == ScanSettings.Global.VALUE_SCAN_MODE_CONTINUE) {
			ScannerManager.getInstance().setScanMode(2);
		} else {
			result = false;
		}
		return result;
	}
	/**
	 * set output mode, such as emulate key mode, filling mode or broadcast mode;
	 * 设置输出模式，如模拟按键、填入方式或广播输出
	 * @param outputMode output mode
	 * @see ScanSettings.Global.VALUE_OUT_PUT_MODE_EMULATE_KEY
	 * @see ScanSettings.Global.VALUE_OUT_PUT_MODE_FILLING
	 * @see ScanSettings.Global.VALUE_OUT_PUT_MODE_BROADCAST
	 * @return operation result
	 */
	public boolean setOutpuMode(int outputMode) {
		// Maps FILLING -> 1, EMULATE_KEY -> 2, BROADCAST -> 4. Any other value changes nothing and
		// returns false.
		boolean result = true;
		if (outputMode == ScanSettings.Global.VALUE_OUT_PUT_MODE_FILLING) {
			ScannerManager.getInstance().setDataTransferType(1);
		} else if (outputMode == ScanSettings.Global.VALUE_OUT_PUT_MODE_EMULATE_KEY) {
			ScannerManager.getInstance().setDataTransferType(2);
		} else if (outputMode == ScanSettings.Global.VALUE_OUT_PUT_MODE_BROADCAST) {
			ScannerManager.getInstance().setDataTransferType(4);
		} else {
			result = false;
		}
		return result;
	}
	/**
	 * get specific scanner settings;
	 * 询问当前扫描的设置情况
	 * @param codeId 特定条码编码
	 * @param property 参数描述
	 * @param defValue 缺省值
	 * @return 条码类型对应的参数描述
	 */
	public String getScanerSetting(String codeId, String property, String defValue) {
		return ScannerManager.getInstance().getScanerSetting(codeId, property, defValue);
	}
	/**
	 * get the model of scanner;
	 * 获取当前扫描模块的型号
	 * @return scanner's model
	 */
	public String getScannerModel() {
		return ScannerManager.getInstance().getScannerModel();
	}

	/**
	 * get the type of scanner;
	 * 获取当前扫描模块的类型
	 * @return 1表示扫描模块为CCD类型；2表示扫描模块为激光类型
	 */
	public int getScannerType() {
		// Decoder type 4 is reported as 1 and every other type as 2.
		int scannerType;
		if(ScannerManager.getInstance().getDecoderType()==4){
			scannerType = 1;
		}else {
			scannerType = 2;
		}
		return scannerType;
	}
	/**
	 * auto new line enable
	 * 设置字符串后追加换行符功能是否可用
	 * @param enable 需要设置的可用性，true表示可用
	 * @return true set success; false set failed;
	 */
	public boolean setAutoNewLineEnable(boolean enable) {
		// The extra value is written before the flag: enable sends "2", disable sends "0".
		int autoNewLine = 0;
		if(enable == true) {
			autoNewLine = 2;
			ScannerManager.getInstance().setScannerExtra(Integer.toString(autoNewLine));
		}
		else {
			autoNewLine = 0;
			ScannerManager.getInstance().setScannerExtra(Integer.toString(autoNewLine));
		}
		ScannerManager.getInstance().setAutoNewLineEnable(enable);
		return ScannerManager.getInstance().getAutoNewLineEnable() == enable;
	}

	/**
	 * set specific scanner's setting;
	 * 设置特定类型条码的参数
	 * @param codeId 特定条码编号
	 * @param property 参数描述
	 * @param value 参数值
	 * @return 是否设置成功
	 */
	public boolean setCodeParam(String codeId, String property, String value) {
		// Always true; the parameter is not read back.
		ScannerManager.getInstance().setCodeParam(codeId, property, value);
		return true;
	}
	/**
	 * set emulate output mode time between two continue sending char; 
	 * 设置模拟输出情况下，两个字符间的时间间隔
	 * @param intervalTimeMill interval time in ms
	 * @return true set success; false set failed;
	 */
	public boolean setEmulateOutputIntervalTime(long intervalTimeMill) {
		ScannerManager.getInstance().setEmulateOutputIntervalTime(intervalTimeMill);
		// Succeeds only when the scanner reports exactly the requested interval; any other stored
		// value gives false.
		return ScannerManager.getInstance().getEmulateOutputIntervalTime() == intervalTimeMill;
	}
 	/**
 	 * set output recoverable;
 	 * 设置扫描数据是否可恢复输出
 	 * @param recoverable 是否可恢复输出
 	 * @return true set success; false set failed;
 	 */
	public boolean setOutputRecoverable(boolean recoverable) {
		// The extra value is written before the flag: recoverable sends "1", otherwise "3".
		int outPutRecoverable = 0;
		if(recoverable == true) {
			outPutRecoverable = 1;
			ScannerManager.getInstance().setScannerExtra(Integer.toString(outPutRecoverable));
		}
		else {
			outPutRecoverable = 3;
			ScannerManager.getInstance().setScannerExtra(Integer.toString(outPutRecoverable));
		}
		ScannerManager.getInstance().setOutputRecoverable(recoverable);
		return ScannerManager.getInstance().getOutputRecoverable() == recoverable;
	}
	/**
	 * 设置前缀符
	 * @param prefix 前缀符(十六进制字符串)
	 * @return true set success; false set failed;
	 */
	public boolean setPrefix(String prefix) {
		// Input is hex text; trimming and upper-casing let " 0d0a " decode like "0D0A" into the
		// two bytes 0x0D 0x0A. A null prefix throws NullPointerException.
		prefix = prefix.trim().toUpperCase();
		String decodedPrefix = hexStr2Str(prefix);
		ScannerManager.getInstance().setScanPrefix(decodedPrefix);
		// Compares the decoded text, not the hex input.
		return ScannerManager.getInstance().getScanPrefix().equals(decodedPrefix);
	}
	/**
	 * 设置前缀符是否可用
	 * @param enable 是否可用，true表示可用
	 * @return true set success; false set failed;
	 */
	public boolean setPrefixEnable(boolean enable) {
		ScannerManager.getInstance().setScanPrefixEnable(enable);
		return ScannerManager.getInstance().getScanPrefixEnable() == enable;
	}
	/**
	 * set suffix
	 * 设置后缀符
	 * @param suffix the suffix word (hex string)
	 * @return true set success; false set failed;
	 */
	public boolean setSuffix(String suffix) {
		suffix = suffix.trim().toUpperCase();
		// Same rules as setPrefix: trimmed, upper-cased hex text, decoded before it is stored;
		// null throws.
		String decodedSuffix = hexStr2Str(suffix);
		ScannerManager.getInstance().setScanSuffix(decodedSuffix);
		return ScannerManager.getInstance().getScanSuffix().equals(decodedSuffix);
	}
	/**
	 * 设置后缀符是否可用
	 * @param enable 后缀符是否可用，true可用
	 * @return true set success; false set failed;
	 */
	public boolean setSuffixEnable(boolean enable) {
		ScannerManager.getInstance().setScanSuffixEnable(enable);
		return ScannerManager.getInstance().getScanSuffixEnable() == enable;
	}
	
	/**
	 * 设置扫描内容替换内容
	 * @param content 替换内容
	 * @return 是否设置成功
	 */
	public boolean setReplaceContent(Map<String, String> content) {
		ScannerManager.getInstance().setReplaceContent(content);
		// Success compares only entry counts, not keys or values; a null map throws
		// NullPointerException.
		return content.size() == ScannerManager.getInstance().getReplaceContent().size();
	}
	/***
	 * activate or disable scanner
	 * @param enable whether enable scanning;
	 * @return enable success or failed
	 */
	public boolean setScanEnable(boolean enable) {
		ScannerManager.getInstance().setScanEnable(enable);
		return ScannerManager.getInstance().getScanEnable() == enable;
	}
	/**
	 * 设置输出字符串的字符集
	 * <p>可用的字符集见ScanSettings.Global.VALUE_SCAN_ENCODE_*</p>
	 * @param charsetType 字符集类型
	 * @see ScanSettings.Global#VALUE_SCAN_ENCODE_AUTO
	 * @see ScanSettings.Global#VALUE_SCAN_ENCODE_UTF_8
	 * @see ScanSettings.Global#VALUE_SCAN_ENCODE_GBK
	 * @see ScanSettings.Global#VALUE_SCAN_ENCODE_ISO_8859_1
	 * @see ScanSettings.Global#VALUE_SCAN_ENCODE_OTHER
	 * @return 是否设置成功
	 */
	public boolean setScanEncode(int charsetType) {
		ScannerManager.getInstance().setScanEncode(charsetType);
		return ScannerManager.getInstance().getScanEncode()== charsetType;
	}
	/**
	 * set scan interval time
	 * @param scanIntervalTime the interval time between two scans
	 * @return enable success or failed
	 */
	public boolean setScanIntervalTime(long scanIntervalTime) {
		ScannerManager.getInstance().setScanTimeInterval(scanIntervalTime);
		return ScannerManager.getInstance().getScanTimeInterval() == scanIntervalTime;
	}
	/**
	 * set scan led prompt enable;
	 * 设置扫描LED提示
	 * @param enable 是否启用，true开启
	 * @return enable success or failed
	 */
	public boolean setScanPromptLEDEnable(boolean enable) {
		ScannerManager.getInstance().setScanLedEnable(enable);
		return ScannerManager.getInstance().getScanLedEnable() == enable;
	}
	/**
	 * set scan prompt vibrate enable;
	 * 设置扫描震动提示
	 * @param enable 是否启用，true表示启用
	 * @return enable success or failed
	 */
	public boolean setScanPromptVibrateEnable(boolean enable) {
		ScannerManager.getInstance().setScanVibrateSupported(enable);
		return ScannerManager.getInstance().isScanVibrateSupported() == enable;
	}
	/**
	 * set timeout in ms for an continue scan;
	 * 设置连续扫描模式的超时时间
	 * @param scanTimeout 超时时间（ms）
	 * @return enable success or failed
	 */
	public boolean setScanTimeout(long scanTimeout) {
		ScannerManager.getInstance().setScanTimeout(scanTimeout);
		return ScannerManager.getInstance().getScanTimeout() == scanTimeout;
	}
	/**
	 * 截取扫描结果的一部分
	 * @param limits [begin, lenght]pair 类型
	 * @return 成功失败
	 */
	public boolean setSubResutLimits(int[] limits) {
		boolean result = true;
		// limits[0] is the start and limits[1] the length; extra elements are ignored. Fewer than
		// two elements fails without changing anything.
		if (limits == null || limits.length < 2) {
			result = false;
		} else {
			ScannerManager.getInstance().setCutStart(limits[0]);
			ScannerManager.getInstance().setCutLegnht(limits[1]);
			// Both values are read back; a mismatch in either gives false.
			if (ScannerManager.getInstance().getCutStart() != limits[0] ||
					ScannerManager.getInstance().getCutLenght() != limits[1]) {
				result = false;
			}
		}
		return result;
	}
	/**
	 * set main, left or right trigger enable;
	 * 设置主键、左侧键或右侧键使能状态
	 * @return successed 
	 */
	public boolean setTriggerEnable(String trigger, boolean on) {
		boolean result = true;
		if (ScanSettings.Global.TRIGGER_MODE_MAIN.equals(trigger)) {
			ScannerManager.getInstance().setTriggerEnable(ScanSettings.Global.TRIGGER_MODE_MAIN, on);
		} else if (ScanSettings.Global.TRIGGER_MODE_LEFT.equals(trigger)) {
			ScannerManager.getInstance().setTriggerEnable(ScanSettings.Global.TRIGGER_MODE_LEFT, on);
		} else if (ScanSettings.Global.TRIGGER_MODE_RIGHT.equals(trigger)) {
			ScannerManager.getInstance().setTriggerEnable(ScanSettings.Global.TRIGGER_MODE_RIGHT, on);
		} else {
			result = false;
		}
		return result;
	}
	/**
	 * set javascript code;
	 * 设置javascript代码
	 */
	public boolean setJScode(String jsCode) {
		// Null is rejected with false. Any other code, even empty, is stored and reported as true
		// without a read-back.
		boolean result = false;
		if (jsCode != null) {
			ScannerManager.getInstance().setJScode(jsCode);
			result = true;
		}
		return result;
	}
	/**
	 * set javascript code enable;
	 * 设置javascript代码启用
	 * @return 是否启用 true表示启用
	 */
	public boolean setJScodeEnable(boolean enable) {
		ScannerManager.getInstance().setJScodeEnable(enable);
		return ScannerManager.getInstance().getJScodeEnable() == enable;
	}
	
    /**
     * Turns each byte of the platform-default encoding into two upper-case hex digits, e.g. "AB"
     * -> "4142".
     */
    public static String str2HexStr(String str)
    {      
        char[] chars = "0123456789ABCDEF".toCharArray();   
        StringBuilder sb = new StringBuilder("");  
        byte[] bs = str.getBytes();   
        int bit;           
        for (int i = 0; i < bs.length; i++)   
        {   
            // Masking before the shift drops the sign-extension bits, so byte -28 (0xE4) gives
            // index 14, not a negative one.
            bit = (bs[i] & 0x0f0) >> 4;   
            sb.append(chars[bit]);   
            bit = bs[i] & 0x0f;   
            sb.append(chars[bit]);        
        }   
        return sb.toString().trim();   
    }   


    public static String hexStr2Str(String hexStr)   
    {   
        String str = "0123456789ABCDEF";   
        char[] hexs = hexStr.toCharArray();   
        // Two hex digits make one byte; an odd trailing digit is dropped, e.g. "414" -> "A".
        // Digits must be 0-9 or upper-case A-F, which setPrefix and setSuffix ensure by
        // upper-casing.
        byte[] bytes = new byte[hexStr.length() / 2];   
        int n;   

        for (int i = 0; i < bytes.length; i++)   
        {   
            n = str.indexOf(hexs[2 * i]) * 16;   
            n += str.indexOf(hexs[2 * i + 1]);   
            bytes[i] = (byte) (n & 0xff);   
        }   
        // Decodes with the platform default charset, the same one str2HexStr encodes with.
        return new String(bytes);   
    } 

}
