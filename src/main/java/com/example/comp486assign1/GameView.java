/*
 * Runs one race on a SurfaceView: resume starts a thread whose loop calls update then draw about
 * 60 times a second, and pause stops that loop and joins the thread. While the race is neither
 * paused nor over, update moves the joystick, player and enemies, charges the power shot, counts
 * distance, spawns enemies and resolves hits through checkCollisions and hitPlayer. Touches arrive
 * on the UI thread and only set pressed flags and the joystick actuator, which the game thread
 * reads on its next update. Upgrades come from the default shared preferences at construction, and
 * saveResults writes the race back once, at game over or when a window button leaves the race.
 */
package com.example.comp486assign1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Random;

/**
 * The race, drawn on its own thread. The joystick steers the player, the right half of the screen
 * shoots, and enemies fly in from the right. The results are saved in the default shared
 * preferences, where the hangar and the trophy room read them.
 */
public class GameView extends SurfaceView implements Runnable {

    /**
     * Objects move a fixed number of pixels per update, so the loop holds this rate and every
     * count of play time below is in updates.
     */
    static final int UPDATES_PER_SECOND = 60;
    /**
     * Distance is in whole metres: 60 updates a second at 6 updates a metre is 10 m/s, so 600
     * updates make 100 m.
     */
    static final int UPDATES_PER_METRE = 6;
    // A new enemy every 1.5 s.
    static final int UPDATES_PER_ENEMY = 90;
    // A despawned enemy stays this long (ms) so that its lasers finish their flight.
    static final long DESPAWN_TIME = 3000;
    static final int CREDITS_PER_DRONE = 10;

    /**
     * Set by pause and resume on the UI thread and read by the game loop, so volatile lets the
     * loop see the stop.
     */
    private volatile boolean running;
    private Thread gameThread = null;
    private SurfaceHolder ourHolder;
    private Canvas canvas;

    Context context;
    int screenWidth;
    int screenHeight;

    SoundEffects sound;
    Player player;
    Joystick joystick;
    Pause pause;
    EnemyController enemyController;
    private Random rand = new Random();

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    int maxHealth;
    int maxShield;
    int rateOfFire;
    long powerShotTime;
    /**
     * Starts from the saved balance and grows during the race, so saveResults stores it as the new
     * balance rather than adding it.
     */
    int credits;

    int health;
    int shield;
    /**
     * Counts only updates that pass the paused and game-over check, so the race clock and distance
     * stop with them.
     */
    long updates;
    int powerShotCharge;
    int distance;
    int dronesDestroyed;
    /**
     * Set by the first health point lost and never cleared within a race; it blocks
     * ultimateDodger.
     */
    boolean healthLost = false;
    boolean ultimateDodger = false;
    boolean artOfPeace = false;
    private boolean resultsSaved = false;

    /**
     * Several fingers at once: one may steer while another shoots. -1 is no finger.
     */
    private int joystickPointerId = -1;
    private int shootPointerId = -1;

    private Typeface typeface;
    private TextPaint uiPaint;
    private Paint paint;
    Bitmap bgBackground;
    Bitmap bgBackgroundScaled;

    GameView(Context context, int screenWidth, int screenHeight) {
        super(context);

        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        // The keys and defaults that HangerView writes.
        maxHealth = prefs.getInt("maxHealth", 1);
        maxShield = prefs.getInt("maxShield", 0);
        rateOfFire = prefs.getInt("rateOfFire", 1);
        powerShotTime = prefs.getLong("powerShotTime", 3000);
        credits = prefs.getInt("credits", 0);
        health = maxHealth;
        shield = maxShield;

        sound = new SoundEffects(context);
        player = new Player(context, screenWidth / 20, screenHeight / 2, screenWidth, screenHeight, canvas, sound);
        // Centres the ship vertically using its bitmap height: on a 1080 px high screen a 100 px
        // ship gets y 490.
        player.setPosition(player.getX(), (screenHeight - player.getBitmap().getHeight()) / 2);
        player.getWeapon().setFireRate(rateOfFire);
        // Joystick at a tenth of the width and a fifth of the height above the bottom, its other
        // two sizes taken from the screen height.
        joystick = new Joystick(context, screenWidth / 10, screenHeight - screenHeight / 5, screenHeight / 8, screenHeight / 16);
        pause = new Pause(context, screenWidth, screenHeight, (int) player.getX(), (int) player.getY(), sound);
        enemyController = new EnemyController(context);

        typeface = ResourcesCompat.getFont(context, R.font.joystix_monospace_regular);
        ourHolder = getHolder();
        uiPaint = new TextPaint();
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        uiPaint.setTypeface(typeface);
        uiPaint.setTextAlign(Paint.Align.LEFT);
        // Text size scales with the screen: 1080 px high gives 1080 / 28 = 38 px.
        uiPaint.setTextSize(screenHeight / 28);
        uiPaint.setColor(Color.WHITE);

        int resID = context.getResources().getIdentifier("spacestars", "drawable", context.getPackageName());
        bgBackground = BitmapFactory.decodeResource(context.getResources(), resID);
        bgBackgroundScaled = Bitmap.createScaledBitmap(bgBackground, screenWidth, screenHeight, true);
    }

    @Override
    public void run() {
        // Each pass waits out the rest of its 1/60 s.
        while (running) {
            long start = System.currentTimeMillis();
            update();
            draw();
            // The budget is 1000 / 60 = 16 ms by integer division: a pass that took 10 ms sleeps
            // 6, one that took 20 ms does not sleep.
            long wait = 1000 / UPDATES_PER_SECOND - (System.currentTimeMillis() - start);
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * The race moves only while it is playing: not in the pause window, not at game over.
     */
    void update() {
        // Playing status is false while the pause window is open; game status is false once
        // hitPlayer has ended the race at health 0.
        if (!pause.getPlayingStatus() || !pause.getGameStatus()) {
            return;
        }
        joystick.update();
        player.update(joystick);

        // The power shot charges over powerShotTime of play and goes with the next shot fired.
        Weapon weapon = player.getWeapon();
        // A charge is spent only when the trigger is held, fireWeapon reports a shot and a charge
        // is ready; then the count restarts from 0.
        if (weapon.getIsPressed() && player.fireWeapon() && weapon.getPowerAttackFlag()) {
            weapon.setPowerAttackFlag(false);
            powerShotCharge = 0;
        } else if (!weapon.getPowerAttackFlag()
                && ++powerShotCharge >= powerShotTime * UPDATES_PER_SECOND / 1000) {
            weapon.setPowerAttackFlag(true);
        }

        updates++;
        // Integer division: updates 1 to 5 are 0 m, 6 to 11 are 1 m.
        distance = (int) (updates / UPDATES_PER_METRE);
        // Tested after the increment, so the first enemy joins on update 90, 1.5 s in, then one
        // every 90 updates after.
        if (updates % UPDATES_PER_ENEMY == 0) {
            spawnEnemy();
        }

        ArrayList<Enemy> enemies = enemyController.enemies;
        for (int i = enemies.size() - 1; i >= 0; i--) {
            Enemy enemy = enemies.get(i);
            enemy.update();
            // Removed once past its minimum x, or once its despawn timer has run longer than
            // DESPAWN_TIME.
            if (enemy.getX() < enemy.getMinX() || enemy.getCurrDespawnTime() > DESPAWN_TIME) {
                enemies.remove(i);
            }
        }

        checkCollisions();

        // Each trophy flags and sounds once, on the first update its terms hold: 100 m is update
        // 600 with no health point lost, 75 m is update 450 with no drone destroyed.
        if (!ultimateDodger && !healthLost && distance >= 100) {
            ultimateDodger = true;
            sound.winSound();
        }
        if (!artOfPeace && dronesDestroyed == 0 && distance >= 75) {
            artOfPeace = true;
            sound.winSound();
        }
    }

    private void spawnEnemy() {
        int enemyType4Count = 0;
        for (Enemy enemy : enemyController.enemies) {
            if (enemy.getEnemyType() == 4) {
                enemyType4Count++;
            }
        }
        // One level per 100 m, capped at 4: 0 to 99 m is 1, 250 m is 3, 300 m and beyond is 4.
        int level = Math.min(4, 1 + distance / 100);
        enemyController.addEnemy(new Enemy(context, rand.nextInt(4) + 1, screenWidth, screenHeight,
                player, enemyType4Count, level, canvas, sound));
    }

    /**
     * A hit enemy leaves the screen on its next update, so it is hit only once.
     */
    private void checkCollisions() {
        Weapon weapon = player.getWeapon();
        Rect playerBox = box(player.getX(), player.getY(), player.getBitmap());
        for (Enemy enemy : enemyController.enemies) {
            Rect enemyBox = box(enemy.getX(), enemy.getY(), enemy.getBitmap());
            for (int i = 0; i < weapon.getNumLasers(); i++) {
                Laser laser = weapon.getLaser(i);
                if (Rect.intersects(box(laser.getX(), laser.getY(), laser.getBitmap()), enemyBox)) {
                    // A power shot has hp 3, so it passes through up to three enemies.
                    laser.reducehp();
                    if (laser.gethp() <= 0) {
                        laser.hideLaser();
                    }
                    enemy.turnOnDespawn();
                    sound.killSound();
                    // Every hit counts a drone and its credits; a drone destroyed before 75 m
                    // denies artOfPeace.
                    dronesDestroyed++;
                    credits += CREDITS_PER_DRONE;
                    // Only the first laser to overlap an enemy hits it in an update.
                    break;
                }
            }

            Weapon enemyWeapon = enemy.getWeapon();
            for (int i = 0; enemyWeapon != null && i < enemyWeapon.getNumLasers(); i++) {
                Laser laser = enemyWeapon.getLaser(i);
                if (Rect.intersects(box(laser.getX(), laser.getY(), laser.getBitmap()), playerBox)) {
                    laser.hideLaser();
                    hitPlayer();
                }
            }

            if (Rect.intersects(enemyBox, playerBox)) {
                enemy.turnOnDespawn();
                sound.explosionSound();
                hitPlayer();
            }
        }
    }

    private Rect box(float x, float y, Bitmap bitmap) {
        // Rect right and bottom are exclusive, so boxes that only share an edge do not intersect.
        return new Rect((int) x, (int) y, (int) x + bitmap.getWidth(), (int) y + bitmap.getHeight());
    }

    /**
     * A hit takes a shield point first, then a health point. At health 0 the race is over.
     */
    private void hitPlayer() {
        // With shield 1 and health 2, the first hit leaves 0 and 2, the second 0 and 1.
        if (shield > 0) {
            shield--;
            sound.shieldDamageSound();
        } else if (health > 0) {
            health--;
            healthLost = true;
            sound.damageSound();
            if (health == 0) {
                sound.deathSound();
                // Ends the race: update returns early from now on and touches go to the window
                // buttons.
                pause.switchGameStatus();
                saveResults();
            }
        }
    }

    /**
     * Adds the race to the saved totals, once: at game over or when the race is left from the
     * pause window.
     */
    private void saveResults() {
        if (resultsSaved) {
            return;
        }
        resultsSaved = true;
        // credits already holds the saved balance plus this race's earnings, so it replaces the
        // stored value: saved 5 and one drone store 15. The totals below instead add this race to
        // what is stored.
        editor.putInt("credits", credits);
        editor.putInt("totalDronesDestroyed", prefs.getInt("totalDronesDestroyed", 0) + dronesDestroyed);
        editor.putInt("totalDistanceTravelled", prefs.getInt("totalDistanceTravelled", 0) + distance);
        // Bests only rise: a 75 m race leaves a saved best of 1000 m as it is.
        if (distance > prefs.getInt("bestDistanceTravelled", 0)) {
            editor.putInt("bestDistanceTravelled", distance);
        }
        if (dronesDestroyed > prefs.getInt("mostDronesDestroyed", 0)) {
            editor.putInt("mostDronesDestroyed", dronesDestroyed);
        }
        // A trophy once earned is never taken back.
        if (ultimateDodger) {
            editor.putBoolean("ultimateDodger", true);
        }
        if (artOfPeace) {
            editor.putBoolean("artOfPeace", true);
        }
        // commit writes synchronously, so the values are stored before openScreen starts the next
        // screen.
        editor.commit();
    }

    private void draw() {
        if (ourHolder.getSurface().isValid()) {
            canvas = ourHolder.lockCanvas();
            canvas.drawBitmap(bgBackgroundScaled, 0, 0, null);

            for (Enemy enemy : enemyController.enemies) {
                canvas.drawBitmap(enemy.getBitmap(), enemy.getX(), enemy.getY(), paint);
                if (enemy.getWeapon() != null) {
                    drawLasers(enemy.getWeapon());
                }
            }
            canvas.drawBitmap(player.getBitmap(), player.getX(), player.getY(), paint);
            drawLasers(player.getWeapon());
            joystick.draw(canvas);

            // Placed by fractions of the screen: on 1920 by 1080 the text's baseline starts at x
            // 38.4, y 75.6.
            canvas.drawText("Health " + health + "  Shield " + shield + "  " + distance + " m  Drones "
                            + dronesDestroyed + "  Power shot "
                            + (player.getWeapon().getPowerAttackFlag() ? "ready" : "charging"),
                    (float) (screenWidth * 0.02), (float) (screenHeight * 0.07), uiPaint);

            // Last, so that the pause window covers the race.
            pause.draw(canvas);

            ourHolder.unlockCanvasAndPost(canvas);
        }
    }

    private void drawLasers(Weapon weapon) {
        for (int i = 0; i < weapon.getNumLasers(); i++) {
            canvas.drawBitmap(weapon.getLaserBitmap(i), weapon.getLaserX(i), weapon.getLaserY(i), paint);
        }
    }

    public void pause() {
        // The loop ends after its current pass, and join waits for the thread to end.
        running = false;
        try {
            gameThread.join();
        } catch (InterruptedException e) {
        }
    }

    public void resume() {
        running = true;
        gameThread = new Thread(this);
        gameThread.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!pause.getPlayingStatus() || !pause.getGameStatus()) {
                    pressWindowButton(x, y);
                } else if (pause.pauseIsPressed(x, y)) {
                    pause.setPauseIsPressed(true);
                } else if (joystick.isPressed(x, y)) {
                    joystickPointerId = pointerId;
                    joystick.setIsPressed(true);
                } else if (player.getWeapon().isPressed(x, y)) {
                    shootPointerId = pointerId;
                    player.getWeapon().setIsPressed(true);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A move carries every finger; only the joystick's finger steers.
                if (joystick.getIsPressed()) {
                    // Indexes shift as fingers come and go, so the steering finger is found by its
                    // id.
                    int i = event.findPointerIndex(joystickPointerId);
                    joystick.setActuator(event.getX(i), event.getY(i));
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (pointerId == joystickPointerId) {
                    joystickPointerId = -1;
                    joystick.setIsPressed(false);
                    joystick.resetActuator();
                } else if (pointerId == shootPointerId) {
                    shootPointerId = -1;
                    player.getWeapon().setIsPressed(false);
                }
                releaseButton();
                break;

            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The boxes of the window shown; the close button is live only in the pause window.
     */
    private void pressWindowButton(int x, int y) {
        // At game over the close box is ignored, so only menu, trophy, hangar and replay respond.
        if (pause.getGameStatus() && pause.closeIsPressed(x, y)) {
            pause.setCloseIsPressed(true);
        } else if (pause.menuIsPressed(x, y)) {
            pause.setMenuIsPressed(true);
        } else if (pause.trophyIsPressed(x, y)) {
            pause.setTrophyIsPressed(true);
        } else if (pause.hangerIsPressed(x, y)) {
            pause.setHangerIsPressed(true);
        } else if (pause.replayIsPressed(x, y)) {
            pause.setReplayIsPressed(true);
        }
    }

    /**
     * A button pressed on the finger's down acts on its release.
     */
    private void releaseButton() {
        if (pause.getPauseIsPressed() || pause.getCloseIsPressed()) {
            pause.setPauseIsPressed(false);
            pause.setCloseIsPressed(false);
            sound.btnSound();
            pause.switchPlayingStatus();
        } else if (pause.getMenuIsPressed()) {
            pause.setMenuIsPressed(false);
            openScreen(MainActivity.class);
        } else if (pause.getTrophyIsPressed()) {
            pause.setTrophyIsPressed(false);
            openScreen(TrophyActivity.class);
        } else if (pause.getHangerIsPressed()) {
            pause.setHangerIsPressed(false);
            openScreen(HangerActivity.class);
        } else if (pause.getReplayIsPressed()) {
            pause.setReplayIsPressed(false);
            openScreen(GameActivity.class);
        }
    }

    private void openScreen(Class<?> screen) {
        sound.btnSound();
        // Saves before leaving; after game over saveResults has already run and returns at once.
        saveResults();
        // getContext is the GameActivity that built the view; finishing it drops the race from the
        // back stack.
        Intent intent = new Intent().setClass(getContext(), screen);
        ((Activity) getContext()).startActivity(intent);
        ((Activity) getContext()).finish();
    }
}
