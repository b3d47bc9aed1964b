/*
 * Finds the launcher class from the package manager's launch intent and builds it through create,
 * start and resume with setup. It idles the main looper between short sleeps, so results posted
 * from background threads reach the views. The wait ends as soon as imagesShown finds a loaded
 * gallery image. The screen is drawn and its texts printed even when the wait runs out, and both
 * helpers walk the view tree recursively.
 */
package com.dalranix.fleafinder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on this machine: Robolectric hosts the manifest's launcher activity, which runs
 * against the stand-in server. The screen it shows goes to target/start-screen.png and its texts
 * to standard output. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The class name comes from the manifest, so changing the launcher activity needs no
        // change here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // the feed and its images arrive on other threads; give them up to 20 s
        for (int i = 0; i < 200 && !imagesShown(screen); i++) {
            Thread.sleep(100);
            // Runs whatever background threads have posted to the main thread since the last pass;
            // without it their results would never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Sized to the decor view after layout; a zero width or height would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png; its texts:");
        printTexts(screen);
    }

    /**
     * True as soon as any ImageView whose parent is a Gallery has a drawable and no pending load;
     * image views anywhere else never count.
     */
    private static boolean imagesShown(View view) {
        if (view instanceof ImageView) {
            // the loader shows its placeholder at once and clears the view's loading URI when the photo is set
            return ((ImageView) view).getDrawable() != null && view.getParent() instanceof android.widget.Gallery
                    && ImageLoader.getInstance().getLoadingUriForView((ImageView) view) == null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (imagesShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit boxes are TextViews too, so their labels and contents are printed;
        // empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
