/*
 * Application subclass that, when the process starts, hands FontsOverride.setDefaultFont the same
 * font asset for four typeface keys, and keeps one settable Activity reference.
 */
package ns.com.babysleepsounds;

import android.app.Activity;

import ns.com.babysleepsounds.Helper.FontsOverride;

public final class Application extends android.app.Application {

    /**
     * Starts null, so getCurrentActivity returns null until some caller passes an Activity to
     * setCurrentActivity.
     */
    private Activity mCurrentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();

        FontsOverride.setDefaultFont(this, "DEFAULT", "Flexo-Regular.otf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "Flexo-Regular.otf");
        FontsOverride.setDefaultFont(this, "SERIF", "Flexo-Regular.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "Flexo-Regular.otf");
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }
}
