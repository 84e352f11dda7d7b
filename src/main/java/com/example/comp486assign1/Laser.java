/*
 * Models a projectile that moves horizontally only, by a fixed velocity per update. The
 * constructor picks the sprite, size, type tag and hit points from the parent string and the
 * power-attack flag. Any parent other than "player" is treated as an enemy shot, tagged 'e', with
 * a mirrored sprite. The hit points are a counter that other code lowers with reducehp. hideLaser
 * parks the shot off-screen without changing its visibility flag.
 */
package com.example.comp486assign1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;

public class Laser extends GameObject{
    private float x, y;
    private float xVelocity;
    private int direction;
    private boolean visibility;
    private int hp = 1;
    public boolean powerAttackFlag;
    Bitmap laser;
    Bitmap laserScaled;
    Paint paint;
    Bitmap laserFlipped;

    Laser(Context context, String parent, int width, int length, float x, float y, int speed, int direction, boolean isPowerAttack) {
        this.direction = direction;
        this.x = x;
        this.y = y;
        // The sign of direction sets the heading, so speed 20 with direction -1 moves 20 pixels
        // left per update.
        xVelocity = speed * direction;
        this.paint = new Paint();
        this.powerAttackFlag = isPowerAttack;
        this.visibility = true;

        if ("player".equals(parent)) {
            setType('p');
            if (this.powerAttackFlag) {
                int resId = context.getResources().getIdentifier("projectile04_3_1", "drawable", context.getPackageName());
                laser = BitmapFactory.decodeResource(context.getResources(), resId);
                // The power shot keeps the source width, is stretched to 1.2 times the given
                // length, and starts with 3 hit points instead of 1.
                laserScaled = Bitmap.createScaledBitmap(laser, laser.getWidth(), (int) (length * 1.2), false);
                hp = 3;
            } else {
                int resId = context.getResources().getIdentifier("projectile02_3_1", "drawable", context.getPackageName());
                laser = BitmapFactory.decodeResource(context.getResources(), resId);
                // Integer division applies here, so a width of 300 gives a 150 by 50 sprite.
                laserScaled = Bitmap.createScaledBitmap(laser, width/2, width/6, false);
            }
        } else {
            setType('e');
            System.out.println("EnemyShot");
            int resId = context.getResources().getIdentifier("projectile02_1_1", "drawable", context.getPackageName());
            laser = BitmapFactory.decodeResource(context.getResources(), resId);
            // Enemy shots are mirrored left to right before scaling so that they face the other
            // way.
            laserFlipped = createFlippedBitmap(laser, true, false);

            laserScaled = Bitmap.createScaledBitmap(laserFlipped, width/2, width/6, false);
        }

    }

    public Bitmap getBitmap() {
        return laserScaled;
    }

    public int getDirection() {
        return direction;
    }

    public void update() {
        // Only x changes, so y stays at its starting value.
        x = x + xVelocity;
    }

    public void hideLaser() {
        // Moves the shot to (-300, -300) and stops it there. Later update calls leave it in place.
        x = -300;
        y = -300;
        xVelocity = 0;
    }

    public float getX() {return x;}

    public float getY() {return y;}

    public boolean checkPowerAttack() { return powerAttackFlag; }

    public void setVisibility(boolean b) {
        visibility = b;
    }

    public boolean getVisiblity() { return visibility; }

    public static Bitmap createFlippedBitmap(Bitmap source, boolean xFlip, boolean yFlip) {
        Matrix matrix = new Matrix();
        // A scale of -1 about the bitmap's centre mirrors it without shifting its bounds.
        matrix.postScale(xFlip ? -1 : 1, yFlip ? -1 : 1, source.getWidth() / 2, source.getHeight() / 2);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public int gethp() { return hp; }
    public void sethp(int hp) { this.hp = hp; }
    /**
     * Nothing stops hp from going below zero.
     */
    public void reducehp() { hp--; }
}
