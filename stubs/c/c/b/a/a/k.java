/*
 * Stand-in for the ad service's interstitial (shrunk name k): no network. d sets the unit id, b
 * loads at once once a unit id is set, a() says whether an ad is loaded, f() shows it as a plain
 * dialog and uses it up, and closing the dialog calls the listener's i(), set with c.
 */
package c.c.b.a.a;

import android.app.Dialog;
import android.content.Context;

public class k {
    private final Context context;
    private String unitId;
    private c_2 listener;
    private boolean loaded;

    public k(Context context) {
        this.context = context;
    }

    public void d(String unitId) {
        this.unitId = unitId;
    }

    public void b(e request) {
        loaded = unitId != null;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        loaded = false;
        Dialog dialog = new Dialog(context);
        dialog.setTitle("Ad " + unitId);
        dialog.setOnDismissListener(closed -> {
            if (listener != null) {
                listener.i();
            }
        });
        dialog.show();
    }
}
