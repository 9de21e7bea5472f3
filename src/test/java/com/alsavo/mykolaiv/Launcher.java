package com.alsavo.mykolaiv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alsavo.mykolaiv.backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test (surefire leaves it out of `mvn test`): Robolectric is the
 * host. It serves the sample data from the backend stand-in, lets Robolectric create the real App,
 * grants the permissions a user would grant, starts the manifest's launcher activity and runs the
 * main looper, following every activity the app starts, as Android would. DownloadManager requests
 * are fetched into their destinations (the system's part). It prints the resumed activity and the
 * texts on screen, and saves a screenshot: once the launcher activity is up, and at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        // Set before any activity is built, so the app reaches the local backend's address from
        // its very first screen.
        System.setProperty("mykolaiv.api", backend.start());
        App app = (App) RuntimeEnvironment.getApplication();
        Host.grantPermissions();
        Host.bindLocalService();
        Activity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, "target/screenshot-start.png");
        // Run length comes from the "seconds" property, 15 by default; -Dseconds=30 gives an end
        // 30000 ms ahead.
        long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("seconds", "15")) * 1000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs queued main-thread work, performs downloads and builds whatever
            // activity the app asked for. Robolectric only records startActivity calls and never
            // launches them itself.
            shadowOf(Looper.getMainLooper()).idle();
            Host.fetchDownloads();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) activity = launch(next);
            // The 100 ms pause lets background threads post their results between passes.
            Thread.sleep(100);
        }
        // The final screenshot path comes from the "screenshot" property, target/screenshot.png by
        // default.
        show(activity, System.getProperty("screenshot", "target/screenshot.png"));
        backend.shutdown();
    }

    /** Prints the activity and the texts on its screen, and saves a screenshot. */
    private static void show(Activity activity, String path) throws Exception {
        System.out.println("Resumed activity: " + activity.getClass().getName());
        System.out.println("Texts on screen:");
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Sized from the decor view's laid-out size. NATIVE graphics mode is what lets draw() put
        // real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File(path).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only explicit intents can be launched, because the class is loaded from the intent's
        // component name.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so the returned activity
        // is already resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view, INVISIBLE or GONE, is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Blank or whitespace-only texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
