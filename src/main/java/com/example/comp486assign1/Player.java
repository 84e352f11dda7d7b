/*
 * Moves a player sprite from joystick input within screen bounds and fires through its own Weapon.
 * The constructor loads and may shrink the sprite, passes its size and the screen size to the
 * Weapon and derives the movement bounds. update scales the actuator values by MAX_SPEED, clamps
 * the position and then updates the weapon; fireWeapon hands the current position and facing to
 * Weapon.shoot.
 */
package com.example.comp486assign1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Player extends GameObject{
    private int direction=1;
    private float x, y;
    private float velocityX, velocityY;
    SoundEffects sound;

    private Bitmap bitmap;
    private Bitmap finalBitmap;
    public Weapon playerWeapon;
    private Paint paint;
    private final float MAX_SPEED ;
    private float maxX;
    private float minX;

    private float maxY;
    private float minY;


    public Player(Context context, float x, float y, int w, int h, Canvas gameCanvas, SoundEffects sound) {
        this.sound = sound;
        setType('P');
        // Integer division: 1920 px wide gives 24 px per update at actuator value 1, and widths
        // under 80 give 0.
        MAX_SPEED = w / 80;
        this.x = x;
        this.y = y;
        double scale = 1;

        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.player1);
        // Integer division: a 120 px tall sprite on a 1080 px screen gives 9, so it shrinks to
        // 80%; a 90 px sprite gives 12 and keeps full size.
        if(h / bitmap.getHeight() <= 10)
            scale = 0.8;
        finalBitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * scale),  (int)(bitmap.getHeight() * scale),false);
        playerWeapon = new Weapon(context, "player", finalBitmap.getWidth(), finalBitmap.getHeight(), w, h, gameCanvas, sound);

        maxX = w -  finalBitmap.getWidth();
        minX = 0;

        // Keeps bands of w/20 + h/50 clear at top and bottom; at 1920x1080 minY is 117, the bottom
        // of Pause's pause icon box for that screen.
        maxY = h -  finalBitmap.getHeight() - w/20 - h/50;
        minY = 0 + w/20 + h/50;
    }

    public void update(Joystick joystick) {
        velocityX = joystick.getActuatorX()*MAX_SPEED;
        velocityY = joystick.getActuatorY()*MAX_SPEED;
        x += velocityX;
        y += velocityY;

        if (x > maxX) {
            x = maxX;
        }
        if (x < minX) {
            x = minX;
        }
        // If maxY falls below minY, the minY check runs last and wins.
        if (y > maxY) {
            y = maxY;
        }
        if (y< minY) {
            y = minY;
        }
        playerWeapon.update();
    }

    public Bitmap getBitmap() {
        return finalBitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
    /**
     * Not clamped here; the next update brings it back within bounds.
     */
    public void setPosition(float x, float y) {
        this.x = x ;
        this.y = y ;

    }
    public int getFacing(){
        return direction;
    }

    public boolean fireWeapon(){
        return playerWeapon.shoot(this.x, this.y, getFacing());
    }

    public Weapon getWeapon(){
        return this.playerWeapon;
    }

}
