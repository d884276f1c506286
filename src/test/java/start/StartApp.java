/*
 * A single test replays an app start: it optionally starts a backend, stores the environment
 * preference, installs providers and network, then opens the launcher activity. It then runs the
 * main looper in 100 ms slices. After each slice it opens any activity that the current screen or
 * the Application started, so screen always holds the newest activity. At the end it draws the
 * root view into a PNG and prints the shown texts. Only a server this run started is stopped.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): starts the app under Robolectric as a phone would, from the manifest's launcher activity
 * and Application class, lets the main looper run, follows the screens it opens, then saves a screenshot of the
 * screen it reaches and prints the texts visible on it.
 * System properties: start.env (stored as key_api_environment before the launcher starts; "mock" also runs the
 * backend stand-in on 127.0.0.1:8089 in this process, unless something already listens there),
 * start.png (the screenshot file), start.seconds (how long the main looper runs).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // The empty default stores nothing, leaving the app's own environment setting in place.
        String env = System.getProperty("start.env", "");
        BackendServer server = null;
        // When the port is taken, server stays null and the backend already listening there is
        // used and left running.
        if (env.equals("mock") && portIsFree(BackendServer.PORT)) {
            server = BackendServer.start(BackendServer.PORT, java.nio.file.Paths.get("stubs/backend/data.json"));
        }
        if (!env.isEmpty()) {
            // commit writes synchronously, so the value is in place before the launcher activity
            // is built.
            app.getSharedPreferences("mc_shared_prefs", Context.MODE_PRIVATE).edit()
                    .putString("key_api_environment", env).commit();
        }
        Device.installProviders(app);
        Device.connect(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Matches the MAIN/LAUNCHER intent within this package only.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        if (launcher == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        // An explicit component lets open() read the class name from the intent.
        launch.setClassName(app, launcher.activityInfo.name);
        Activity screen = open(launch);
        // The default of 5 seconds gives 50 steps of 100 ms each.
        int seconds = Integer.parseInt(System.getProperty("start.seconds", "5"));
        for (int step = 0; step < seconds * 10; step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Each getNextStartedActivity consumes the intent it returns. The screen is checked
            // before the Application, and at most one new activity is opened per step.
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            }
            if (next != null) {
                System.out.println("start: " + screen.getClass().getName() + " opened " + next.getComponent().getClassName());
                // The previous activity is left as it is, not finished.
                screen = open(next);
            }
        }
        // Runs whatever is still queued before the screen is drawn.
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView().getRootView();
        System.out.println("start: the screen reached is " + screen.getClass().getName());
        File png = new File(System.getProperty("start.png", "target/start.png"));
        save(root, png);
        System.out.println("start: screenshot " + png.getAbsolutePath());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("start: visible texts:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        if (server != null) {
            server.stop();
        }
    }

    private static boolean portIsFree(int port) {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static Activity open(Intent intent) {
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("start: " + name + " is not in the build yet (build/not-built.txt)", e);
        }
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(View root, File png) throws Exception {
        // An unmeasured root has width or height 0, so the drawing falls back to 1080x2340.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 2340;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Under the native graphics mode set on the class, this draws real pixels.
        root.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view cuts off its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty TextView falls back to its hint in brackets, so an empty field hinted
            // "Email" prints "[Email]". With neither text nor hint, it adds nothing.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (((TextView) view).getHint() != null) {
                texts.add("[" + ((TextView) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
