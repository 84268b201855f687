package mono.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Xamarin.Android runtime's TypeManager (a host program, not to be had here):
 * Activate would create the managed peer of a Java object; here it records the managed type, the
 * constructor signature, the Java instance and the arguments. Not part of the project's jar.
 */
public final class TypeManager {
	/** One activation of a managed peer for a Java instance. */
	public static final class Activation {
		public final String managedType;
		public final String signature;
		public final Object instance;
		public final Object[] args;

		Activation(String managedType, String signature, Object instance, Object[] args) {
			this.managedType = managedType;
			this.signature = signature;
			this.instance = instance;
			this.args = args;
		}
	}

	public static final List<Activation> activations = new CopyOnWriteArrayList<Activation>();

	private TypeManager() {
	}

	public static void Activate(String managedType, String signature, Object instance, Object[] args) {
		activations.add(new Activation(managedType, signature, instance, args));
	}
}
