/*
 * Stand-in for the push service's entry point (shrunk names: i2, its set-up builder i2.f, u the
 * initialisation): no network; u logs the ids it is given.
 */
package c.d;

import android.content.Context;
import android.util.Log;

public class i2 {
    /** The builder of the current set-up. */
    public static f H;

    public static void u(Context context, String senderId, String appId, Object openedHandler, Object receivedHandler) {
        Log.i("Push", "init appId=" + appId + " senderId=" + senderId);
    }

    public static class f {
        public Context a;
        public Object b;
        public Object c;
        public boolean d;
        public int e;

        public f(Context context, Object openedHandler) {
            a = context;
            b = openedHandler;
        }
    }
}
