package unnamed;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
