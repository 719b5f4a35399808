/* Stand-in for the IM client library's log (not served): writes to the Android log. */
package logging;

import android.util.Log;

public final class ImLog {
    private ImLog() {
    }

    public static void log(String message) {
        Log.i("imsdk", message);
    }
}
