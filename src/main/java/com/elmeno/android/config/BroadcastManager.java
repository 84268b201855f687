/*
 * Resolves the broadcast action names, extra keys and whitelist settings that the scanner and
 * device-manager code share, letting an optional OEM XML file on the device override the built-in
 * defaults. Each XML_KEY_ string names an element in that file, each DEFAULT_ string is what
 * applies when that element is absent, and the public fields without a prefix hold the resolved
 * result. Those fields are filled during class initialization by calling getOEMConfigData, which
 * parses the file once through parseConfig and caches the map in mOEMConfigMap. The resolved
 * values are fixed for the life of the process, so editing the file has no effect until the class
 * is loaded again.
 */
package com.elmeno.android.config;

import com.elmeno.android.whitelist.SignatureInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * All members are static, and the order of the static declarations matters, because Java runs
 * static initializers top to bottom and the resolved fields near the end depend on everything
 * declared above them.
 */
public class BroadcastManager {
    private static final String TAG = "BroadcastManager";

    //configer keys
    public static final String XML_KEY_ACTION_START_SCAN = "elmeno.scanner.trig.action";
    /**
     * Each XML_KEY_ value is compared with the tag name of a direct child of the config file's
     * root element. Nested elements are never matched against these keys.
     */
    public static final String XML_KEY_ACTION_START_SCAN_NEW = "elmeno.scanner.action.start_scan";
    public static final String XML_KEY_ACTION_STOP_SCAN = "elmeno.scanner.action.stop_scan";
    public static final String XML_KEY_EXTRA_SCAN_TIMEOUT = "elmeno.scanner.trig.param.timeout";
    public static final String XML_KEY_EXTRA_SCAN_INTERVAL = "elmeno.scanner.trig.param.scan.interval";
    public static final String XML_KEY_EXTRA_SCAN_TYPE = "elmeno.scanner.trig.param.scan_type";
    public static final String XML_KEY_EXTRA_START_SCAN_MODE = "elmeno.scanner.trig.param.scan_mode";
    public static final String XML_KEY_EXTRA_SCAN_TIMEOUT_MAX_VALUE = "elmeno.scanner.trig.param.timeout.maxvalue";
    public static final String XML_KEY_ACTION_SEND_RESULT = "elmeno.scanner.result.action";
    public static final String XML_KEY_EXTRA_SCAN_BARCODE = "elmeno.scanner.result.param.barcode1";
    public static final String XML_KEY_EXTRA_SCAN_BARCODE_SEC = "elmeno.scanner.result.param.barcode2";
    public static final String XML_KEY_EXTRA_SCAN_STATE = "elmeno.scanner.result.param.state";

    public static final String XML_KEY_ACTION_SCAN_CONFIG = "elmeno.scanner.scan.config.action";
    public static final String XML_KEY_ACTION_BARCODE_CONFIG = "elmeno.scanner.barcode.config.action";

    /**
     * Of the keys in this group, only the package list and the signature list are parsed into
     * Lists. The password key and the mode key, like every other key, come back as trimmed text.
     */
    public static final String XML_KEY_WHITE_LIST_DEFAULT_PASSWORD = "elmeno.whitelist.password";
    public static final String XML_KEY_WHITE_LIST_CHECK_MODE = "elmeno.whitelist.mode";
    public static final String XML_KEY_WHITE_LIST_PACKAGE_LIST = "elmeno.whitelist.list";
    public static final String XML_KEY_WHITE_LIST_SIGNATURE_LIST = "elmeno.whitelist.signature.list";

    public static final String XML_KEY_ACTION_STATUSBAR_SWITCH_STATE = "elmeno.manager.statusbar.action";
    public static final String XML_KEY_EXTRA_STATUSBAR_ENABLE = "elmeno.manager.statusbar.param.enable";

    public static final String XML_KEY_ACTION_HOMEKEY_SWITCH_STATE = "elmeno.manager.homekey.action";
    public static final String XML_KEY_EXTRA_HOMEKEY_ENABLE = "elmeno.manager.homekey.param.enable";
    public static final String XML_KEY_EXTRA_HOMEKEY_PACKAGE = "elmeno.manager.homekey.param.packagename";
    public static final String XML_KEY_EXTRA_HOMEKEY_CLASSNAME = "elmeno.manager.homekey.param.classname";

    public static final String XML_KEY_ACTION_SET_TIME = "elmeno.manager.settime.action";
    public static final String XML_KEY_EXTRA_TIME = "elmeno.manager.settime.param.mstime";

    public static final String XML_KEY_ACTION_NOTIFICATION_INTERCEPTOR = "elmeno.manager.setpackagename.action";
    public static final String XML_KEY_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE = "elmeno.manager.setpackagename.param.packagename";


    public static final String XML_KEY_ACTION_NOTIFY_NOTIFICATION = "elmeno.manager.notify_notifycation.action";
    public static final String XML_KEY_EXTRA_NOTIFY_NOTIFICATION_ID = "elmeno.manager.notify_notifycation.param.id";
    public static final String XML_KEY_EXTRA_NOTIFY_NOTIFICATION_PACKAGE = "elmeno.manager.notify_notifycation.param.packagename";
    public static final String XML_KEY_EXTRA_NOTIFY_NOTIFICATION = "elmeno.manager.notify_notifycation.param.notifycation";

    public static final String XML_KEY_ACTION_CANCEL_NOTIFICATION = "elmeno.manager.cancel_notifycation.action";
    public static final String XML_KEY_EXTRA_CANCEL_NOTIFICATION_ID = "elmeno.manager.cancel_notifycation.param.id";
    public static final String XML_KEY_EXTRA_CANCEL_NOTIFICATION_PACKAGE = "elmeno.manager.cancel_notifycation.param.packagename";

    public static final String XML_KEY_ACTION_SETTING_BUTTON_ENABLE = "elmeno.manager.settingbutton.action";
    public static final String XML_KEY_EXTRA_SETTING_BUTTON_ENABLE = "elmeno.manager.settingbutton.param.enable";

    public static final String XML_KEY_ACTION_SD_ENABLE = "elmeno.manager.sdenable.action";
    public static final String XML_KEY_EXTRA_SD_ENABLE = "elmeno.manager.sdenable.param.enable";

    public static final String XML_KEY_ACTION_USB_MODE = "elmeno.manager.usbmode.action";
    public static final String XML_KEY_EXTRA_USB_MODE = "elmeno.manager.usbmode.param.mode";
    /**
     * Unlike its neighbours, this key supplies a value to put in the extra rather than the name of
     * an extra, and it resolves into USB_MODE_VALUE.
     */
    public static final String XML_KEY_USB_MODE_VALUE = "elmeno.manager.usbmode.param.mode.value";

    public static final String XML_KEY_ACTION_SET_SERIAL_NO = "elmeno.manager.set_serial_no.action";
    public static final String XML_KEY_EXTRA_SERIAL_NO = "elmeno.manager.set_serial_no.param.serial_no";

    public static final String XML_KEY_ACTION_KEYBOARD_LED_FLASH = "elmeno.manager.keyboard_led_flash.action";

    public static final String XML_KEY_ACTION_SWITCH_RECENTS = "elmeno.manager.switch_recents.action";
    public static final String XML_KEY_EXTRA_SWITCH_RECENTS_ENABLE = "elmeno.manager.switch_recents.param.enable";

    public static final String XML_KEY_ACTION_SET_IMEI_NO = "elmeno.manager.set_imei.action";
    public static final String XML_KEY_EXTRA_IMEI = "elmeno.manager.set_imei.param.imei";

    public static final String XML_KEY_ACTION_SET_MEID = "elmeno.manager.set_meid.action";
    public static final String XML_KEY_EXTRA_MEID = "elmeno.manager.set_meid.param.meid";

    public static final String XML_KEY_ACTION_DEVICE_REBOOT = "elmeno.manager.device.reboot.action";


    //default value
    public static String DEFAULT_ACTION_START_SCAN_NEW = "elmeno.action.START_SCAN";
    /**
     * These scan defaults are not final, so they are not compile-time constants that get inlined.
     * The resolved fields read them during class initialization, so they must stay declared above
     * those fields. Reassigning one later does not change a field that has already been resolved.
     */
    public static String DEFAULT_ACTION_STOP_SCAN = "elmeno.action.STOP_SCAN";
    public static String DEFAULT_EXTRA_SCAN_TIMEOUT = "SCAN_TIMEOUT";
    public static String DEFAULT_EXTRA_SCAN_INTERVAL = "SCAN_INTERVAL";
    public static String DEFAULT_ACTION_START_SCAN = "elmeno.action.SCANNER_TRIG";
    public static String DEFAULT_EXTRA_SCAN_BARCODE = "SCAN_BARCODE1";
    public static String DEFAULT_EXTRA_SCAN_BARCODE_SEC = "SCAN_BARCODE2";
    public static String DEFAULT_EXTRA_SCAN_STATE = "SCAN_STATE";
    public static String DEFAULT_ACTION_SEND_RESULT = "elmeno.action.SCANNER_RESULT";
    public static final String DEFAULT_EXTRA_SCAN_TYPE = "SCAN_TYPE";
    public static final String DEFAULT_EXTRA_START_SCAN_MODE = "SCAN_MODE";
    public static final String DEFAULT_ACTION_STATUSBAR_SWITCH_STATE = "elmeno.action.STATUSBAR_SWITCH_STATE";
    public static final String DEFAULT_EXTRA_STATUSBAR_ENABLE = "ENABLE";
    public static final String DEFAULT_ACTION_HOMEKEY_SWITCH_STATE = "elmeno.action.HOMEKEY_SWITCH_STATE";
    public static final String DEFAULT_EXTRA_HOMEKEY_ENABLE = "ENABLE";
    public static final String DEFAULT_EXTRA_HOMEKEY_PACKAGE = "PACKAGENAME";
    public static final String DEFAULT_EXTRA_HOMEKEY_CLASSNAME = "CLASSNAME";
    public static final String DEFAULT_ACTION_SET_TIME = "elmeno.action.SET_TIME";
    public static final String DEFAULT_EXTRA_TIME = "TIME_MS";
    public static final String DEFAULT_ACTION_NOTIFICATION_INTERCEPTOR = "elmeno.action.SET_PACKAGENAME";
    public static final String DEFAULT_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE = "PACKAGENAME";

    public static final String DEFAULT_ACTION_NOTIFY_NOTIFICATION = "elmeno.action.NOTIFY_NOTIFICATION";
    public static final String DEFAULT_EXTRA_NOTIFY_NOTIFICATION_ID = "ID";
    public static final String DEFAULT_EXTRA_NOTIFY_NOTIFICATION_PACKAGE = "PACKAGENAME";
    public static final String DEFAULT_EXTRA_NOTIFY_NOTIFICATION = "NOTIFICATION";

    public static final String DEFAULT_ACTION_CANCEL_NOTIFICATION = "elmeno.action.CANCEL_NOTIFICATION";
    public static final String DEFAULT_EXTRA_CANCEL_NOTIFICATION_ID = "ID";
    public static final String DEFAULT_EXTRA_CANCEL_NOTIFICATION_PACKAGE = "PACKAGENAME";

    public static final String DEFAULT_ACTION_SETTING_BUTTON_ENABLE = "elmeno.action.SETTING_BUTTON_ENABLED";
    public static final String DEFAULT_EXTRA_SETTING_BUTTON_ENABLE = "ENABLE";

    public static final String DEFAULT_ACTION_SD_ENABLE = "elmeno.action.SD_ENABLE";
    public static final String DEFAULT_EXTRA_SD_ENABLE = "ENABLE";

    public static final String DEFAULT_ACTION_USB_MODE = "elmeno.action.USB_MODE";
    public static final String DEFAULT_EXTRA_USB_MODE = "MODE";
    /**
     * Kept as a String because every resolved value is cast to String. A reader that needs the
     * number must parse it.
     */
    public static final String DEFAULT_USB_MODE_VALUE = "2";

    public static final String DEFAULT_ACTION_SET_SERIAL_NO = "elmeno.action.SET_SERIAL_NO";
    public static final String DEFAULT_EXTRA_SERIAL_NO = "SERIAL_NO";

    public static final String DEFAULT_ACTION_KEYBOARD_LED_FLASH = "elmeno.action.KEYBOARD_LED_FLASH";
    public static final String DEFAULT_ACTION_SWITCH_RECENTS = "elmeno.action.SWITCH_RECENTS";
    public static final String DEFAULT_EXTRA_SWITCH_RECENTS_ENABLE = "ENABLE";

    public static final String DEFAULT_ACTION_SET_IMEI_NO = "elmeno.intent.action.IMEI_WRITE";
    public static final String DEFAULT_EXTRA_IMEI = "extra_imei";

    public static final String DEFAULT_ACTION_SET_MEID = "elmeno.intent.action.MEID_WRITE";
    public static final String DEFAULT_EXTRA_MEID = "extra_meid";
    public static final String EXTRA_MEID = "extra_meid";
    public static final String DEFAULT_ACTION_DEVICE_REBOOT = "elmeno.intent.action.DEVICE_REBOOT";

    /**
     * Fixed name that is not resolved through the config, so an OEM file cannot change it here.
     */
    public static final String ACTION_SD_ENABLE = "elmeno.action.SD_ENABLE";
    public static final String ACTION_GET_VERSION = "elmeno.action.GET_VERSION";

    /**
     * Fallback for WHITE_LIST_DEFAULT_PASSWORD when the config has no password element. Being
     * private and non-final, it must stay declared above that field for the same reason as the
     * scan defaults.
     */
    private static String DEFAULT_WHILTE_LIST_PASSWORD = "112233";
    /**
     * The check modes are ints, but WHITE_LIST_CHECK_MODE is resolved as a String. Readers must
     * parse it before comparing it with these values.
     */
    public static final int WHITE_LIST_CHECK_MODE_ALL_ENABLE = 1;
    public static final int WHITE_LIST_CHECK_MODE_ALL_DISABLE = 2;
    public static final int WHITE_LIST_CHECK_MODE_PACKAGE = 3;
    public static final int WHITE_LIST_CHECK_MODE_SIGNATURE = 4;
    public static final int DEFAULT_WHITE_LIST_CHECK_MODE = WHITE_LIST_CHECK_MODE_ALL_ENABLE;
    /**
     * Becomes the one-entry default of WHITE_LIST_PACKAGE_LIST through Arrays.asList. Because of
     * that, the default list is a fixed-size view backed by this array.
     */
    public static final String[] DEFAULT_WHILTE_LIST = {"*"};

    public static final String EXTRA_CODE_ID = "CODE_ID";

    /**
     * Defaults for the scan-config and barcode-config actions, spelled as declared. They resolve
     * into ACTION_SCAN_CONFIG and ACTION_BARCODE_CONFIG.
     */
    public static final String DEFUALT_ACTION_SCAN_CONFIG = "ACTION_BAR_SCANCFG";
    public static final String DEFUALT_ACTION_BARCODE_CONFIG = "ACTION_BARCODE_CFG";

    public static final String EXTRA_MODE = "MODE";
    public static final String EXTRA_VALUE = "VALUE";
    public static final String EXTRA_PROPERTY = "PROPERTY";
    public static final String EXTRA_ENABLE = "ENABLE";

    /**
     * ON and ENABLE share the value 1, and OFF and DISABLE share the value 0, so either pair can
     * be compared with the same extra.
     */
    public static final int ON = 1;
    public static final int OFF = 0;
    public static final int ENABLE = 1;
    public static final int DISABLE = 0;

    public static final String EXTRA_SCAN_TYPE = "scan_type";
    public static final String EXTRA_SCAN_SPAN_TIME = "scan_span_time";
    public static final String EXTRA_SCAN_RESULT_ONE_BYTES = "scan_result_one_bytes";
    public static final String EXTRA_SCAN_RESULT_TWO_BYTES = "scan_result_two_bytes";
    public static final String EXTRA_SCAN_RESULT_CODE_EVENT = "scan_result_code_event";

    /**
     * Fixed action name that is not looked up in the OEM config.
     */
    public static final String ACTION_SEND_SCAN_RESULT = "com.android.action.SEND_SCAN_RESULT";

    public static final String EXTRA_NON_REPEAT_TIMEOUT = "NON_REPEAT_TIMEOUT";

    public static final String EXTRA_OUTPUT_MODE = "EXTRA_SCAN_MODE";

    public static final String EXTRA_OUTPUT_RECOVERABLE = "OUTPUT_RECOVERABLE";
    public static final String EXTRA_SCAN_AUTOENT = "EXTRA_SCAN_AUTOENT";
    public static final String EXTRA_SCAN_PREFIX = "SCAN_PREFIX";
    public static final String EXTRA_SCAN_SUFFIX = "SCAN_SUFFIX";

    public static final String EXTRA_SCAN_PREFIX_ENABLE = "SCAN_PREFIX_ENABLE";
    public static final String EXTRA_SCAN_SUFFIX_ENABLE = "SCAN_SUFFIX_ENABLE";
    public static final String EXTRA_SCAN_TRIGMODE = "EXTRA_TRIG_MODE";
    public static final String EXTRA_SCAN_NOTY_SND = "EXTRA_SCAN_NOTY_SND";

    public static final String EXTRA_SCAN_NOTY_VIB = "EXTRA_SCAN_NOTY_VIB";
    public static final String EXTRA_SCAN_NOTY_LED = "EXTRA_SCAN_NOTY_LED";

    public static final String EXTRA_SCAN_BARCODE_ECC = "SCAN_BARCODE_ECC";
    public static final String EXTRA_SCAN_BARCODE_ECCSTR = "SCAN_BARCODE_ECCSTR";
    public static final String EXTRA_SCAN_BARCODE_TYPE = "SCAN_BARCODE_TYPE";
    public static final String EXTRA_SCAN_BARCODE_VERSION = "SCAN_BARCODE_VERSION";
    public static final String EXTRA_SCAN_ENABLE = "EXTRA_SCAN_POWER";

    public static final String EXTRA_SCAN_ENCODE = "SCAN_ENCODE";

    public static final String EXTRA_SCAN_RESULT_TRIM = "SCAN_RESULT_TRIM";

    public static final String EXTRA_SCAN_RESULT_REPLACE_CONTENT = "SCAN_RESULT_REPLACE_CONTENT";

    /**
     * The terminal's OEM config file; the system property OEM_CONFIG_PROPERTY can point elsewhere.
     */
    public static final String OEM_CONFIG_FILE = "/system/etc/elmeno_oem_config.xml";
    public static final String OEM_CONFIG_PROPERTY = "elmeno.oem.config";

    /**
     * Cache for the parsed config, null only until the first getOEMConfigData call. Its explicit
     * null initializer must stay above the first resolved field. If the declaration moved below
     * one, the initializer would run after that field had filled the map and wipe it, so the file
     * would be parsed a second time.
     */
    private static Map<String, Object> mOEMConfigMap = null;

    /**
     * Returns the OEM config's value for key, or defaultValue where the config holds none. The
     * config is read once, on the first call; without a config file every key keeps its default.
     * The caller casts the result, so the type of defaultValue decides what the cast must accept.
     */
    public static Object getOEMConfigData(String key, Object defaultValue) {
        // This check is not synchronized. In this class the first call runs inside the static
        // initializer, which the JVM runs once under its class-initialization lock.
        if (mOEMConfigMap == null) {
            mOEMConfigMap = parseConfig();
            // A missing or unreadable file becomes an empty map, so the null check above no longer
            // passes and the file is not parsed again. From then on every lookup falls through to
            // its default.
            if (mOEMConfigMap == null) {
                mOEMConfigMap = new HashMap<String, Object>();
            }
        }
        // An element that is present but empty stores "", which is non-null, so it overrides the
        // default. For example, an empty elmeno.scanner.trig.action element makes
        // ACTION_START_SCAN "" instead of its default.
        Object value = mOEMConfigMap.get(key);
        return value != null ? value : defaultValue;
    }
    /**
     * Turns each child element of node into a SignatureInfo: its "package" attribute and its text.
     */
    private static List<SignatureInfo> parseSignatureInfos(Node node) {
        // The list is never null. A node with no element children yields an empty list.
        List<SignatureInfo> infos = new ArrayList<SignatureInfo>();
        // Whitespace text nodes and comments between the children are skipped by the ELEMENT_NODE
        // test. Any tag name is accepted, not only "signature".
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                // DOM getAttribute returns "" rather than null when "package" is absent. The text
                // is trimmed so that indentation inside the element is not part of the value.
                infos.add(new SignatureInfo(((Element) child).getAttribute("package"), child.getTextContent().trim()));
            }
        }
        return infos;
    }

    /**
     * Reads the OEM config file into a map from the XML_KEY_ names to their values. Each child of
     * the root element is named by its key and holds its text, but for the package list, a
     * List&lt;String&gt; of its children's texts, and the signature list, the List&lt;SignatureInfo&gt;
     * of parseSignatureInfos:
     * <pre>
     * &lt;config&gt;
     *     &lt;elmeno.scanner.trig.action&gt;com.example.START_SCAN&lt;/elmeno.scanner.trig.action&gt;
     *     &lt;elmeno.whitelist.list&gt;
     *         &lt;package&gt;com.example.app&lt;/package&gt;
     *     &lt;/elmeno.whitelist.list&gt;
     *     &lt;elmeno.whitelist.signature.list&gt;
     *         &lt;signature package="com.example.app"&gt;3082...&lt;/signature&gt;
     *     &lt;/elmeno.whitelist.signature.list&gt;
     * &lt;/config&gt;
     * </pre>
     * @return the map, or null where the file is missing or can't be read
     */
    public static Map<String, Object> parseConfig() {
        // The JVM system property, when set, replaces the whole path. The default path is used
        // only when the property is unset.
        File file = new File(System.getProperty(OEM_CONFIG_PROPERTY, OEM_CONFIG_FILE));
        // isFile is false both for a missing path and for a directory, and either case returns
        // null before any parsing starts.
        if (!file.isFile()) {
            return null;
        }
        try {
            // Builds the whole DOM in memory and keeps only the root element. The root's own tag
            // name is never checked.
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            Map<String, Object> map = new HashMap<String, Object>();
            // Only direct children of the root become entries. Text, comments and processing
            // instructions at that level are skipped.
            for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                // The tag name is used as the key as written. If two elements have the same name,
                // the later one overwrites the earlier one in the HashMap.
                String key = node.getNodeName();
                if (XML_KEY_WHITE_LIST_SIGNATURE_LIST.equals(key)) {
                    map.put(key, parseSignatureInfos(node));
                } else if (XML_KEY_WHITE_LIST_PACKAGE_LIST.equals(key)) {
                    // An empty package-list element produces an empty list. That list replaces the
                    // one-entry default rather than falling back to it.
                    List<String> packages = new ArrayList<String>();
                    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                        if (child.getNodeType() == Node.ELEMENT_NODE) {
                            packages.add(child.getTextContent().trim());
                        }
                    }
                    map.put(key, packages);
                } else {
                    // getTextContent joins the text of all descendants. For example, a plain key
                    // element that holds an inner element with text "x" and whitespace around it
                    // yields "x" after trim, not a nested structure.
                    map.put(key, node.getTextContent().trim());
                }
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This is the first resolved field, so its getOEMConfigData call is the one that reads the
     * file. Each later field reuses the cached map.
     */
    public static final String ACTION_START_SCAN =
            (String) getOEMConfigData(XML_KEY_ACTION_START_SCAN, DEFAULT_ACTION_START_SCAN);
    public static final String ACTION_START_SCAN_NEW =
            (String) getOEMConfigData(XML_KEY_ACTION_START_SCAN_NEW, DEFAULT_ACTION_START_SCAN_NEW);
    public static final String ACTION_STOP_SCAN =
            (String) getOEMConfigData(XML_KEY_ACTION_STOP_SCAN, DEFAULT_ACTION_STOP_SCAN);
    public static final String ACTION_SEND_RESULT =
            (String) getOEMConfigData(XML_KEY_ACTION_SEND_RESULT, DEFAULT_ACTION_SEND_RESULT);

    public static final String ACTION_SCAN_CONFIG =
            (String) getOEMConfigData(XML_KEY_ACTION_SCAN_CONFIG, DEFUALT_ACTION_SCAN_CONFIG);
    public static final String ACTION_BARCODE_CONFIG =
            (String) getOEMConfigData(XML_KEY_ACTION_BARCODE_CONFIG, DEFUALT_ACTION_BARCODE_CONFIG);

    public static final String EXTRA_SCAN_TIMEOUT =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_TIMEOUT, DEFAULT_EXTRA_SCAN_TIMEOUT);
    public static final String EXTRA_SCAN_INTERVAL =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_INTERVAL, DEFAULT_EXTRA_SCAN_INTERVAL);
    public static final String EXTRA_COMMON_SCAN_TYPE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_TYPE, DEFAULT_EXTRA_SCAN_TYPE);
    public static final String EXTRA_START_SCAN_MODE =
            (String) getOEMConfigData(XML_KEY_EXTRA_START_SCAN_MODE, DEFAULT_EXTRA_START_SCAN_MODE);
    /**
     * The default maximum timeout is kept as text like every other resolved value. A reader must
     * parse VALUE_SCAN_TIMEOUT_MAX_VALUE, for example "9000" becomes 9000, before comparing it
     * with a requested timeout.
     */
    public static final String DEFAULT_SCAN_TIMEOUT_MAX_VALUE = String.valueOf("9000");
    public static final String VALUE_SCAN_TIMEOUT_MAX_VALUE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_TIMEOUT_MAX_VALUE, DEFAULT_SCAN_TIMEOUT_MAX_VALUE);

    public static final String EXTRA_SCAN_BARCODE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_BARCODE, DEFAULT_EXTRA_SCAN_BARCODE);
    public static final String EXTRA_SCAN_BARCODE_SEC =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_BARCODE_SEC, DEFAULT_EXTRA_SCAN_BARCODE_SEC);
    public static final String EXTRA_SCAN_STATE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_STATE, DEFAULT_EXTRA_SCAN_STATE);
    /**
     * The value from the config is used verbatim after trimming. An empty password element yields
     * "" rather than the private default.
     */
    public static final String WHITE_LIST_DEFAULT_PASSWORD =
            (String) getOEMConfigData(XML_KEY_WHITE_LIST_DEFAULT_PASSWORD, DEFAULT_WHILTE_LIST_PASSWORD);
    /**
     * The int default is turned into text, so without a config this field is "1", the string form
     * of WHITE_LIST_CHECK_MODE_ALL_ENABLE.
     */
    public static final String WHITE_LIST_CHECK_MODE =
            (String) getOEMConfigData(XML_KEY_WHITE_LIST_CHECK_MODE, String.valueOf(DEFAULT_WHITE_LIST_CHECK_MODE));
    /**
     * From the config this is the ArrayList built in parseConfig. Without a config it is the
     * fixed-size default, on which add or remove throws UnsupportedOperationException, so readers
     * should treat the list as read-only.
     */
    public static final List<String> WHITE_LIST_PACKAGE_LIST =
            (List<String>) getOEMConfigData(XML_KEY_WHITE_LIST_PACKAGE_LIST, Arrays.asList(DEFAULT_WHILTE_LIST));
    /**
     * The OEM config's signature list. Without one it is null, not an empty list, so every reader
     * must check for null before iterating.
     */
    public static final List<SignatureInfo> WHITE_LIST_SIGNATURE_LIST =
            (List<SignatureInfo>) getOEMConfigData(XML_KEY_WHITE_LIST_SIGNATURE_LIST, null);

    /**
     * The status-bar, home-key and later groups each pair an action with its extra names. Every
     * one of them resolves independently, so an OEM file can override the action alone and keep
     * the default extra names.
     */
    public static final String ACTION_STATUSBAR_SWITCH_STATE =
            (String) getOEMConfigData(XML_KEY_ACTION_STATUSBAR_SWITCH_STATE, DEFAULT_ACTION_STATUSBAR_SWITCH_STATE);
    public static final String EXTRA_STATUSBAR_ENABLE =
            (String) getOEMConfigData(XML_KEY_EXTRA_STATUSBAR_ENABLE, DEFAULT_EXTRA_STATUSBAR_ENABLE);

    /**
     * The home-key action carries three extras: the enable flag, a package name and a class name.
     * Their defaults ENABLE and PACKAGENAME are the same strings used by other actions, so a
     * receiver tells the actions apart by action, not by extra name.
     */
    public static final String ACTION_HOMEKEY_SWITCH_STATE =
            (String) getOEMConfigData(XML_KEY_ACTION_HOMEKEY_SWITCH_STATE, DEFAULT_ACTION_HOMEKEY_SWITCH_STATE);
    public static final String EXTRA_HOMEKEY_ENABLE =
            (String) getOEMConfigData(XML_KEY_EXTRA_HOMEKEY_ENABLE, DEFAULT_EXTRA_HOMEKEY_ENABLE);
    public static final String EXTRA_HOMEKEY_PACKAGE =
            (String) getOEMConfigData(XML_KEY_EXTRA_HOMEKEY_PACKAGE, DEFAULT_EXTRA_HOMEKEY_PACKAGE);
    public static final String EXTRA_HOMEKEY_CLASSNAME =
            (String) getOEMConfigData(XML_KEY_EXTRA_HOMEKEY_CLASSNAME, DEFAULT_EXTRA_HOMEKEY_CLASSNAME);

    /**
     * EXTRA_TIME defaults to TIME_MS. The extra name gives no range or unit check here; the
     * receiver decides how to read the value.
     */
    public static final String ACTION_SET_TIME =
            (String) getOEMConfigData(XML_KEY_ACTION_SET_TIME, DEFAULT_ACTION_SET_TIME);
    public static final String EXTRA_TIME =
            (String) getOEMConfigData(XML_KEY_EXTRA_TIME, DEFAULT_EXTRA_TIME);

    public static final String ACTION_NOTIFICATION_INTERCEPTOR =
            (String) getOEMConfigData(XML_KEY_ACTION_NOTIFICATION_INTERCEPTOR, DEFAULT_ACTION_NOTIFICATION_INTERCEPTOR);
    public static final String EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE =
            (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE, DEFAULT_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE);

    public static final String ACTION_NOTIFY_NOTIFICATION =
            (String) getOEMConfigData(XML_KEY_ACTION_NOTIFY_NOTIFICATION, DEFAULT_ACTION_NOTIFY_NOTIFICATION);
    public static final String EXTRA_NOTIFY_NOTIFICATION_ID =
            (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFY_NOTIFICATION_ID, DEFAULT_EXTRA_NOTIFY_NOTIFICATION_ID);
    public static final String EXTRA_NOTIFY_NOTIFICATION_PACKAGE =
            (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFY_NOTIFICATION_PACKAGE, DEFAULT_EXTRA_NOTIFY_NOTIFICATION_PACKAGE);
    public static final String EXTRA_NOTIFY_NOTIFICATION =
            (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFY_NOTIFICATION, DEFAULT_EXTRA_NOTIFY_NOTIFICATION);

    public static final String ACTION_CANCEL_NOTIFICATION =
            (String) getOEMConfigData(XML_KEY_ACTION_CANCEL_NOTIFICATION, DEFAULT_ACTION_CANCEL_NOTIFICATION);
    public static final String EXTRA_CANCEL_NOTIFICATION_ID =
            (String) getOEMConfigData(XML_KEY_EXTRA_CANCEL_NOTIFICATION_ID, DEFAULT_EXTRA_CANCEL_NOTIFICATION_ID);
    public static final String EXTRA_CANCEL_NOTIFICATION_PACKAGE =
            (String) getOEMConfigData(XML_KEY_EXTRA_CANCEL_NOTIFICATION_PACKAGE, DEFAULT_EXTRA_CANCEL_NOTIFICATION_PACKAGE);

    /**
     * The field name says ENABLED while its key and default constant say ENABLE. The lookup still
     * pairs them correctly.
     */
    public static final String ACTION_SETTING_BUTTON_ENABLED =
            (String) getOEMConfigData(XML_KEY_ACTION_SETTING_BUTTON_ENABLE, DEFAULT_ACTION_SETTING_BUTTON_ENABLE);
    public static final String EXTRA_SETTING_BUTTON_ENABLE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SETTING_BUTTON_ENABLE, DEFAULT_EXTRA_SETTING_BUTTON_ENABLE);

    /**
     * Only the extra name for the SD-card switch is resolved here. The action itself is the fixed
     * ACTION_SD_ENABLE declared above.
     */
    public static final String EXTRA_SD_ENABLE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SD_ENABLE, DEFAULT_EXTRA_SD_ENABLE);

    /**
     * Both the USB action and its extra name can be overridden. USB_MODE_VALUE below supplies the
     * value to send, with "2" as its default.
     */
    public static final String ACTION_USB_MODE =
            (String) getOEMConfigData(XML_KEY_ACTION_USB_MODE, DEFAULT_ACTION_USB_MODE);
    public static final String EXTRA_USB_MODE =
            (String) getOEMConfigData(XML_KEY_EXTRA_USB_MODE, DEFAULT_EXTRA_USB_MODE);
    public static final String USB_MODE_VALUE =
            (String) getOEMConfigData(XML_KEY_USB_MODE_VALUE, DEFAULT_USB_MODE_VALUE);

    public static final String ACTION_SET_SERIAL_NO =
            (String) getOEMConfigData(XML_KEY_ACTION_SET_SERIAL_NO, DEFAULT_ACTION_SET_SERIAL_NO);
    public static final String EXTRA_SERIAL_NO =
            (String) getOEMConfigData(XML_KEY_EXTRA_SERIAL_NO, DEFAULT_EXTRA_SERIAL_NO);

    /**
     * This action is resolved with no extra, so a receiver acts on the action alone.
     */
    public static final String ACTION_KEYBOARD_LED_FLASH =
            (String) getOEMConfigData(XML_KEY_ACTION_KEYBOARD_LED_FLASH, DEFAULT_ACTION_KEYBOARD_LED_FLASH);

    public static final String ACTION_SWITCH_RECENTS =
            (String) getOEMConfigData(XML_KEY_ACTION_SWITCH_RECENTS, DEFAULT_ACTION_SWITCH_RECENTS);
    public static final String EXTRA_SWITCH_RECENTS_ENABLE =
            (String) getOEMConfigData(XML_KEY_EXTRA_SWITCH_RECENTS_ENABLE, DEFAULT_EXTRA_SWITCH_RECENTS_ENABLE);

    /**
     * The IMEI action defaults to an intent-style name with extra "extra_imei". Both resolve
     * through their own keys.
     */
    public static final String ACTION_SET_IMEI_NO =
            (String) getOEMConfigData(XML_KEY_ACTION_SET_IMEI_NO, DEFAULT_ACTION_SET_IMEI_NO);
    public static final String EXTRA_IMEI =
            (String) getOEMConfigData(XML_KEY_EXTRA_IMEI, DEFAULT_EXTRA_IMEI);

    /**
     * Only the MEID action is resolved from the config. The matching extra is the fixed
     * EXTRA_MEID, which equals DEFAULT_EXTRA_MEID.
     */
    public static final String ACTION_SET_MEID =
            (String) getOEMConfigData(XML_KEY_ACTION_SET_MEID, DEFAULT_ACTION_SET_MEID);

    /**
     * This is the last resolved field. Like every field above it, it is set once during class
     * initialization and never re-read from the file afterward.
     */
    public static final String ACTION_DEVICE_REBOOT =
            (String) getOEMConfigData(XML_KEY_ACTION_DEVICE_REBOOT, DEFAULT_ACTION_DEVICE_REBOOT);
}
