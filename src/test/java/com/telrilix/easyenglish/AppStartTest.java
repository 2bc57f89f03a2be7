/*
 * Boots whatever activity the manifest names as launcher and checks, in one pass, the texts its
 * window shows in order.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android does: the manifest's launcher activity, launched, its main looper run.
 * Prints the text the screen shows and saves the window as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsFolderTabsAndFirstFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows a change of
        // launcher activity in the manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, as a real launch does.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work, such as the toolbar font task and the pager's first layout, before the
        // screen is read.
        Screens.idle();

        View window = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        for (TextView text : Screens.shownTexts(window)) {
            screen.append(text.getText()).append('\n');
        }
        System.out.println("Screen of " + launcher.getSimpleName() + ":\n" + screen);
        // The bitmap takes the laid-out window's size, so drawing needs the idle step above.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Expected, in order: the app title, the search hint, the tabs in addTabs order (two
        // folders, Favorites, Our Apps), then the first folder's entries. contains lets other
        // texts come before or after; the message shows the actual screen on failure.
        assertTrue(screen.toString(), screen.toString().contains("Easy English\nSearch lessons\n"
                + "Grammar\nLetters\nFavorites\nOur Apps\nNouns\nRewarded Practice\nTenses\nVerbs\n"));
    }
}
