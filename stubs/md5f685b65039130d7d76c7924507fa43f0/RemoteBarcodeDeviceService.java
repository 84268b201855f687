package md5f685b65039130d7d76c7924507fa43f0;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the base service of the host app that loads the plug-in (a host program, not to be
 * had here): a plain android.app.Service that binds nothing. Not part of the project's jar.
 */
public class RemoteBarcodeDeviceService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
