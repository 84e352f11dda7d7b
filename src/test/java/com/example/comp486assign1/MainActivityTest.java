/*
 * Opens the menu once per button and checks three things for each: the button's label, that
 * clicking it plays the click sound, and that the click starts the matching screen while the menu
 * finishes. The three arrays are parallel, indexed by the same i.
 */
package com.example.comp486assign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachMenuButtonClicksAndOpensItsScreenInPlaceOfTheMenu() {
        int[] buttons = {R.id.buttonPlay, R.id.buttonHanger, R.id.buttonTrophy};
        String[] words = {"Play", "Hanger", "Trophies"};
        Class<?>[] screens = {GameActivity.class, HangerActivity.class, TrophyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh menu is built on each pass, because the click finishes the previous one.
            Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
            Button button = menu.findViewById(buttons[i]);
            assertEquals(words[i], button.getText().toString());
            // Clears sounds from setup so the check sees only this click's sound.
            TestSupport.sounds().clearPlayed();

            button.performClick();

            assertTrue(TestSupport.sounds().wasResourcePlayed(R.raw.btn_click));
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
    }
}
