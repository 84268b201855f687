/*
 * Keeps a barcode scanner's configuration as name/value string rows in a content provider and
 * turns those rows into typed fields. Global holds the provider address, the key names and the
 * value codes, each first looked up by reflection on a ScanSettingValues class and otherwise taken
 * from a built-in fallback, plus static put/get helpers that write and read rows as strings. An
 * instance loads every row into its public fields through initSettings and mirrors them in a
 * static string cache that getCache hands out. A content observer and a boot receiver, both
 * registered by the constructor, call initSettings again, so the fields follow provider changes.
 * The remaining static methods convert replace-content JSON, trim-limit lists and data format
 * lists, and split the selected data format command into DataFormatRuntime objects.
 */
package com.elmeno.android.scan;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanSettings {
	public static final String TAG="ScanSettings";

	/**
	 * Static initializers run in textual order, so mSpecialKeycodesMap exists before the static
	 * block fills it, and every constant is resolved once, when Global is first used.
	 */
	public static final class Global {
		public static final String AUTHORITY="com.elmeno.providers.bcsetting";
		public static final String ID="_id";
		public static final String NAME="name";
		public static final String TABLE_NAME="global";
		public static final String VALUE="value";
		/**
		 * Built from AUTHORITY and TABLE_NAME; every query, insert and observer registration in
		 * this code uses this single URI.
		 */
		public static final Uri CONTENT_URI=Uri.parse("content://"+AUTHORITY+"/"+TABLE_NAME);
		/**
		 * Maps a character code to the Android key code sent for it; filled in the static block
		 * and read only by getSpecialKeyEvents.
		 */
		private static final HashMap<Integer,Integer> mSpecialKeycodesMap=new HashMap<Integer,Integer>();
		/**
		 * Each key name is read from the same-named field of ScanSettingValues; if that class or
		 * field is absent, the second argument is used, so SCAN_ENABLE becomes "scan_enable".
		 */
		public static final String SCAN_ENABLE=getStringFieldValue("SCAN_ENABLE","scan_enable");
		public static final String OUT_PUT_MODE=getStringFieldValue("OUT_PUT_MODE","output_mode");
		public static final String SCAN_MODE=getStringFieldValue("SCAN_MODE","scan_mode");
		public static final String TRIGGER_MODE_MAIN=getStringFieldValue("TRIGGER_MODE_MAIN","trigger_mode_main");
		public static final String TRIGGER_MODE_LEFT=getStringFieldValue("TRIGGER_MODE_LEFT","trigger_mode_left");
		public static final String TRIGGER_MODE_RIGHT=getStringFieldValue("TRIGGER_MODE_RIGHT","trigger_mode_right");
		public static final String TRIGGER_MODE_BACK=getStringFieldValue("TRIGGER_MODE_BACK","trigger_mode_back");
		public static final String PREFIX_ENABLE=getStringFieldValue("PREFIX_ENABLE","prefix_enable");
		public static final String SUFFIX_ENABLE=getStringFieldValue("SUFFIX_ENABLE","suffix_enable");
		public static final String PREFIX=getStringFieldValue("PREFIX","prefix");
		public static final String SUFFIX=getStringFieldValue("SUFFIX","suffix");
		public static final String SCAN_PROMPT_SOUND=getStringFieldValue("SCAN_PROMPT_SOUND","scan_prompt_sound");
		public static final String SCAN_PROMPT_VIBRATOR=getStringFieldValue("SCAN_PROMPT_VIBRATOR","scan_prompt_vibrator");
		public static final String SCAN_PROMPT_LED=getStringFieldValue("SCAN_PROMPT_LED","scan_prompt_led");
		public static final String SCAN_TIME_OUT=getStringFieldValue("SCAN_TIME_OUT","scan_time_out");
		public static final String SCAN_INTERVAL_TIME=getStringFieldValue("SCAN_INTERVAL_TIME","scan_interval_time");
		public static final String AUTO_NEW_LINE=getStringFieldValue("AUTO_NEW_LINE","auto_new_line");
		public static final String SCAN_ENCODE=getStringFieldValue("SCAN_ENCODE","scan_encode");
		public static final String SCAN_ENCODE_OTHER=getStringFieldValue("SCAN_ENCODE_OTHER","scan_encode_other");
		public static final String SCAN_RESULT_REPLACE_CONTENT=getStringFieldValue("SCAN_RESULT_REPLACE_CONTENT","scan_result_replace_content");
		public static final String SCAN_TRIM_LIMITS=getStringFieldValue("SCAN_TRIM_LIMITS","scan_trim_limits");
		public static final String SCAN_SHOWSENNCMDVIEWNAME=getStringFieldValue("SCAN_SHOWSENNCMDVIEWNAME","scan_showsendcmdname");
		public static final String OUT_PUT_RECOVERABLE=getStringFieldValue("OUT_PUT_RECOVERABLE","out_put_recoverable");
		public static final String EMULATE_OUTPUT_INTERVAL_TIME=getStringFieldValue("EMULATE_OUTPUT_INTERVAL_TIME","emulate_output_interval_time");
		public static final String SCAN_REPEAT_TIMEOUT=getStringFieldValue("SCAN_REPEAT_TIMEOUT","scan_repeat_timeout");
		public static final String DATA_FORMAT_MODE=getStringFieldValue("DATA_FORMAT_MODE","data_format_mode");
		public static final String DATA_FORMAT_SELECT=getStringFieldValue("DATA_FORMAT_SELECT","data_format_select");
		public static final String DATA_FORMAT_LIST=getStringFieldValue("DATA_FORMAT_LIST","data_format_list");
		public static final String JS_CODE=getStringFieldValue("JS_CODE","js_code");
		public static final String JS_CODE_ENABLE=getStringFieldValue("JS_CODE_ENABLE","js_code_enable");
		/**
		 * Value codes use the same lookup; without ScanSettingValues, for example,
		 * VALUE_OUT_PUT_MODE_FILLING is 3 and VALUE_OUT_PUT_MODE_BROADCAST is 2.
		 */
		public static final int VALUE_OUT_PUT_MODE_FILLING=getIntFieldValue("VALUE_OUT_PUT_MODE_FILLING", 3);
		public static final int VALUE_OUT_PUT_MODE_EMULATE_KEY=getIntFieldValue("VALUE_OUT_PUT_MODE_EMULATE_KEY", 1);
		public static final int VALUE_OUT_PUT_MODE_BROADCAST=getIntFieldValue("VALUE_OUT_PUT_MODE_BROADCAST", 2);
		public static final int VALUE_OUT_PUT_MODE_API=getIntFieldValue("VALUE_OUT_PUT_MODE_API", 4);
		public static final int VALUE_OUT_PUT_RECOVERABLE_ON=getIntFieldValue("VALUE_OUT_PUT_RECOVERABLE_ON", 1);
		public static final int VALUE_OUT_PUT_RECOVERABLE_OFF=getIntFieldValue("VALUE_OUT_PUT_RECOVERABLE_OFF", 0);
		public static final int VALUE_SCAN_MODE_DOWN_UP=getIntFieldValue("VALUE_SCAN_MODE_DOWN_UP", 1);
		public static final int VALUE_SCAN_MODE_CONTINUE=getIntFieldValue("VALUE_SCAN_MODE_CONTINUE", 3);
		public static final int VALUE_SCAN_MODE_TIME_OUT=getIntFieldValue("VALUE_SCAN_MODE_TIME_OUT", 2);
		public static final int VALUE_SCAN_MODE_REACTION=getIntFieldValue("VALUE_SCAN_MODE_REACTION", 3);
		public static final int VALUE_SCAN_MODE_DELAYED=getIntFieldValue("VALUE_SCAN_MODE_DELAYED", 4);
		public static final int VALUE_TRIGGER_ON=getIntFieldValue("VALUE_TRIGGER_ON", 1);
		public static final int VALUE_TRIGGER_OFF=getIntFieldValue("VALUE_TRIGGER_OFF", 0);
		public static final int VALUE_SCAN_PROMPT_SOUND_ON=getIntFieldValue("VALUE_SCAN_PROMPT_SOUND_ON", 1);
		public static final int VALUE_SCAN_PROMPT_SOUND_OFF=getIntFieldValue("VALUE_SCAN_PROMPT_SOUND_OFF", 0);
		public static final int VALUE_SCAN_PROMPT_VIBRATOR_ON=getIntFieldValue("VALUE_SCAN_PROMPT_VIBRATOR_ON", 1);
		public static final int VALUE_SCAN_PROMPT_VIBRATOR_OFF=getIntFieldValue("VALUE_SCAN_PROMPT_VIBRATOR_OFF", 0);
		public static final int VALUE_SCAN_PROMPT_LED_ON=getIntFieldValue("VALUE_SCAN_PROMPT_LED_ON", 1);
		public static final int VALUE_SCAN_PROMPT_LED_OFF=getIntFieldValue("VALUE_SCAN_PROMPT_LED_OFF", 0);
		/**
		 * Long limits and defaults resolve the same way; without the values class,
		 * MIN_SCAN_INTERVAL_TIME is 50 and DEFAULT_SCAN_TIMEOUT is 3000.
		 */
		public static final long MIN_SCAN_INTERVAL_TIME=getLongFieldValue("MIN_SCAN_INTERVAL_TIME", 50);
		public static final long DEFAULT_SCAN_TIMEOUT=getLongFieldValue("DEFAULT_SCAN_TIMEOUT", 3000);
		public static final long DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME=getLongFieldValue("DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME", 2);
		public static final long MAX_EMULATE_OUTPUT_INTERVAL_TIME=getLongFieldValue("MAX_EMULATE_OUTPUT_INTERVAL_TIME", 100);
		public static final long DEFAULT_SCAN_REPEAT_TIMEOUT=getLongFieldValue("DEFAULT_SCAN_REPEAT_TIMEOUT", 0);
		public static final int VALUE_SCAN_ENABLE=getIntFieldValue("VALUE_SCAN_ENABLE", 1);
		public static final int VALUE_SCAN_DISABLE=getIntFieldValue("VALUE_SCAN_DISABLE", 0);
		public static final int VALUE_PREFIX_ENABLE=getIntFieldValue("VALUE_PREFIX_ENABLE", 1);
		public static final int VALUE_PREFIX_DISABLE=getIntFieldValue("VALUE_PREFIX_DISABLE", 0);
		public static final int VALUE_SUFFIX_ENABLE=getIntFieldValue("VALUE_SUFFIX_ENABLE", 1);
		public static final int VALUE_SUFFIX_DISABLE=getIntFieldValue("VALUE_SUFFIX_DISABLE", 0);
		public static final int VALUE_AUTO_NEW_LINE_ON=getIntFieldValue("VALUE_AUTO_NEW_LINE_ON", 1);
		public static final int VALUE_AUTO_NEW_LINE_OFF=getIntFieldValue("VALUE_AUTO_NEW_LINE_OFF", 0);
		public static final int VALUE_SCAN_ENCODE_UTF_8=getIntFieldValue("VALUE_SCAN_ENCODE_UTF_8", 1);
		public static final int VALUE_SCAN_ENCODE_GBK=getIntFieldValue("VALUE_SCAN_ENCODE_GBK", 2);
		public static final int VALUE_SCAN_ENCODE_ISO_8859_1=getIntFieldValue("VALUE_SCAN_ENCODE_ISO_8859_1", 3);
		public static final int VALUE_SCAN_ENCODE_AUTO=getIntFieldValue("VALUE_SCAN_ENCODE_AUTO",4);
		public static final int VALUE_SCAN_ENCODE_OTHER=getIntFieldValue("VALUE_SCAN_ENCODE_OTHER",5);
		public static final int VALUE_DATA_FORMAT_MODE_OFF=getIntFieldValue("VALUE_DATA_FORMAT_MODE_OFF",0);
		public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED_PREFIX_SUFFIX=getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON_REQUIRED_PREFIX_SUFFIX",1);
		public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED=getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON_REQUIRED",2);
		public static final int VALUE_DATA_FORMAT_MODE_ON_PREFIX_SUFFIX=getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON_PREFIX_SUFFIX",3);
		public static final int VALUE_DATA_FORMAT_MODE_ON = getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON",4);
		public static final int VALUE_JS_CODE_ENABLE=getIntFieldValue("VALUE_JS_CODE_ENABLE",1);
		public static final int VALUE_JS_CODE_DISABLE=getIntFieldValue("VALUE_JS_CODE_DISABLE",0);

		/**
		 * Loads the class by name on every call and reads the static field; any exception, such as
		 * a missing class, a missing field or a type that cannot widen to int, silently keeps
		 * default_value.
		 */
		private static int getIntFieldValue(String key,int default_value){
			try{
				Class<?> values_class=Class.forName("com.elmeno.android.scan.ScanSettingValues");
				Field field=values_class.getDeclaredField(key);
				// For a static field the object argument is ignored, so passing the Class object
				// here still reads the class-level value.
				default_value=field.getInt(values_class);
			}catch(Exception e){
			}
			return default_value;
		}

		/**
		 * Works like getIntFieldValue, except that each failure is logged, so a missing values
		 * class logs one warning per long constant.
		 */
		private static long getLongFieldValue(String key,long default_value){
			try{
				Class<?> values_class=Class.forName("com.elmeno.android.scan.ScanSettingValues");
				Field field=values_class.getDeclaredField(key);
				default_value=field.getLong(values_class);
			}catch(Exception e){
				Log.w("TAG", e);
			}
			return default_value;
		}

		/**
		 * Returns the static field cast to String; a non-String field throws ClassCastException,
		 * which is caught and yields default_value.
		 */
		private static String getStringFieldValue(String key,String default_value){
			try{
				Class<?> values_class=Class.forName("com.elmeno.android.scan.ScanSettingValues");
				Field field=values_class.getDeclaredField(key);
				// A field that exists but holds null returns null here, not default_value.
				return (String) field.get(key);
			}catch(Exception e){
				return default_value;
			}
		}

		static{
			
			// Codes 7 and 13 both produce ENTER, and 10 produces DPAD_DOWN; character codes with
			// no entry, such as 11 or 20, produce no key events.
			mSpecialKeycodesMap.put(7, KeyEvent.KEYCODE_ENTER);
			mSpecialKeycodesMap.put(13, KeyEvent.KEYCODE_ENTER);
			mSpecialKeycodesMap.put(8, KeyEvent.KEYCODE_DPAD_LEFT);
			mSpecialKeycodesMap.put(9, KeyEvent.KEYCODE_TAB);
			mSpecialKeycodesMap.put(10, KeyEvent.KEYCODE_DPAD_DOWN);
			mSpecialKeycodesMap.put(12, KeyEvent.KEYCODE_FORWARD_DEL);
			mSpecialKeycodesMap.put(14, KeyEvent.KEYCODE_INSERT);
			mSpecialKeycodesMap.put(15, KeyEvent.KEYCODE_ESCAPE);
			mSpecialKeycodesMap.put(16, KeyEvent.KEYCODE_F11);
			mSpecialKeycodesMap.put(17, KeyEvent.KEYCODE_HOME);
			mSpecialKeycodesMap.put(18, KeyEvent.KEYCODE_SYSRQ);
			mSpecialKeycodesMap.put(19, KeyEvent.KEYCODE_DEL);
			mSpecialKeycodesMap.put(21, KeyEvent.KEYCODE_F12);
			mSpecialKeycodesMap.put(22, KeyEvent.KEYCODE_F1);
			mSpecialKeycodesMap.put(23, KeyEvent.KEYCODE_F2);
			mSpecialKeycodesMap.put(24, KeyEvent.KEYCODE_F3);
			mSpecialKeycodesMap.put(25, KeyEvent.KEYCODE_F4);
			mSpecialKeycodesMap.put(26, KeyEvent.KEYCODE_F5);
			mSpecialKeycodesMap.put(27, KeyEvent.KEYCODE_F6);
			mSpecialKeycodesMap.put(28, KeyEvent.KEYCODE_F7);
			mSpecialKeycodesMap.put(29, KeyEvent.KEYCODE_F8);
			mSpecialKeycodesMap.put(30, KeyEvent.KEYCODE_F9);
			mSpecialKeycodesMap.put(31, KeyEvent.KEYCODE_F10);
		}

		/**
		 * update an global value with an key. If you want to set a new global,you should use this API.
		 * @param resolver
		 * @param key
		 * @param value
		 * @return if put success,return true,otherwise return false.
		 */
		public static boolean putString(ContentResolver resolver,String key,String value){
			// For PREFIX and SUFFIX, a non-empty value of odd length gets a leading "0" so that
			// the stored length is even, e.g. "ABC" is stored as "0ABC"; null and empty values
			// pass through unchanged.
			if(PREFIX.equals(key)){
				if(!TextUtils.isEmpty(value)){
					if((value.length()&0x01)!=0){
						value="0"+value;
					}	
				}
			}
			if(SUFFIX.equals(key)){
				if(!TextUtils.isEmpty(value)){
					if((value.length()&0x01)!=0){
						value="0"+value;
					}	
				}
			}
			// The name and value go to the provider as one insert, and success is judged only by a
			// non-null returned Uri.
			try{
				ContentValues values=new ContentValues();
				values.put(NAME, key);
				values.put(VALUE, value);
				// Only SQLException is caught below; any other runtime exception, for example from
				// a null resolver, reaches the caller.
				if(resolver.insert(CONTENT_URI, values)!=null){
					return true;
				}
			}catch(SQLException e){
				Log.w("ScanSettings", "Can't set key " + key + " in " + CONTENT_URI, e);
			}
			return false;
		}



		/**
		 * Stores the decimal text of value; unlike putString, any exception is caught here, so
		 * every failure becomes false.
		 */
		public static boolean putInt(ContentResolver resolver,String name, int value) {
			try{
				return putString(resolver, name, String.valueOf(value));
			}catch(Exception e){
				Log.w("ScanSettings", "Can't set key " + name + " in " + CONTENT_URI, e);
				return false;
			}
		}

		/**
		 * Same as putInt for long values, e.g. 3000 is stored as "3000".
		 */
		public static boolean putLong(ContentResolver resolver,String name, long value) {
			try{
				return putString(resolver, name, String.valueOf(value));
			}catch(Exception e){
				Log.w("ScanSettings", "Can't set key " + name + " in " + CONTENT_URI, e);
				return false;
			}
		}

		/**
		 * Query value by key. 
		 */
		public static String getString(ContentResolver resolver, String key, String defaultValue) {
			// This key returns "-1" without querying the provider or touching the cache; key must
			// not be null, since this check sits outside the try.
			if(key.equals("scan_trigger_settings_shown")){
				return "-1";
			}
			Cursor c = null;
			try {
				String[] projection = new String[] { ID ,NAME,VALUE };
				String selection = NAME + "=?";
				String[] selectionArgs = new String[] { key };
				// Selects rows whose name equals key; when several match, only the first row the
				// cursor returns is used.
				c = resolver.query(CONTENT_URI, projection, selection, selectionArgs, null);
				String value=null;
				if(c!=null&&c.getCount()>0){
					int valueColumn=c.getColumnIndex(VALUE);
					if(c.moveToNext()){
						value=c.getString(valueColumn);
					}
				}
				// A missing row, a null value and an empty string all return defaultValue and
				// leave the cache unchanged.
				if(TextUtils.isEmpty(value)){
					return defaultValue;
				}
				// Every successful read also refreshes the shared static cache, so direct Global
				// reads update what getCache returns.
				mCache.put(key, value);
				return value;
			} catch (Exception e) {
				Log.w("ScanSettings", "query"+key+" in "+CONTENT_URI+" failed!",e);
			}finally{
				// The cursor is closed on every path, and an exception from close is ignored so
				// that it cannot replace the result.
				if(c!=null){
					try{
						c.close();
					}catch(Exception e){}
				}
			}
			return defaultValue;
		}

		/**
		 * Passes null as the string default so that a missing row keeps defaultValue; text that is
		 * not an int, such as "abc", is logged and also yields defaultValue.
		 */
		public static int getInt(ContentResolver resolver, String key, int defaultValue) {
			try{
				String sValue=getString(resolver, key, null);
				if(sValue!=null){
					// defaultValue is reused as the result, so it is overwritten only after a
					// successful parse.
					defaultValue = Integer.parseInt(sValue);
				}
			}catch(Exception e){
				Log.w("ScanSettings", "query"+key+" in "+CONTENT_URI+" failed!",e);
			}
			return defaultValue;
		}

		/**
		 * Same flow as getInt using Long.parseLong, e.g. a stored "3000" returns 3000.
		 */
		public static long getLong(ContentResolver resolver, String key, long defaultValue) {
			try{
				String sValue=getString(resolver, key, null);
				if(sValue!=null){
					defaultValue = Long.parseLong(sValue);
				}
			}catch(Exception e){
				Log.w("ScanSettings", "query"+key+" in "+CONTENT_URI+" failed!",e);
			}
			return defaultValue;
		}

		/**
		 * Returns a key-down and key-up pair for a mapped character and null otherwise; for
		 * example '\t' (9) returns TAB down followed by TAB up.
		 */
		public static KeyEvent[] getSpecialKeyEvents(char ch){
			int i_ch=ch;
			KeyEvent[] events=null;
			if(mSpecialKeycodesMap.containsKey(i_ch)){
				int keycode=mSpecialKeycodesMap.get(i_ch);
				// Built with only an action and a key code, then passed through copyKeyEvent to
				// receive timestamps, a keyboard source and the system flag.
				KeyEvent pEvent_down=new KeyEvent(KeyEvent.ACTION_DOWN, keycode);
				KeyEvent pEvent_up=new KeyEvent(KeyEvent.ACTION_UP, keycode);
				pEvent_down=copyKeyEvent(pEvent_down);
				pEvent_up=copyKeyEvent(pEvent_up);
				events=new KeyEvent[]{pEvent_down,pEvent_up};

			}
			return events;
		}

		/**
		 * Rebuilds the event field by field so that gaps can be filled in; the input event is
		 * never modified.
		 */
		public static KeyEvent copyKeyEvent(KeyEvent event){
			long downTime=event.getDownTime();
			long eventTime=event.getEventTime();
			int action=event.getAction();
			int code=event.getKeyCode();
			int repeatCount=event.getRepeatCount();
			int metaState=event.getMetaState();
			int deviceId=event.getDeviceId();
			int scancode=event.getScanCode();
			int source=event.getSource();
			int flags=event.getFlags();
			// An unknown source becomes keyboard, so the new event always carries a concrete
			// source.
			if(source==InputDevice.SOURCE_UNKNOWN){
				source=InputDevice.SOURCE_KEYBOARD;
			}
			// A zero event time takes the current uptime, and a zero down time then copies the
			// event time, so the down time is never later than the event time.
			if(eventTime==0)eventTime=SystemClock.uptimeMillis();
			if(downTime==0)downTime=eventTime;
			// FLAG_FROM_SYSTEM is ORed into the existing flags, so flags already set are kept.
			return new KeyEvent(downTime, eventTime, action, code, repeatCount, metaState, deviceId, scancode, flags|KeyEvent.FLAG_FROM_SYSTEM,source);
		}
	}

	/**
	 * Used by initSettings when no format list is stored: four named formats, all with empty
	 * commands.
	 */
	private static final String VALUE_DATA_FORMAT_LIST_INIT_DEFAULT = "[{\"name\":\"Data Format 0\",\"command\":\"\"},"
			+ "{\"name\":\"Data Format 1\",\"command\":\"\"},"
			+ "{\"name\":\"Data Format 2\",\"command\":\"\"},"
			+ "{\"name\":\"Data Format 3\",\"command\":\"\"}]";

	/**
	 * Names the first default format, whose command is empty, so with both defaults in place
	 * getDataFormatRuntimes receives "" and mDataFormatRuntimes stays null.
	 */
	private static final String VALUE_DATA_FORMAT_SELECT_INIT_DEFAULT = "Data Format 0";

	/**
	 * Static, so every instance shares it; keys are setting names and values are their string
	 * forms, written by initSettings and by each successful Global.getString.
	 */
	private static HashMap<String,String> mCache=new HashMap<String, String>();
	/**
	 * These initial values last only until initSettings runs, and several differ from the
	 * fallbacks it uses: output mode starts as BROADCAST (2) but reloads as FILLING (3), scan mode
	 * starts as DOWN_UP but falls back to TIME_OUT, and encode starts as UTF_8 but falls back to
	 * GBK.
	 */
	public boolean mScanEnable=true;
	public int mOutputMode=Global.VALUE_OUT_PUT_MODE_BROADCAST;
	public int mScanMode=Global.VALUE_SCAN_MODE_DOWN_UP;
	public long mScanTimeOut=Global.DEFAULT_SCAN_TIMEOUT;
	public long mScanIntervalTime=Global.MIN_SCAN_INTERVAL_TIME;
	public boolean mTriggerModeMain=true;
	public boolean mTriggerModeLeft=true;
	public boolean mTriggerModeRight=true;
	public boolean mTriggerModeBack=true;
	public boolean mPrefixEnable=false;
	public boolean mSuffixEnable=false;
	public String mPrefix=null;
	public String mSuffix=null;
	public boolean mLedTip=true;
	public boolean mAutoNewLine=false;
	public boolean mScanPromptSound=true;
	public boolean mScanPromptVibrate=false;
	public int mScanEncode=Global.VALUE_SCAN_ENCODE_UTF_8;
	public String mScanEncodeOther = "";

	/**Multiple replacement content, each entry is "origin-replace".
	 */
	public String[] mResultReplaceContent;

	/**
	 * Positions parsed by parseTrimLimits; null when no limits are stored.
	 */
	public int[] mResultTrimLimits;
	public boolean mOutputRecoverable=false;
	public long mEmulateOutputIntervalTime=Global.DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME;
	public long mScanRepeatTimeout=Global.DEFAULT_SCAN_REPEAT_TIMEOUT;

	/**
	 * DATA FORMAT MODE
	 */
	public volatile int mDataFormatMode = Global.VALUE_DATA_FORMAT_MODE_OFF;

	/**
	 * Runtimes parsed from the command of the selected data format.
	 */
	public volatile List<DataFormatRuntime> mDataFormatRuntimes = null;

	/**
	 * Raw text of the JS_CODE row, or null when it is missing or empty; mJScodeEnable is true only
	 * when JS_CODE_ENABLE equals VALUE_JS_CODE_ENABLE.
	 */
	public String mJScode = null;
	public boolean mJScodeEnable=false;

	/**
	 * Source of the ContentResolver for every read and write, and the context the boot receiver is
	 * registered on.
	 */
	private Context mContext;
	/**
	 * Set by each constructor call; getCache loads settings through this instance, so one must
	 * exist before the first getCache on an empty cache.
	 */
	private static ScanSettings mInstance;

	/**
	 * Registers the change observer and the boot receiver, and makes this the instance that getCache
	 * reloads through; the last constructed instance wins. No settings are loaded until
	 * initSettings or getCache runs.
	 */
	public ScanSettings(Context context){
		mContext=context;
		registerObserver();
		// mBootReceiver is an instance field initializer, which runs before this constructor body,
		// so it is already set when registered here.
		registerBootCompleteReceiver();
		// Assigned after both registrations, so a change notification that arrives earlier still
		// reloads through its own instance.
		mInstance=this;
	}

	/**
	 * Detect database can work right or not.
	 * @return return true means database is working.
	 */
	public boolean isProviderReady(){
		// Writes a real row named "test" with value "1" as its probe; the result is true only when
		// the insert returns a Uri.
		return Global.putInt(mContext.getContentResolver(), "test", 1);
	}

	/**
	 * Synchronized on the instance, so observer and boot reloads cannot run through this method at
	 * the same time; each on/off setting becomes true only when it equals its ON or ENABLE code,
	 * so a stored 5 for a trigger gives false.
	 */
	public synchronized void initSettings(){
		int iScanEnable=Global.getInt(mContext.getContentResolver(), Global.SCAN_ENABLE, Global.VALUE_SCAN_ENABLE);
		mCache.put(Global.SCAN_ENABLE, String.valueOf(iScanEnable));
		mScanEnable=iScanEnable==Global.VALUE_SCAN_ENABLE;
		// The FILLING fallback applies only when the row is missing, empty or not a number.
		int default_outputmode=Global.VALUE_OUT_PUT_MODE_FILLING;
		mOutputMode=Global.getInt(mContext.getContentResolver(), Global.OUT_PUT_MODE, default_outputmode);
		int default_scanMode=Global.VALUE_SCAN_MODE_TIME_OUT;
		mScanMode=Global.getInt(mContext.getContentResolver(), Global.SCAN_MODE, default_scanMode);
		long default_TimeOut=Global.DEFAULT_SCAN_TIMEOUT;
		mScanTimeOut=Global.getLong(mContext.getContentResolver(), Global.SCAN_TIME_OUT, default_TimeOut);
		mScanIntervalTime=Global.getLong(mContext.getContentResolver(), Global.SCAN_INTERVAL_TIME, Global.MIN_SCAN_INTERVAL_TIME);
		
		// GBK (2) is the fallback here, although the field starts as UTF_8.
		int default_encode=Global.VALUE_SCAN_ENCODE_GBK;
		mScanEncode=Global.getInt(mContext.getContentResolver(), Global.SCAN_ENCODE,default_encode);
		// The cache stores the resolved int, which is the fallback when no row exists, so after
		// loading the cache holds a value for every trigger key.
		int trigger=Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_MAIN, Global.VALUE_TRIGGER_ON);
		mCache.put(Global.TRIGGER_MODE_MAIN, String.valueOf(trigger));
		if(trigger==Global.VALUE_TRIGGER_ON){
			mTriggerModeMain=true;
		}else{
			mTriggerModeMain=false;
		}

		trigger=Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_LEFT, Global.VALUE_TRIGGER_ON);
		mCache.put(Global.TRIGGER_MODE_LEFT, String.valueOf(trigger));
		if(trigger==Global.VALUE_TRIGGER_ON){
			mTriggerModeLeft=true;
		}else{
			mTriggerModeLeft=false;
		}

		trigger=Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_RIGHT, Global.VALUE_TRIGGER_ON);
		mCache.put(Global.TRIGGER_MODE_RIGHT, String.valueOf(trigger));
		if(trigger==Global.VALUE_TRIGGER_ON){
			mTriggerModeRight=true;
		}else{
			mTriggerModeRight=false;
		}

		trigger=Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_BACK, Global.VALUE_TRIGGER_ON);
		mCache.put(Global.TRIGGER_MODE_BACK, String.valueOf(trigger));
		if(trigger==Global.VALUE_TRIGGER_ON){
			mTriggerModeBack=true;
		}else{
			mTriggerModeBack=false;
		}

		int defaultPrefixEnable=Global.VALUE_PREFIX_ENABLE;
		final int iPrefixEnable=Global.getInt(mContext.getContentResolver(), Global.PREFIX_ENABLE, defaultPrefixEnable);
		mCache.put(Global.PREFIX_ENABLE, String.valueOf(iPrefixEnable));
		mPrefixEnable=iPrefixEnable==Global.VALUE_PREFIX_ENABLE;

		int defaultSuffixEnable=Global.VALUE_SUFFIX_ENABLE;
		final int iSuffixEnable=Global.getInt(mContext.getContentResolver(), Global.SUFFIX_ENABLE, defaultSuffixEnable);
		mCache.put(Global.SUFFIX_ENABLE, String.valueOf(iSuffixEnable));
		mSuffixEnable=iSuffixEnable==Global.VALUE_SUFFIX_ENABLE;

		// Returned exactly as stored, including any leading "0" added by putString; null when the
		// row is missing or empty.
		mPrefix=Global.getString(mContext.getContentResolver(), Global.PREFIX,null);
		mSuffix=Global.getString(mContext.getContentResolver(), Global.SUFFIX,null);

		int sound=Global.getInt(mContext.getContentResolver(), Global.SCAN_PROMPT_SOUND, Global.VALUE_SCAN_PROMPT_SOUND_ON);
		mCache.put(Global.SCAN_PROMPT_SOUND, String.valueOf(sound));
		if(sound==Global.VALUE_SCAN_PROMPT_SOUND_ON){
			mScanPromptSound=true;
		}else{
			mScanPromptSound=false;
		}

		int defaultVibrator=Global.VALUE_SCAN_PROMPT_VIBRATOR_ON;
		int vibrate=Global.getInt(mContext.getContentResolver(), Global.SCAN_PROMPT_VIBRATOR, defaultVibrator);
		mCache.put(Global.SCAN_PROMPT_VIBRATOR, String.valueOf(vibrate));
		if(vibrate==Global.VALUE_SCAN_PROMPT_VIBRATOR_ON){
			mScanPromptVibrate=true;
		}else{
			mScanPromptVibrate=false;
		}

		// LED falls back to OFF, so mLedTip, which starts as true, becomes false when no row
		// exists.
		int defaultLed=Global.VALUE_SCAN_PROMPT_LED_OFF;
		int iLedTip=Global.getInt(mContext.getContentResolver(), Global.SCAN_PROMPT_LED, defaultLed);
		mCache.put(Global.SCAN_PROMPT_LED, String.valueOf(iLedTip));
		mLedTip=iLedTip==Global.VALUE_SCAN_PROMPT_LED_ON;

		int iAutoNewLine=Global.getInt(mContext.getContentResolver(), Global.AUTO_NEW_LINE, Global.VALUE_AUTO_NEW_LINE_OFF);
		mCache.put(Global.AUTO_NEW_LINE, String.valueOf(iAutoNewLine));
		mAutoNewLine=iAutoNewLine==Global.VALUE_AUTO_NEW_LINE_ON;

		// The raw JSON goes into the cache and the parsed "origin-replace" array goes into the
		// field; a parse failure leaves the field null.
		String sReplaceContent = Global.getString(mContext.getContentResolver(), Global.SCAN_RESULT_REPLACE_CONTENT, null);
		mResultReplaceContent = parseReplaceContentToArray(sReplaceContent);
		String sTrimLimits=Global.getString(mContext.getContentResolver(), Global.SCAN_TRIM_LIMITS, null);
		mResultTrimLimits=parseTrimLimits(sTrimLimits);


		// Read only so that it can be cached; no field holds it.
		String sShowViewName = Global.getString(mContext.getContentResolver(), Global.SCAN_SHOWSENNCMDVIEWNAME, null);

		// Stored as a 0/1 code and compared with VALUE_OUT_PUT_RECOVERABLE_ON; the raw int, not
		// the boolean, is cached further down.
		int iOutputRecoverable = Global.getInt(mContext.getContentResolver(), Global.OUT_PUT_RECOVERABLE, Global.VALUE_OUT_PUT_RECOVERABLE_OFF);
		mOutputRecoverable = iOutputRecoverable == Global.VALUE_OUT_PUT_RECOVERABLE_ON;
		mEmulateOutputIntervalTime =  Global.getLong(mContext.getContentResolver(), Global.EMULATE_OUTPUT_INTERVAL_TIME, Global.DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME);
		mScanRepeatTimeout=Global.getLong(mContext.getContentResolver(), Global.SCAN_REPEAT_TIMEOUT,Global.DEFAULT_SCAN_REPEAT_TIMEOUT );

		// DATA FORMAT SETTING
		final int dataFormatMode=Global.getInt(mContext.getContentResolver(), Global.DATA_FORMAT_MODE,
				Global.VALUE_DATA_FORMAT_MODE_OFF);
		// Cleared before parsing, so a missing list, an unknown selection or a malformed command
		// leaves null rather than the previous runtimes.
		mDataFormatMode = dataFormatMode;
		mDataFormatRuntimes = null;
		String dataFormatsJsonArrayStr = Global.getString(mContext.getContentResolver(),
				Global.DATA_FORMAT_LIST,VALUE_DATA_FORMAT_LIST_INIT_DEFAULT);
		String selectName = Global.getString(mContext.getContentResolver(),
				Global.DATA_FORMAT_SELECT,VALUE_DATA_FORMAT_SELECT_INIT_DEFAULT);
		// Both strings fall back to non-empty defaults, so this check fails only when the defaults
		// themselves are replaced by stored values that are empty.
		if (null != dataFormatsJsonArrayStr && null != selectName && !dataFormatsJsonArrayStr.isEmpty()
				&& !selectName.isEmpty()) {
			Map<String, String> dataFormats = dataFormatsJsonToMap(dataFormatsJsonArrayStr);
			if (null != dataFormats) {
				// The selection is matched by format name; a name absent from the list gives null,
				// and no runtimes are built.
				String selectCommand = dataFormats.get(selectName);
				if (null != selectCommand) {
					mDataFormatRuntimes = getDataFormatRuntimes(selectCommand);
				}
			}
		}

		final int defaultJScodeEnable=Global.VALUE_JS_CODE_DISABLE;
		final int iJScodeEnable=Global.getInt(mContext.getContentResolver(), Global.JS_CODE_ENABLE,defaultJScodeEnable);
		mCache.put(Global.JS_CODE_ENABLE, String.valueOf(iJScodeEnable));
		mJScodeEnable=iJScodeEnable==Global.VALUE_JS_CODE_ENABLE;
		mJScode=Global.getString(mContext.getContentResolver(),Global.JS_CODE,null);

		// update cache settings.
		mCache.put(Global.OUT_PUT_MODE, String.valueOf(mOutputMode));
		// Runs after all fields are set, so the cache ends up non-empty and getCache does not
		// reload again; PREFIX, SUFFIX and JS_CODE may be stored as null values.
		mCache.put(Global.SCAN_MODE, String.valueOf(mScanMode));
		mCache.put(Global.SCAN_TIME_OUT, String.valueOf(mScanTimeOut));
		mCache.put(Global.SCAN_INTERVAL_TIME, String.valueOf(mScanIntervalTime));
		mCache.put(Global.PREFIX, mPrefix);
		mCache.put(Global.SUFFIX, mSuffix);
		mCache.put(Global.SCAN_ENCODE, String.valueOf(mScanEncode));
		mCache.put(Global.SCAN_RESULT_REPLACE_CONTENT, sReplaceContent);
		mCache.put(Global.SCAN_TRIM_LIMITS, sTrimLimits);
		mCache.put(Global.OUT_PUT_RECOVERABLE, String.valueOf(iOutputRecoverable));
		mCache.put(Global.EMULATE_OUTPUT_INTERVAL_TIME, String.valueOf(mEmulateOutputIntervalTime));
		mCache.put(Global.SCAN_SHOWSENNCMDVIEWNAME, sShowViewName);

		mCache.put(Global.SCAN_REPEAT_TIMEOUT, String.valueOf(mScanRepeatTimeout));
		mCache.put(Global.DATA_FORMAT_MODE,String.valueOf(mDataFormatMode));
		// A null list or selection is cached as "" so that the key is still present.
		mCache.put(Global.DATA_FORMAT_LIST,dataFormatsJsonArrayStr!=null?dataFormatsJsonArrayStr:"");
		mCache.put(Global.DATA_FORMAT_SELECT,selectName!=null?selectName:"");
		mCache.put(Global.JS_CODE,mJScode);
		Log.d(TAG, "Scan settings is ready.");
	}

	/**
	 * Returns null for null or empty input; otherwise one runtime per '|'-separated command, in
	 * input order.
	 */
	private List<DataFormatRuntime> getDataFormatRuntimes(String dataFormatInput) {
		/*
		 * Commands are separated by '|'. In each command, characters 5-8 hold the
		 * code type number, 8-12 the code length and the rest the type 6 commands.
		 */
		List<DataFormatRuntime> list = null;
		// For example, "xxxxx0130020rest" gives code type 13, length 20 and type 6 commands
		// "rest"; "xxxxx0130020" gives an empty type 6 string.
		if (null != dataFormatInput && !dataFormatInput.isEmpty()) {
			try {
				// split drops trailing empty pieces, so "cmd|" is one command, while a leading or
				// inner empty piece fails the substring call below.
				String[] cmds = dataFormatInput.split("\\|");
				list = new ArrayList<DataFormatRuntime>(cmds.length);
				for (String cmd : cmds) {
					// Any command shorter than 12 characters, or holding non-digits in these
					// ranges, throws, and the catch then discards the whole list, including
					// commands that parsed.
					String codeTypeNumStr = cmd.substring(5, 8);
					int codeTypeNum = Integer.parseInt(codeTypeNumStr);
					String codeLenStr = cmd.substring(8, 12);
					int codeLen = Integer.parseInt(codeLenStr);
					String type6Cmds = cmd.substring(12);

					list.add(new DataFormatRuntime(codeTypeNum, codeLen, type6Cmds));
				}
			} catch (Exception e) {
				e.printStackTrace();
				list = null;
			}
		}

		return list;
	}

	/**
	 * Get the ScanSettings cache.
	 * @return A hashmap object.
	 */
	public static HashMap<String,String> getCache(){
		// Loads only when the cache is empty and otherwise returns the live static map, not a
		// copy, so callers see later reloads and any change they make to it.
		if(mCache==null||mCache.size()==0){
			Log.d("ScanSettings","Scan settings not ready, init scan settings..");
			mInstance.initSettings();
		}
		return mCache;
	}

	private void registerObserver(){
		ContentObserver observer=new SettingsObserver(null);
		// Registered for descendants too, so a notification for a row URI under the table also
		// reaches the observer; with a null handler, onChange runs on whichever thread delivers
		// it.
		mContext.getContentResolver().registerContentObserver(Global.CONTENT_URI, true,observer);
	}

	private void registerBootCompleteReceiver(){
		// Reloads only when the cache is still empty at boot completion; otherwise the loaded
		// values are kept.
		IntentFilter filter=new IntentFilter(Intent.ACTION_BOOT_COMPLETED);
		mContext.registerReceiver(mBootReceiver, filter);
	}

	private BroadcastReceiver mBootReceiver=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			// The action is compared rather than assumed, so any other intent delivered to this
			// receiver is ignored.
			if(Intent.ACTION_BOOT_COMPLETED.equals(action)){
				if(mCache==null||mCache.size()==0){
					Log.d("ScanSettings", "Boot complete,reload scan settings.");
					initSettings();//reload when booted.
				}
			}
		}
	};

	/**
	 * Overrides only the two-argument onChange, and each matching change reloads every setting,
	 * not just the row that changed.
	 */
	private class SettingsObserver extends ContentObserver{

		public SettingsObserver(Handler handler) {
			super(handler);

		}

		@Override
		public void onChange(boolean selfChange,Uri uri) {
			// A null URI is ignored; any URI whose path begins with the table path triggers the
			// reload.
			if(uri!=null&&uri.getPath().startsWith(Global.CONTENT_URI.getPath())){
				Log.d(TAG, "Scan setting data changed,reload the cache.");
				initSettings();
			}
		}
	}

	/**
	 * Expects an array of {"origin","replace"} objects; missing fields become "", a repeated
	 * origin keeps its last replace value, and element order is not kept.
	 */
	public static Map<String,String> parseReplaceContent(String jsonContent){
		if(TextUtils.isEmpty(jsonContent))return null;
		try{
			JSONArray jsArray=new JSONArray(jsonContent);
			Map<String,String> map=new HashMap<String, String>();
			for(int i=0;i<jsArray.length();i++){
				// An element that is not an object gives null here, the next call throws, and the
				// whole parse returns null.
				JSONObject jobj=jsArray.optJSONObject(i);
				String origin=jobj.optString("origin");
				String replace=jobj.optString("replace");
				map.put(origin, replace);
			}
			return map;
		}catch(Exception e){
			Log.w(TAG, "parse replace content to map failed.",e);
		}
		return null;
	}

	/**
	 * Returns one "origin-replace" string per element, each placed at its "index" or, when that is
	 * absent, at its array position.
	 */
	public static String[] parseReplaceContentToArray(String jsonContent){
		if(TextUtils.isEmpty(jsonContent))return null;
		try{
			JSONArray jsArray=new JSONArray(jsonContent);
			String[] result = new String[jsArray.length()];
			for(int i=0;i<jsArray.length();i++){
				JSONObject jobj=jsArray.optJSONObject(i);
				String origin=jobj.optString("origin");
				String replace=jobj.optString("replace");
				// For example,
				// [{"origin":"a","replace":"b","index":1},{"origin":"c","replace":"d","index":0}]
				// gives ["c-d","a-b"]; an index outside the array length throws and the method
				// returns null.
				int index=jobj.optInt("index",i);
				result[index]=origin+"-"+replace;
			}
			return result;
		}catch(Exception e){
			Log.w(TAG, "parse replace content to map failed.",e);
		}
		return null;
	}

	/**
	 * Writes one object per map entry without an index, in the map's iteration order; a null or
	 * empty map gives null rather than "[]".
	 */
	public static String parseReplaceContent(Map<String,String> repContentMap){
		if(repContentMap==null||repContentMap.size()==0)return null;
		JSONArray jsArray=new JSONArray();
		Set<String> keySet=repContentMap.keySet();
		// A failure on one entry is logged and that entry skipped, so the rest are still written.
		for(String key:keySet){
			String origin=key;
			String replace=repContentMap.get(key);
			try{
				JSONObject jobj=new JSONObject();
				jobj.put("origin", origin);
				jobj.put("replace", replace);
				jsArray.put(jobj);
			}catch(Exception e){
				Log.w(TAG, "parse replace content map to json string exception.",e);
			}
		}
		return jsArray.toString();
	}


	/**
	 * Each element is split on '-': "a-b" gives origin "a" and replace "b", "a" gives replace "",
	 * and "a-b-c" keeps only "b"; its position is written as "index" so parseReplaceContentToArray
	 * restores the order.
	 */
	public static String parseReplaceContent(String[] replaceContent){
		if(replaceContent==null||replaceContent.length==0)return null;
		JSONArray jsArray=new JSONArray();
		for(int i=0;i<replaceContent.length;i++){
			// A null element throws here, outside the inner try, so the exception reaches the
			// caller.
			String[] keyValue=replaceContent[i].split("-");
			String origin=keyValue[0];
			String replace= keyValue.length>1?keyValue[1]:"";
			try{
				JSONObject jobj=new JSONObject();
				jobj.put("origin", origin);
				jobj.put("replace", replace);
				jobj.put("index", i);
				jsArray.put(jobj);
			}catch(Exception e){
				Log.w(TAG, "parse replace content map to json string exception.",e);
			}
		}
		return jsArray.toString();
	}

	/**
	 * Comma-separated positions, for example "2, 3" gives [2,3]. Non-digit entries, including
	 * empty, blank and negative ones, become 0 but keep their slot, so "2,,x" gives [2,0,0]. Trailing
	 * empty entries are dropped by split, and digit strings too large for an int throw
	 * NumberFormatException.
	 */
	public static int[] parseTrimLimits(String limits){
		// Null or empty input returns null; a string of only commas such as ",," splits into no
		// parts and gives an empty array.
		if(!TextUtils.isEmpty(limits)){
			String[] parts=limits.split(",");
			int[] result=new int[parts.length];
			for(int i=0;i<parts.length;i++){
				String sPos=parts[i].trim();
				// isDigitsOnly rejects "-" and spaces inside the value, so " 4 " is trimmed to 4
				// but "-1" leaves 0.
				if(!TextUtils.isEmpty(sPos)&&TextUtils.isDigitsOnly(sPos)){
					result[i]=Integer.parseInt(sPos);
				}
			}
			return result;
		}
		return null;
	}

	/*
	 * Parse JSON string to ArrayMap
	 * 
	 * [{"name":"Data Format 0","command":""},{"name":"Data Format 1","command":""}
	 */
	public static Map<String, String> dataFormatsJsonToMap(String jsonArrayStr) {
		// Keys are format names and values are commands; a repeated name keeps its last command,
		// and a non-empty string that is not valid JSON returns null.
		Map<String, String> map = null;
		if (null != jsonArrayStr && !jsonArrayStr.isEmpty()) {
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayStr);
				map = new ArrayMap<String, String>(4);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Strict getters are used, so any element without "name" or "command", or any
					// element that is not an object, makes the whole result null.
					JSONObject jobj = jsonArray.getJSONObject(i);
					String cmd = jobj.getString("command");
					String name = jobj.getString("name");
					map.put(name, cmd);
				}
			} catch (Exception e) {
				e.printStackTrace();
				map = null;
			}
		}
		return map;
	}

	/**Parse the map to json,the format is [{"name":"TEST0","command":"xxxxxxxxx"},{"name":"TEST1","command":"xxxxxxxxxx"}]
	 * 
	 */
	public static String dataFormatsMapToJson(Map<String,String> map){
		// A null map returns null and an empty map returns "[]"; each entry becomes one
		// {"name","command"} object in iteration order.
		String s = null;
		if(null != map){
			try{
				Set<Map.Entry<String,String>> set = map.entrySet();
				Iterator<Map.Entry<String,String>> it=set.iterator();
				JSONArray jsonArray = new JSONArray();
				while(it.hasNext()){
					Map.Entry<String, String> entry =  it.next();
					JSONObject json = new JSONObject();
					json.put("name", entry.getKey());
					// JSONObject.put with a null value removes the key, so a null command leaves
					// that object without "command", and dataFormatsJsonToMap would then reject
					// the whole list.
					json.put("command", entry.getValue());
					jsonArray.put(json);
				}

				s = jsonArray.toString();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return s;
	}

	/**
	 * Runtime data of one data format command: the code type number,
	 * the code length and the type 6 commands.
	 */
	public static class DataFormatRuntime{
		/**
		 * Starts at -1 and is the only mutable field; its getter and setter synchronize on the
		 * object, while the other three fields are fixed at construction.
		 */
		private int u3Id = -1;
		private int dataFormatCodeId;
		private int codeLen;
		private String type6Cmds;

		/**
		 * Package-private, so outside this package runtimes come only from initSettings through
		 * getDataFormatRuntimes.
		 */
		DataFormatRuntime(int dataFormatCodeId, int codeLen, String type6Cmds) {
			super();
			this.dataFormatCodeId = dataFormatCodeId;
			this.codeLen = codeLen;
			this.type6Cmds = type6Cmds;
		}

		/**
		 * Returns -1 until setU3Id is called.
		 */
		public synchronized int getU3Id() {
			return u3Id;
		}

		public synchronized void setU3Id(int u3Id) {
			this.u3Id = u3Id;
		}

		public int getDataFormatCodeId() {
			return dataFormatCodeId;
		}

		public int getCodeLen() {
			return codeLen;
		}

		public String getType6Cmds() {
			return type6Cmds;
		}
	}
}
