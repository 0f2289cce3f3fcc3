// Stand-in for the support library's activity base (AppCompatActivity); Maven Central does not serve it.
// It is the platform Activity, and g() hands the action-bar calls on to the platform ActionBar.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {

    public ActionBarCompat g() {
        return new ActionBarCompat();
    }

    public class ActionBarCompat {

        public void a(boolean showHome) {
            getActionBar().setDisplayShowHomeEnabled(showHome);
        }

        public void a(int iconId) {
            getActionBar().setIcon(iconId);
        }
    }
}
