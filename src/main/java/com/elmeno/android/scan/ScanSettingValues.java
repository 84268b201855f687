package com.elmeno.android.scan;

/**
 * scan settings key-value pair
 * <p></p>
 * <b>in fact, use <href>ScanSettings.Global</href> is better</b><p>
 * <b>otherwise, user need care of the extra situations for new feature or device invoked</b><p>
 * it used for include value list of scan settings
 * 获取扫描机配置信息，包含变量具体固定值等
 * @see ScanSettings
 */
public class ScanSettingValues {
	//禁用启用方式
	/**
	 * scan disable value;
	 * 禁用
	 */
	public static final int VALUE_SCAN_DISABLE = 0;
	/**
	 * scan enable value.
	 * 启用
	 */
	public static final int VALUE_SCAN_ENABLE = 1;
	//添加换行符
	/**
	 * open auto add new line after result
	 */
	public static final int VALUE_AUTO_NEW_LINE_ON = 1;
	/**
	 * close auto add new line after result
	 */
	public static final int VALUE_AUTO_NEW_LINE_OFF = 0;
	//连续扫描超时时间
	/**
	 * continue scan timeout value;
	 * 连续扫描超时时间
	 */
	public static final String SCAN_TIME_OUT = "scan_time_out";
	/**
	 * default timeout for continue scan mode;
	 * 连续扫描模式的默认超时时间
	 */
	public static final long DEFAULT_SCAN_TIMEOUT = 3000;
	
	//扫描启用禁用
	/**
	 * 设置扫描启用禁用
	 */
	public static final String SCAN_ENABLE = "scan_enable";
	//扫描模式
	/**
	 * 扫描模式
	 */
	public static final String SCAN_MODE = "scan_mode";
	//前缀
	/**
	 * 扫描前缀
	 */
	public static final String PREFIX = "prefix";
	//前缀使能
	/**
	 * 扫描前缀使能
	 */
	public static final String PREFIX_ENABLE = "prefix_enable";
	//后缀使能
	/**
	 * 扫描后缀使能
	 */
	public static final String SUFFIX_ENABLE = "suffix_enable";
	//后缀
	/**
	 * 扫描后缀
	 */
	public static final String SUFFIX = "suffix";
	//扫描效果提示
	/**
	 * 扫描声音提示
	 */
	public static final String SCAN_PROMPT_SOUND = "scan_prompt_sound";
	//振动
	/**
	 * 扫描振动提示
	 */
	public static final String SCAN_PROMPT_VIBRATOR = "scan_prompt_vibrator";
	//led灯
	/**
	 * 扫描led灯
	 */
	public static final String SCAN_PROMPT_LED = "scan_prompt_led";
	//输出模式
	/**
	 * 扫描输出模式
	 */
	public static final String OUT_PUT_MODE = "output_mode";
	// if enable when scan mode is CONTINUE, identify this scan result is a repeat
	// 是否启用重复扫描
	/**
	 * is identify a scan repeat in CONTINUE mode;
	 * 是否启用重复扫描
	 */
	public static final String SCAN_REPEAT_TIMEOUT = "scan_repeat_timeout";
	
	// 默认的重复扫描时间
	/**
	 * the timeout when enable identify repeat scan in CONTINUE mode;
	 * 默认的重复扫描时间
	 */
	public static final long DEFAULT_SCAN_REPEAT_TIMEOUT = 0;
	
	// should prompt a send command name view;
	//应提示发送命令名称视图;
	public static final String SCAN_SHOWSENNCMDVIEWNAME = "scan_showsendcmdname";
	// 应用程序的编码
	/**
	 * encode of application;
	 * 应用程序的编码
	 */
	public static final String SCAN_ENCODE = "scan_encode";
	/**
	 * encoding of UTF-8
	 * 编码UTF-8
     */
	public static final int VALUE_SCAN_ENCODE_UTF_8 = 1;
    /**
	 * encoding of GBK 
	 */
	public static final int VALUE_SCAN_ENCODE_GBK = 2;
	/**
	 * 编码ISO-8859-1
	 */
	public static final int VALUE_SCAN_ENCODE_ISO_8859_1 = 3;
	/**
	 * 编码自动识别
	 */
	public static final int VALUE_SCAN_ENCODE_AUTO = 4;
	/**
	 * 编码其它
	 */
	public static final int VALUE_SCAN_ENCODE_OTHER = 5;
	/**
	 * 字符集其它
	 */
	public static final String SCAN_ENCODE_OTHER = "scan_encode_other";
	/**
	 * 扫描间隔时间
	 */
	public static final String SCAN_INTERVAL_TIME = "scan_interval_time";
	/**
	 * 两次扫描间的最小间隔时间
	 */
	public static final long MIN_SCAN_INTERVAL_TIME = 50;
	/**
	 * 模拟输出字符间隔时间
	 */
	public static final String EMULATE_OUTPUT_INTERVAL_TIME = "emulate_output_interval_time";
	/**
	 * 默认的模拟输出字符间隔时间
	 */
	public static final long DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME = 2;
	/**
	 * 最大的模拟输出字符间隔时间
	 */
	public static final long MAX_EMULATE_OUTPUT_INTERVAL_TIME = 100;
	/**
	 * 数据替换内容
	 */
	public static final String SCAN_RESULT_REPLACE_CONTENT = "scan_result_replace_content";
	/**
	 * 连续扫描模式
	 * 松开键盘自动停止
	 */
	public static final int VALUE_SCAN_MODE_DOWN_UP = 0;
	/**
	 * 连续扫描模式
	 * 松开键盘不会自动停止
	 */
	public static final int VALUE_SCAN_MODE_CONTINUE = 1;
	/**
	 * 连续扫描模式
	 * 超时自动停止
	 */
	public static final int VALUE_SCAN_MODE_TIME_OUT = 2;
	/**
	 * 连续扫描模式
	 * 反应模式
	 */
	public static final int VALUE_SCAN_MODE_REACTION = 3;
	/**
	 * 连续扫描模式
	 * 延迟解码模式
	 */
	public static final int VALUE_SCAN_MODE_DELAYED = 4;
	/**
	 * 禁用后缀
	 */
	public static final int VALUE_SUFFIX_DISABLE = 0;
	/**
	 * 启用后缀
	 */
	public static final int VALUE_SUFFIX_ENABLE = 1;
	/**
	 * 禁用前缀
	 */
	public static final int VALUE_PREFIX_DISABLE = 0;
	/**
	 * 启用前缀
	 */
	public static final int VALUE_PREFIX_ENABLE = 1;
	/**
	 * 构造数据格式的模式选择(用于选择后续各格式化项目控制模式)
	 */
	public static final String DATA_FORMAT_MODE = "data_format_mode";
	/**
	 * 关闭构造数据格式标志(功能性)
	 */
	public static final int VALUE_DATA_FORMAT_MODE_OFF = 0;
	/**
	 * 开启构造数据格式标志(功能性)
	 */
	public static final int VALUE_DATA_FORMAT_MODE_ON = 4;
	/**
	 * 开启构造数据格式标志(功能性)，但无缀格式的不变(兼容不包装的扫描结果)
	 */
	public static final int VALUE_DATA_FORMAT_MODE_ON_PREFIX_SUFFIX = 3;
	/**
	 * 开启构造数据格式标志(功能性)，但必须符合包装格式(否则被过滤掉不显示)
	 */
	public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED = 2;
	/**
	 * 构造数据格式的选择标志(兼容性)
	 * 开启构造数据格式标志(功能性)，但必须符合前后缀包装格式(否则被过滤掉不显示)
	 */
	public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED_PREFIX_SUFFIX = 1;
	/**
	 * 选择已定义的数据格式
	 */
	public static final String DATA_FORMAT_SELECT = "data_format_select";
	/**
	 * 自定义数据格式列表(Json Data Format LIST)
	 */
	public static final String DATA_FORMAT_LIST = "data_format_list";
	/**
	 * 输出填入模式
	 */
	public static final int VALUE_OUT_PUT_MODE_FILLING = 1;
	/**
	 * 输出模拟
	 */
	public static final int VALUE_OUT_PUT_MODE_EMULATE_KEY = 2;
	/**
	 * 输出广播形式
	 */
	public static final int VALUE_OUT_PUT_MODE_BROADCAST = 3;
	/**
	 * 输出API
	 */
	public static final int VALUE_OUT_PUT_MODE_API = 4;
	/**
	 * 输出是否可兼容
	 */
	public static final String OUT_PUT_RECOVERABLE = "out_put_recoverable";
	/**
	 * 输出可兼容
	 */
	public static final int VALUE_OUT_PUT_RECOVERABLE_ON = 1;
	/**
	 * 输出不可兼容
	 */
	public static final int VALUE_OUT_PUT_RECOVERABLE_OFF = 0;
	/**
	 * 扫描结果开启振动提示
	 */
	public static final int VALUE_SCAN_PROMPT_VIBRATOR_ON = 1;
	/**
	 * 扫描结果关闭振动提示
	 */
	public static final int VALUE_SCAN_PROMPT_VIBRATOR_OFF = 0;
	/**
	 * 扫描结果开启LED提示
	 */
	public static final int VALUE_SCAN_PROMPT_LED_ON = 1;
	/**
	 * 扫描结果关闭LED提示
	 */
	public static final int VALUE_SCAN_PROMPT_LED_OFF = 0;
	/**
	 * 扫描结果开启声音提示
	 */
	public static final int VALUE_SCAN_PROMPT_SOUND_ON = 1;
	/**
	 * 扫描结果关闭声音提示
	 */
	public static final int VALUE_SCAN_PROMPT_SOUND_OFF = 0;
	/**
	 * 扫描结果开启换行符追加提示
	 */
	public static final String AUTO_NEW_LINE = "auto_new_line";
	/**
	 * 开启连扫触发，此次键按下时触发
	 */
	public static final String TRIGGER_MODE_MAIN = "trigger_mode_main";
	/**
	 *开启左边侧键触发扫描
	 */
	public static final String TRIGGER_MODE_LEFT = "trigger_mode_left";
	/**
	 * 开启右边侧键触发扫描
	 */
	public static final String TRIGGER_MODE_RIGHT = "trigger_mode_right";
	/**
	 * 开启背部按键触发
	 */
	public static final String TRIGGER_MODE_BACK = "trigger_mode_black";
	/**
	 * trigger mode close;
	 * 连扫触发关闭
	 */
	public static final int VALUE_TRIGGER_OFF = 0;
	/**
	 * trigger mode open;
	 * 开启连扫触发
	 */
	public static final int VALUE_TRIGGER_ON = 1;
	/**
	 * 截取扫描结果的范围
	 */
	public static final String SCAN_TRIM_LIMITS = "scan_trim_limits";
	
	/**
	 * 用户自己的JS脚本
	 */
	public static final String JS_CODE = "js_code";
	/**
	 * Key that switches the JS_CODE script on or off. Its values are VALUE_JS_CODE_DISABLE (0) and
	 * VALUE_JS_CODE_ENABLE (1).
	 */
	public static final String JS_CODE_ENABLE = "js_code_enable";
	/**
	 * 关闭JS脚本
	 */
	public static final int VALUE_JS_CODE_DISABLE = 0;
	/**
	 * 打开JS脚本
	 */
	public static final int VALUE_JS_CODE_ENABLE  = 1;
}
