/*
 * Runs the app from its launcher activity and walks its screens in Robolectric. start() builds the
 * splash and lets its background work and two-second hand-off run. After that, open() rebuilds
 * whichever activity the previous screen started, settles it and records it through show().
 * texts() collects the visible text of a view tree. start() uses it to find a home tile by label,
 * and StartTest uses it to search a pager.
 */
package beltario.com.ssk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import beltario.com.ssk.Dashboard.Activity_splash;

/**
 * The start, run by the README: starts the launcher activity against the web service at
 * -Dssk.server (default the stand-in on 127.0.0.1:8085), lets its sync and hand-off run, and for
 * each screen prints its name and visible texts and saves target/screens/NAME.png. With
 * -Dssk.entry=LABEL it then taps that home entry and shows the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(Activity_splash.class).setup().get();
        show(splash);
        settle();
        // Advancing the main looper clock by two seconds runs the splash's delayed start of the
        // home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records started intents, so the next screen is built here from the
        // intent the splash started.
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        String entry = System.getProperty("ssk.entry");
        // Without -Dssk.entry the run ends at the home screen.
        if (entry == null) return;
        GridView grid = (GridView) home.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds a fresh tile view just to read its label, which must equal entry after
            // trimming; for example, " Video\n" matches "Video".
            View tile = grid.getAdapter().getView(i, null, grid);
            if (texts(tile).trim().equals(entry)) {
                // Passes the tile as the clicked view and i as both position and id.
                grid.performItemClick(tile, i, i);
                open(shadowOf(home).getNextStartedActivity());
                return;
            }
        }
        // Reached only when no tile's text matches.
        throw new AssertionError("no home entry labelled " + entry);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The intent must name its target class; Class.forName loads it so the same type is built
        // with the same intent and extras.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Settles before show so fetched data is on screen when it is printed and drawn.
        settle();
        show(activity);
        return activity;
    }

    /** Lets the screen's background calls to the web service come back. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idle plus a 100 ms sleep give background calls about three seconds to
        // post their results back to the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        System.out.println(texts(root));
        // The decor view must already be laid out, since Bitmap.createBitmap rejects a zero width
        // or height; NATIVE graphics mode makes draw render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the simple class name, so a second screen of the same class overwrites the
        // first image.
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    static String texts(View view) {
        // GONE and INVISIBLE views give nothing, and neither do any of their children.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Buttons and EditTexts are TextViews too; empty texts are skipped, and every other
            // text ends with a newline.
            return text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in order, so a visible group holding TextViews "A"
            // and "" plus a GONE TextView "B" yields "A\n".
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
