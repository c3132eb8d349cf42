/*
 * Resolves the launcher activity from the manifest, runs it through the full Robolectric lifecycle
 * and renders its window into a PNG. NATIVE graphics mode makes the drawing produce real pixels.
 */
package ns.com.babysleepsounds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the README's start command (mvn test -Dtest=StartApp). It starts the activity that
 * the manifest's MAIN/LAUNCHER intent names under Robolectric and saves the screen that opens as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The class comes from the resolved name, not from a fixed type, so a new launcher entry
        // in the manifest is picked up without changing this.
        Class<? extends Activity> launched = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launched, launcher).setup().get().getWindow().getDecorView();

        // The bitmap is sized to the decor view as laid out by setup(). ARGB_8888 keeps full
        // colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, and FileOutputStream
        // fails unless the target directory already exists there.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launched.getName() + "; its screen is in target/screen.png");
    }
}
