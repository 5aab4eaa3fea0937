// Stand-in for AndEngine GLES1's Debug (not served by any registry): logs to android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {
	public static void e(final String pMessage) {
		Log.e("AndEngine", pMessage);
	}
}
