/*
 * Checks the upgrade screen by seeding saved values into the default shared preferences, building
 * HangerActivity, and then tapping its view at computed points. Each test reads the result back
 * from the purchase or error sound and from the stored preference values. open() must run after
 * the preferences are committed, so that the screen it builds starts from them, and it clears the
 * recorded sounds so that only the taps count.
 */
package com.example.comp486assign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HangerViewTest {

    /**
     * Default preferences of the Robolectric application; the tests rely on this being the store
     * the hangar screen reads and writes.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private HangerActivity activity;
    private HangerView hanger;

    private void open() {
        activity = Robolectric.buildActivity(HangerActivity.class).create().get();
        hanger = activity.hangerView;
        // Sounds played while the activity is being created are dropped, so later checks see only
        // the taps.
        TestSupport.sounds().clearPlayed();
    }

    /** Row 0 health, 1 shield, 2 rate of fire, 3 power shot: the increase button at its end. */
    private void tapIncrease(int row) {
        int w = hanger.screenWidth;
        int h = hanger.screenHeight;
        // The point lies h/16 left of 0.75 w and h/16 below the row's top, where the top is at
        // 0.12 h plus 0.21 h per row; h/16 is integer division. For example, with w 480 and h 800,
        // row 1 is tapped at (310, 314).
        TestSupport.tap(hanger, (float) (w * 0.75 - h / 16), (float) (h * (0.12 + 0.21 * row) + h / 16));
    }

    @Test
    public void anUpgradeIsBoughtWhenTheCreditsSufficeAndRefusedWhenNot() {
        // 150 credits cover one health upgrade costing 100, leaving 50, which the second tap must
        // not spend.
        prefs.edit().putInt("credits", 150).commit();
        open();

        tapIncrease(0);
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.purchase));
        // The default of 1 is the level assumed before any purchase, so 2 means exactly one level
        // was bought.
        assertEquals(2, prefs.getInt("maxHealth", 1));
        assertEquals(50, prefs.getInt("credits", 0));

        TestSupport.sounds().clearPlayed();
        tapIncrease(0);
        // The refused tap plays the error sound and changes neither the level nor the credits.
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.error));
        assertFalse(TestSupport.sounds().wasResourcePlayed(R.raw.purchase));
        assertEquals(2, prefs.getInt("maxHealth", 1));
        assertEquals(50, prefs.getInt("credits", 0));
    }

    @Test
    public void eachRowBuysItsOwnUpgradeAtItsOwnPrice() {
        // The credits are the sum of the four prices in row order, so a final balance of 0 shows
        // that each row charged exactly its own price once.
        prefs.edit().putInt("credits", 100 + 400 + 400 + 200).commit();
        open();
        for (int row = 0; row < 4; row++) {
            tapIncrease(row);
        }
        assertEquals(2, prefs.getInt("maxHealth", 1));
        assertEquals(1, prefs.getInt("maxShield", 0));
        assertEquals(2, prefs.getInt("rateOfFire", 1));
        // The power shot drops from the default 3000 to 2750, one step of 250.
        assertEquals(2750, prefs.getLong("powerShotTime", 3000));
        assertEquals(0, prefs.getInt("credits", -1));
    }

    @Test
    public void atItsLimitAnUpgradeIsNeitherSoldNorRefused() {
        // Every stat starts at its limit, with credits to spare, so only the limit can stop a
        // purchase.
        prefs.edit().putInt("credits", 5000).putInt("maxHealth", 4).putInt("maxShield", 2)
                .putInt("rateOfFire", 3).putLong("powerShotTime", 2000).commit();
        open();
        for (int row = 0; row < 4; row++) {
            tapIncrease(row);
        }
        assertFalse(TestSupport.sounds().wasResourcePlayed(R.raw.purchase));
        // At the limit, neither the purchase sound nor the error sound is played.
        assertFalse(TestSupport.sounds().wasResourcePlayed(R.raw.error));
        assertEquals(5000, prefs.getInt("credits", 0));
        assertEquals(4, prefs.getInt("maxHealth", 0));
        assertEquals(2000, prefs.getLong("powerShotTime", 0));
    }

    @Test
    public void theReturnButtonOpensTheMenu() {
        open();
        TestSupport.tap(hanger, hanger.returnBox.centerX(), hanger.returnBox.centerY());
        assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.btn_click));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
