/*
 * Drives a GameView built by a Robolectric GameActivity whose game thread never starts: each test
 * calls update() itself, feeds touches through TestSupport or hand-built MotionEvents, and checks
 * the view's fields, the sounds played and the default shared preferences. Preferences written
 * before start() become that race's upgrades, and enemies are placed by hand so hits happen within
 * a few updates. start() clears the sound record, so played() sees only what the test caused.
 */
package com.example.comp486assign1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * The store GameView reads and saves to; tests write upgrades here before start().
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private GameActivity activity;
    private GameView race;

    /** A race as GameActivity makes it; its thread is not started, the test drives update(). */
    private void start() {
        // create() runs onCreate but not onResume, so no game thread competes with the test's
        // update calls.
        activity = Robolectric.buildActivity(GameActivity.class).create().get();
        race = activity.gameView;
        TestSupport.sounds().clearPlayed();
    }

    private Enemy enemy(int type, float x, float y) {
        // Built as spawnEnemy does, but with no type 4 enemies counted, level 1, no canvas and a
        // chosen position.
        Enemy enemy = new Enemy(race.context, type, race.screenWidth, race.screenHeight, race.player, 0, 1, null, race.sound);
        enemy.setPosition(x, y);
        race.enemyController.addEnemy(enemy);
        return enemy;
    }

    /** Plays n updates with no enemy in the way. */
    private void flyClear(int n) {
        for (int i = 0; i < n; i++) {
            // Clearing before each update also drops the enemy spawned every 90 updates, so a long
            // run meets no hits.
            race.enemyController.enemies.clear();
            race.update();
        }
    }

    private void updateUntil(java.util.function.BooleanSupplier done) {
        // Stops after 40 updates; the assert then fails if the condition never held.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            race.update();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger down on, or lifted from, the shoot area. */
    private void trigger(int action) {
        // Three quarters across and half way down lies in the right half, away from the joystick.
        TestSupport.touch(race, action, race.screenWidth * 0.75f, race.screenHeight / 2f);
    }

    /** Shoots a drone put in the player's line of fire. */
    private Enemy destroyADroneAhead() {
        // 400 px ahead on the ship's own line, within reach of its laser in the 40 updates
        // allowed.
        Enemy target = enemy(1, race.player.getX() + 400, race.player.getY());
        trigger(MotionEvent.ACTION_DOWN);
        updateUntil(() -> race.dronesDestroyed == 1);
        return target;
    }

    private boolean played(int sound) {
        return TestSupport.sounds().wasResourcePlayed(sound);
    }

    private float joystickX() {
        return race.screenWidth / 10f;
    }

    private float joystickY() {
        return race.screenHeight - race.screenHeight / 5f;
    }

    /** Fingers as {pointer id, x, y}; the action carries the index of the finger it is about. */
    private void fingers(int action, float[]... fingers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers.length];
        for (int i = 0; i < fingers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) fingers[i][0];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = fingers[i][1];
            coords[i].y = fingers[i][2];
        }
        // Arguments after the coords are meta state, button state, x and y precision 1, device id,
        // edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(0, 0, action, fingers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        race.onTouchEvent(event);
        event.recycle();
    }

    private static int second(int action) {
        // Sets pointer index 1 in the action so getActionIndex reads the second finger:
        // ACTION_POINTER_DOWN, 5, becomes 5 | 256 = 261.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void theJoystickMovesTheShipUntilItIsLetGo() {
        start();
        float x = race.player.getX();
        float y = race.player.getY();
        TestSupport.touch(race, MotionEvent.ACTION_DOWN, joystickX(), joystickY());
        // 500 px right of the press point at the same height, so the ship moves right only.
        TestSupport.touch(race, MotionEvent.ACTION_MOVE, joystickX() + 500, joystickY());
        race.update();
        assertTrue(race.player.getX() > x);
        assertEquals(y, race.player.getY(), 0);

        // Lifting the only finger resets the actuator, so the next update leaves x unchanged.
        TestSupport.touch(race, MotionEvent.ACTION_UP, joystickX() + 500, joystickY());
        x = race.player.getX();
        race.update();
        assertEquals(x, race.player.getX(), 0);
    }

    @Test
    public void holdingTheShootAreaPutsALaserInFlight() {
        start();
        trigger(MotionEvent.ACTION_DOWN);
        race.update();
        Weapon weapon = race.player.getWeapon();
        assertEquals(1, weapon.getNumLasers());
        assertTrue(played(R.raw.player_laser));
        float x = weapon.getLaserX(0);
        race.update();
        assertTrue(weapon.getLaserX(0) > x);
    }

    @Test
    public void oneFingerSteersWhileAnotherShoots() {
        start();
        float[] shooter = {0, race.screenWidth * 0.75f, race.screenHeight / 2f};
        float[] steerer = {1, joystickX(), joystickY()};
        fingers(MotionEvent.ACTION_DOWN, shooter);
        // Finger 1 goes down while finger 0 already holds the shoot area.
        fingers(second(MotionEvent.ACTION_POINTER_DOWN), shooter, steerer);
        // Only finger 1 moves, 500 px down; onTouchEvent ignores finger 0's entry.
        fingers(MotionEvent.ACTION_MOVE, shooter, new float[]{1, joystickX(), joystickY() + 500});
        float y = race.player.getY();
        race.update();
        assertTrue(race.player.getY() > y);
        assertEquals(1, race.player.getWeapon().getNumLasers());

        // The shooting finger lifts; the other still steers.
        fingers(MotionEvent.ACTION_POINTER_UP, shooter, steerer);
        assertFalse(race.player.getWeapon().getIsPressed());
        assertTrue(race.joystick.getIsPressed());
        fingers(MotionEvent.ACTION_UP, steerer);
        assertFalse(race.joystick.getIsPressed());
        assertEquals(0, race.joystick.getActuatorY(), 0);
    }

    @Test
    public void aLaserThatMeetsAnEnemyDestroysItOnceAndEarnsCredits() {
        start();
        Enemy target = destroyADroneAhead();
        assertTrue(played(R.raw.kill));
        assertEquals(GameView.CREDITS_PER_DRONE, race.credits);
        // The hitting laser was spent and hidden, which puts it at x -300.
        assertEquals(-300, race.player.getWeapon().getLaserX(0), 0);

        for (int i = 0; i < 5; i++) {
            race.update();
        }
        assertEquals(1, race.dronesDestroyed);
        // The hit enemy is sent past the right edge instead of being removed.
        assertTrue(target.getX() > race.screenWidth);
        // It stays while its lasers could still fly, then leaves.
        race.update();
        assertEquals(1, race.enemyController.enemies.size());
        // Winding its despawn start back by more than DESPAWN_TIME makes the next update remove
        // it.
        target.startingDespawnTime -= GameView.DESPAWN_TIME + 1;
        race.update();
        assertEquals(0, race.enemyController.enemies.size());
    }

    @Test
    public void aChargedPowerShotFiresWithItsSoundAndPassesThroughThreeEnemies() {
        // 2000 ms of charge is 2000 * 60 / 1000 = 120 updates.
        prefs.edit().putLong("powerShotTime", 2000).commit();
        start();
        Weapon weapon = race.player.getWeapon();
        // 119 updates leave it one short; the 120th readies the shot.
        flyClear(2000 * GameView.UPDATES_PER_SECOND / 1000 - 1);
        assertFalse(weapon.getPowerAttackFlag());
        flyClear(1);
        assertTrue(weapon.getPowerAttackFlag());

        float x = race.player.getX();
        float y = race.player.getY();
        Enemy fourth = null;
        for (int i = 1; i <= 4; i++) {
            // Drones at 300, 500, 700 and 900 px ahead; a 3 hp shot can take only the first three.
            fourth = enemy(1, x + 100 + 200 * i, y);
        }
        trigger(MotionEvent.ACTION_DOWN);
        race.update();
        assertEquals(3, weapon.getLaser(0).gethp());
        // An enemy shot made while the power shot flies leaves it a power shot.
        new Laser(race.context, "enemy", 40, 40, 0, 0, 20, -1, false);
        assertTrue(weapon.getLaser(0).checkPowerAttack());
        assertTrue(played(R.raw.power_laser));
        assertFalse(played(R.raw.death));
        assertFalse(weapon.getPowerAttackFlag());

        updateUntil(() -> race.dronesDestroyed == 3);
        for (int i = 0; i < 5; i++) {
            race.update();
        }
        assertEquals(3, race.dronesDestroyed);
        // The fourth drone was never hit, so it is still on screen.
        assertTrue(fourth.getX() < race.screenWidth);
    }

    @Test
    public void pastTwelveShotsEachNewLaserTakesTheOldestSlot() throws Exception {
        start();
        Weapon weapon = race.player.getWeapon();
        weapon.setFireRate(1000);
        trigger(MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(2);
            race.update();
        }
        // Reads the private list by reflection to show it holds 12 lasers after 25 shots.
        java.lang.reflect.Field lasers = Weapon.class.getDeclaredField("lasers");
        lasers.setAccessible(true);
        assertEquals(12, ((java.util.List<?>) lasers.get(weapon)).size());
        assertEquals(12, weapon.getNumLasers());
        // The 25th shot is in slot 0, just fired from the ship.
        assertTrue(weapon.getLaserX(0) < weapon.getLaserX(1));
    }

    @Test
    public void anEnemyOfTypeFiveFliesInAndFiresAtThePlayer() {
        start();
        Enemy enemy = enemy(5, race.screenWidth, race.player.getY());
        float x = enemy.getX();
        race.update();
        assertTrue(enemy.getX() < x);
        assertEquals(1, enemy.getWeapon().getNumLasers());
        assertTrue(played(R.raw.enemy_laser));
    }

    @Test
    public void enemyFireTakesTheShieldFirstThenHealth() {
        prefs.edit().putInt("maxShield", 1).putInt("maxHealth", 2).commit();
        start();
        // 700 px ahead on the ship's line, so its fire reaches the player within 40 updates.
        enemy(3, race.player.getX() + 700, race.player.getY());
        updateUntil(() -> race.shield == 0);
        assertEquals(2, race.health);
        assertTrue(played(R.raw.shield_damage));
        assertFalse(played(R.raw.damage));

        // A fresh enemy supplies the second hit.
        race.enemyController.enemies.clear();
        enemy(3, race.player.getX() + 700, race.player.getY());
        updateUntil(() -> race.health == 1);
        assertTrue(played(R.raw.damage));
        assertEquals(0, race.shield);
    }

    @Test
    public void enemiesJoinEveryUpdatePeriodAndLeavePastTheLeftEdge() {
        start();
        // Updates 1 to 89 spawn none; the 90th spawns the first.
        for (int i = 1; i < GameView.UPDATES_PER_ENEMY; i++) {
            race.update();
        }
        assertEquals(0, race.enemyController.enemies.size());
        race.update();
        assertEquals(1, race.enemyController.enemies.size());
        Enemy enemy = race.enemyController.enemies.get(0);
        assertTrue(enemy.getX() > race.screenWidth);

        // One pixel past its minimum x, so the next update removes it.
        enemy.setPosition(enemy.getMinX() - 1, enemy.getY());
        race.update();
        assertEquals(0, race.enemyController.enemies.size());
    }

    @Test
    public void trophiesAreEarnedOnlyOnTheirTerms() {
        start();
        // 600 updates reach exactly 100 m, passing 75 m, with no drone hit and no health lost.
        flyClear(100 * GameView.UPDATES_PER_METRE);
        assertTrue(race.ultimateDodger);
        assertTrue(race.artOfPeace);
        assertTrue(played(R.raw.win));

        // A race that loses a health point and destroys a drone earns neither.
        prefs.edit().putInt("maxHealth", 2).commit();
        start();
        // Placed on the ship, so the first update rams it: health 2 becomes 1.
        enemy(1, race.player.getX(), race.player.getY());
        race.update();
        assertTrue(played(R.raw.explosion));
        assertEquals(1, race.health);
        destroyADroneAhead();
        // Lifts the trigger so the clear flight fires no more shots.
        trigger(MotionEvent.ACTION_UP);
        flyClear(100 * GameView.UPDATES_PER_METRE);
        assertFalse(race.ultimateDodger);
        assertFalse(race.artOfPeace);
        assertFalse(played(R.raw.win));
    }

    @Test
    public void gameOverSavesTheRaceOnceForTheTrophyRoomAndTheHangar() {
        // Totals saved before the race; the results must add to them.
        prefs.edit().putInt("credits", 5).putInt("totalDronesDestroyed", 7).putInt("totalDistanceTravelled", 100)
                .putInt("bestDistanceTravelled", 1000).putBoolean("ultimateDodger", true).commit();
        start();
        // 450 updates reach 75 m with no drone destroyed, earning artOfPeace before the kill.
        flyClear(75 * GameView.UPDATES_PER_METRE);
        destroyADroneAhead();
        // Default max health is 1, so this ram ends the race.
        enemy(1, race.player.getX(), race.player.getY());
        race.update();

        assertEquals(0, race.health);
        assertTrue(played(R.raw.death));
        assertFalse(race.pause.getGameStatus());
        long updates = race.updates;
        // Once the race is over, update returns before counting.
        race.update();
        assertEquals(updates, race.updates);

        TrophyView trophies = new TrophyView(activity, race.screenWidth, race.screenHeight);
        // 7 saved + 1 drone = 8; 100 m saved + 75 m = 175; the best of 1000 stays; credits 5 + 10
        // = 15; the saved ultimateDodger stays true.
        assertEquals(8, trophies.cumulativeDrones);
        assertEquals(175, trophies.cumulativeDistance);
        assertEquals(1000, trophies.bestDistance);
        assertEquals(1, trophies.mostDronesDestroyed);
        assertTrue(trophies.artOfPeace);
        assertTrue(trophies.ultimateDodger);
        assertEquals(15, new HangerView(activity, race.screenWidth, race.screenHeight).credits);

        Rect menu = race.pause.menuBox2;
        TestSupport.tap(race, menu.centerX(), menu.centerY());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Still 8, so leaving after game over did not add the race again.
        assertEquals(8, prefs.getInt("totalDronesDestroyed", 0));
    }

    @Test
    public void thePauseWindowHoldsTheRaceUntilClosedAndItsButtonsLeaveWithTheResults() {
        start();
        Rect pauseBox = race.pause.pauseBox;
        // The pause button acts on release, opening the window with a click sound.
        TestSupport.tap(race, pauseBox.centerX(), pauseBox.centerY());
        assertFalse(race.pause.getPlayingStatus());
        assertTrue(played(R.raw.btn_click));
        race.update();
        // No update counts while the window is open.
        assertEquals(0, race.updates);

        TestSupport.tap(race, race.pause.closeBox.centerX(), race.pause.closeBox.centerY());
        assertTrue(race.pause.getPlayingStatus());
        race.update();
        assertEquals(1, race.updates);

        TestSupport.tap(race, pauseBox.centerX(), pauseBox.centerY());
        TestSupport.tap(race, race.pause.hangerBox.centerX(), race.pause.hangerBox.centerY());
        assertEquals(HangerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Leaving from the pause window saved the race.
        assertTrue(prefs.contains("totalDistanceTravelled"));
    }

    /**
     * Native graphics so the drawn frame's pixels can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameShowsThePlayerAndThePauseButtonOverTheStars() {
        start();
        Bitmap frame = TestSupport.drawFrame(race, race.screenWidth, race.screenHeight);
        Bitmap ship = race.player.getBitmap();
        // A point a quarter across and half down the ship, the middle of the screen, and just
        // inside the pause box each show their own colour.
        assertEquals(Color.rgb(40, 160, 255), frame.getPixel(
                (int) race.player.getX() + ship.getWidth() / 4, (int) race.player.getY() + ship.getHeight() / 2));
        assertEquals(Color.rgb(5, 8, 40), frame.getPixel(race.screenWidth / 2, race.screenHeight / 2));
        assertEquals(Color.rgb(70, 110, 200), frame.getPixel(race.pause.pauseBox.left + 4, race.pause.pauseBox.centerY()));
    }
}
