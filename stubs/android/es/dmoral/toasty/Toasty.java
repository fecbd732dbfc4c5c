// Stand-in for the Toasty library's Toasty: warning and error messages shown as plain Android Toasts (the
// library's coloured background and icon are not drawn; the caller shows the returned Toast).
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private Toasty() {
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
