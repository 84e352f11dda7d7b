/*
 * Runs the app's entry screen headlessly and leaves a viewable PNG of it, using native graphics so
 * that drawing produces real pixels. The launcher intent drives MainActivity through setup and
 * visibility, and the looper is drained. The decor view is then drawn into a bitmap of its own
 * size, and the button labels are reported.
 */
package com.example.comp486assign1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric, its host here: launches the manifest's launcher activity,
 * prints what it shows and saves a picture of it to target/main-menu.png. Not one of the tests:
 * run it with mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // The package manager resolves the launcher intent from the manifest, and its component is
        // printed at the end.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();
        // Runs work posted to the main looper, so layout is done before the screen is measured and
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = menu.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.buttonPlay, R.id.buttonHanger, R.id.buttonTrophy}) {
            shown.append(" [").append(((Button) menu.findViewById(id)).getText()).append("]");
        }
        // The decor view must already be laid out, since Bitmap.createBitmap rejects a zero width
        // or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(launch.getComponent().getShortClassName() + " started on a "
                + screen.getWidth() + "x" + screen.getHeight() + " screen, showing the buttons" + shown
                + "; picture: target/main-menu.png");
    }
}
