/*
 * Fires and tracks one ship's lasers, for either the player or an enemy. A caller checks isPressed
 * against the right-hand touch region and calls shoot with the owner's position when it wants to
 * fire. It calls update every frame to move each laser and hide those past the right edge or
 * already invisible. shoot limits firing to rateOfFire shots per second and reuses at most
 * maxLasers slots in a ring, and getters expose each laser by index.
 */
package com.example.comp486assign1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.concurrent.CopyOnWriteArrayList;

public class Weapon {
    /**
     * The copy-on-write list lets update iterate while shoot adds and removes without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Laser> lasers;
    private int maxLasers = 12;
    /**
     * Starts at -1 so the first shot lands in slot 0.
     */
    private int nextLaser;
    private int rateOfFire = 4;
    Context context;
    private String ownerT;
    private int oW;
    private int oH;
    private int sW;
    private int sH;
    private long lastShotTime;
    Canvas canvas;
    /**
     * Counts shots fired, capped at maxLasers; getLaserX bounds its index by this.
     */
    private int numLasers;
    private boolean powerAttackFlag = false;
    SoundEffects sound;
    int speed = 55;
    private boolean isPressed = false;
    Rect shootBox;

    Weapon(Context context, String ownerType, int ownerW, int ownerH, int screenW, int screenH, Canvas canvas,
           SoundEffects sound) {
        this.context = context;
        this.canvas = canvas;
        this.sound = sound;
        lasers = new CopyOnWriteArrayList<Laser>();
        lastShotTime = -1;
        nextLaser = -1;
        sW = screenW;
        sH = screenH;
        ownerT = ownerType;
        oW = ownerW;
        oH = ownerH;
        // Right half of the screen, from y = sW/18 down; on an 1800×1000 screen it spans x
        // 900–1800, y 100–1000.
        shootBox = new Rect(sW / 2, sW / 18, sW, sH);
        if ("player".equals(ownerT)) {
            // The player fires once per second; enemies keep the default of 4.
            rateOfFire = 1;
        }
    }

    public void update() {
        for (Laser laser : lasers) {
            laser.update();
        }

        for (int i = 0; i < lasers.size(); i++) {
            // Hidden lasers stay in the list until their slot is reused by a later shot.
            if (lasers.get(i).getX() > sW || (lasers.get(i).getVisiblity() == false)) {
                lasers.get(i).hideLaser();
            }
        }
    }

    public int getRateOfFire() {
        return this.rateOfFire;
    }

    public void setFireRate(int rate){
        this.rateOfFire = rate;
    }

    public int getNumLasers(){
        return this.numLasers;
    }

    /**
     * Returns -1 for an index at or past numLasers; getLaserY does no such check.
     */
    public float getLaserX(int laserIndex){
        if(lasers != null && laserIndex < numLasers){
            return lasers.get(laserIndex).getX();
        } else {
            return -1;
        }
    }

    public float getLaserY(int laserIndex){
        if(lasers != null){
            return lasers.get(laserIndex).getY();
        } else {
            return -1;
        }
    }

    public Bitmap getLaserBitmap(int laserIndex){
        return lasers.get(laserIndex).getBitmap();
    }

    public int getDirection(int index){
        return lasers.get(index).getDirection();
    }

    public boolean shoot(float ownerX, float ownerY, int ownerDirection) {
        boolean shotFired = false;
        // The interval uses integer division, so rateOfFire must be positive: 4 gives 250 ms and 1
        // gives 1000 ms. The initial lastShotTime of -1 lets the first call fire.
        if ((System.currentTimeMillis() - lastShotTime) > (1000 / rateOfFire)) {
            nextLaser++;
            numLasers++;
            if (numLasers >= maxLasers){
                numLasers = maxLasers;
            }
            if (nextLaser == maxLasers) {
                nextLaser = 0;
            }
            lastShotTime = System.currentTimeMillis();
            if(powerAttackFlag == false) {
                // A normal shot starts half the owner's height lower, while a power shot starts at
                // ownerY.
                lasers.add(nextLaser, new Laser(context, ownerT, oW, oH, ownerX, ownerY + (oH/2), speed, ownerDirection, powerAttackFlag));
                lasers.get(nextLaser).setVisibility(true);
                if ("player".equals(ownerT)) {
                    sound.playerLaserSound();
                }
                else{
                    sound.enemyLaserSound();
                }
            }
            else{
                lasers.add(nextLaser, new Laser(context, ownerT, oW, oH, ownerX, ownerY, speed, ownerDirection, powerAttackFlag));
                lasers.get(nextLaser).setVisibility(true);
                sound.powerLaserSound();
            }
            // The new laser pushed the one in its slot up one place: past maxLasers, drop that one.
            if (lasers.size() > maxLasers) {
                // With 12 lasers and nextLaser at 3, the add makes 13, and removing index 4 brings
                // the list back to 12.
                lasers.remove(nextLaser + 1);
            }
            shotFired = true;
        }
        return shotFired;
    }

    public void upgradeRateOfFire(){
        // A player upgraded from 1 to 3 shots per second waits 333 ms between shots.
        rateOfFire += 2;
    }

    public boolean isPressed(int touchPositionX, int touchPositionY) {
        if (shootBox.contains(touchPositionX, touchPositionY)) {
            return true;
        }
        return false;
    }

    public void setIsPressed(boolean isPressed){
        this.isPressed = isPressed;
    }

    public boolean getIsPressed(){
        return isPressed;
    }

    public boolean getPowerAttackFlag(){
        return powerAttackFlag;
    }

    public void setPowerAttackFlag(boolean powerAttack){
        powerAttackFlag = powerAttack;
    }

    public Laser getLaser(int index){
        return lasers.get(index);
    }
}
