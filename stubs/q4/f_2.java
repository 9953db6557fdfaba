package q4;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shrunk class R8 merged from androidx.viewbinding.ViewBindings (q findChildViewById; viewbinding
 * is not served, so its loop is written here) and androidx.sqlite.SQLite (p execSQL).
 */
public final class f_2 {
    private f_2() {
    }

    /** The first view with this id below one of rootView's direct children, or null. */
    public static View q(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Runs one statement on the connection (data's g2.a_2 wraps the real one). */
    public static void p(g2.a_2 connection, String sql) {
        androidx.sqlite.SQLite.execSQL(connection.connection, sql);
    }
}
