/*
 * The provider is registered and filled, and permissions are granted, before any activity is
 * built, so the screens find media and access in place from their first lifecycle call. Each hop
 * (launcher to splash to home) is built by hand from the intent the previous screen started.
 */
package uk.hd.video.go.player.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.media.app.mbplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import media.store.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test suite): runs the app's launcher activity under Robolectric with
 * the media provider stand-in filled from the folder given as -Dmedia, follows the splash screen to the home
 * screen and saves a PNG screenshot of it to -Dscreenshot (default home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers MediaStoreStandIn under the MediaStore authority, so content resolver calls on
        // MediaStore URIs reach it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Without -Dmedia, the working directory is scanned.
        MediaStoreStandIn.fill(app, new File(System.getProperty("media", ".")));
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        // Two seconds of looper time let the splash's delayed work run; if it started nothing,
        // getNextStartedActivity returns null and start() fails on intent.getComponent().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity home = start(shadowOf(splash).getNextStartedActivity());
        RecyclerView folders = home.findViewById(R.id.RV_Directories);
        // Polls up to 400 rounds, idling and then sleeping 25 ms each, so about ten seconds of
        // wall time for rows built off the main thread to post back; if none appear, the shot is
        // taken of the empty list anyway.
        for (int i = 0; i < 400 && folders.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        View screen = home.getWindow().getDecorView();
        // The decor view's size follows the w360dp-h640dp-xhdpi qualifier: 360 × 640 dp at density
        // 2 gives 720 × 1280 pixels, and native graphics mode makes draw() produce real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screenshot", "home.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component so Robolectric can build that activity
        // with the same intent; an intent with no explicit component cannot pass through here.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
