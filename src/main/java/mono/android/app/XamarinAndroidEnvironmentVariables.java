/*
 * Holds a flat array of environment variable names and values in alternating order, each name
 * directly followed by its value.
 */
package mono.android.app;

public class XamarinAndroidEnvironmentVariables {
	public static final String[] Variables = new String[] {
		"MONO_DEBUG", "gen-compact-seq-points", 
		"XAMARIN_BUILD_ID", "c2207a92-226a-40ba-a4e4-11c6727bc63e", 
		"XA_HTTP_CLIENT_HANDLER_TYPE", "System.Net.Http.HttpClientHandler, System.Net.Http", 
		"XA_TLS_PROVIDER", "btls", 
		"MONO_GC_PARAMS", "major=marksweep", 
	};
}
