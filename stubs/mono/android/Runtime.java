package mono.android;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import mono.android.app.XamarinAndroidEnvironmentVariables;

/**
 * Stand-in for the Xamarin.Android runtime (a host program, not to be had here). It starts the
 * way the real one does, with the name/value pairs of XamarinAndroidEnvironmentVariables as its
 * environment, then records each Java type registered with its managed type and method table,
 * and each call that a peer's n_* method hands to the managed side, so that a run can show them.
 * Not part of the project's jar.
 */
public final class Runtime {
	/** A Java type registered with the managed type that backs it. */
	public static final class Registration {
		public final String managedType;
		public final Class<?> type;
		public final String methods;

		Registration(String managedType, Class<?> type, String methods) {
			this.managedType = managedType;
			this.type = type;
			this.methods = methods;
		}
	}

	/** A call handed to the managed side: the peer it came from, the n_* method and its arguments. */
	public static final class Call {
		public final Object peer;
		public final String method;
		public final Object[] args;

		Call(Object peer, String method, Object[] args) {
			this.peer = peer;
			this.method = method;
			this.args = args;
		}
	}

	public static final List<Registration> registrations = new CopyOnWriteArrayList<Registration>();
	public static final List<Call> calls = new CopyOnWriteArrayList<Call>();
	private static final Map<String, String> environment;

	static {
		Map<String, String> env = new LinkedHashMap<String, String>();
		String[] pairs = XamarinAndroidEnvironmentVariables.Variables;
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			env.put(pairs[i], pairs[i + 1]);
		}
		environment = Collections.unmodifiableMap(env);
	}

	private Runtime() {
	}

	public static Map<String, String> getEnvironment() {
		return environment;
	}

	public static void register(String managedType, Class type, String methods) {
		registrations.add(new Registration(managedType, type, methods));
	}

	/** Hands a peer's native method call to the managed side, here: records it. */
	public static void call(Object peer, String method, Object... args) {
		calls.add(new Call(peer, method, args));
	}
}
