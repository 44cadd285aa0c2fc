/*
 * Stand-in for b.b.c.j, the activity base class of the shrunk support library the app was built
 * against: a plain Activity.
 */
package b.b.c;

import android.app.Activity;

public class j extends Activity {
}
