/*
 * Checks the trophy screen in two ways. First, it seeds the stored totals and records, builds
 * TrophyActivity and confirms the view's fields hold those values. Second, it draws one frame and
 * samples each row's icon centre to see whether the trophy is lit. Native graphics mode is needed
 * so the drawn frame has real pixel colours to compare.
 */
package com.example.comp486assign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrophyViewTest {

    /** The colours of the placeholder trophies: lit gold, unlit grey. */
    static final int LIT = Color.rgb(255, 200, 0);
    /**
     * Color.rgb gives opaque colours, so sampled pixels are compared after forcing their alpha to
     * full.
     */
    static final int UNLIT = Color.rgb(90, 90, 90);

    /** The centre of row's trophy icon (0.08 w, 0.12 h + 0.21 h a row, h/8 square). */
    static int trophyPixel(Bitmap frame, int row) {
        // Coordinates come from the frame's own size, which drawFrame sets to the view's screen
        // size.
        int w = frame.getWidth();
        int h = frame.getHeight();
        // The sample sits h/16 right and h/16 down from the icon's corner, in integer division.
        // For example, with w 480 and h 800, row 2 is sampled at (88, 482). OR-ing 0xff000000 sets
        // alpha to 255 so the value matches LIT or UNLIT.
        return frame.getPixel((int) (w * 0.08 + h / 16), (int) (h * (0.12 + 0.21 * row) + h / 16)) | 0xff000000;
    }

    @Test
    public void showsTheSavedStatsAndLightsTheTrophiesEarned() {
        // Committed before the activity is built, so the view loads these values when it is
        // created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("totalDronesDestroyed", 300).putInt("totalDistanceTravelled", 1234)
                .putInt("bestDistanceTravelled", 456).putInt("mostDronesDestroyed", 49)
                .putBoolean("ultimateDodger", true).commit();
        TrophyView trophies = Robolectric.buildActivity(TrophyActivity.class).create().get().trophyView;

        assertEquals(300, trophies.cumulativeDrones);
        assertEquals(1234, trophies.cumulativeDistance);
        assertEquals(456, trophies.bestDistance);
        assertEquals(49, trophies.mostDronesDestroyed);

        // drawFrame runs the view's draw() once into a bitmap, through a holder whose surface
        // reports itself as valid.
        Bitmap frame = TestSupport.drawFrame(trophies, trophies.screenWidth, trophies.screenHeight);
        assertEquals(LIT, trophyPixel(frame, 0));   // Ultimate Dodger
        assertEquals(LIT, trophyPixel(frame, 1));   // 300 drones in all
        assertEquals(UNLIT, trophyPixel(frame, 2)); // 49 of 50 drones in one race
        assertEquals(UNLIT, trophyPixel(frame, 3)); // Art of Peace
    }

    @Test
    public void theReturnButtonOpensTheMenu() {
        Activity activity = Robolectric.buildActivity(TrophyActivity.class).create().get();
        TrophyView trophies = ((TrophyActivity) activity).trophyView;
        // Clears sounds from creation, so only the tap's click is checked.
        TestSupport.sounds().clearPlayed();
        TestSupport.tap(trophies, trophies.returnBox.centerX(), trophies.returnBox.centerY());
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.btn_click));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
