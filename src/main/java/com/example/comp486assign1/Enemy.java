package com.example.comp486assign1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.util.Random;

public class Enemy extends GameObject{

    // enemy bitmaps
    Bitmap enemyBitmap;
    Bitmap enemyBitmapScaled;

    //parameters related to screen size (used for movement and spawn locations)
    float x;
    float y;
    private float maxX;
    private float minX;
    private float maxY;
    private float minY;

    //used for movement
    private float velocityX;
    private float velocityY;
    private float maxSpeed;
    private float minSpeed;
    int direction = -1; // -1 is left 1 is right
    Random rand = new Random();

    //for enemy type 2
    long timeSinceLastComparison = System.currentTimeMillis();
    long movementCooldownBenchmark = 500;
    float lastKnownPlayerY;
    long currentCooldownTime;

    // despawn tracking
    long currDespawnTime = 0;// used to track total despawn time
    private boolean despawnFlag1 = false; // true when we want to start the despawn clock
    private boolean despawnFlag2 = false; // true when we want the enemy to despawn
    int sW; // screenWidth
    int sH; // screenHeight

    Player player;
    int eType;

    public Weapon enemyWeapon;
    Canvas canvas;
    SoundEffects sound;
    private int totalType4;
    private int finalXPlacement;
    long startingDespawnTime;

    public Enemy(Context context, int enemyType, int screenWidth, int screenHeight, Player p, int enemyType4Count, int ENEMY_MOVE_SPEED_CODE, Canvas c, SoundEffects s)
    {
        sound = s;
        setType('E');
        totalType4 = enemyType4Count;
        sW = screenWidth;
        sH = screenHeight;
        player = p;// used for tracking player position
        canvas = c;

        //set speed range based on level settings
        switch (ENEMY_MOVE_SPEED_CODE)
        {
            case 1:
                // Integer division happens before the float assignment, so a 1600 px width gives
                // maxSpeed 22 and minSpeed 20.
                maxSpeed = screenWidth/70;
                minSpeed = screenWidth/80;
                break;
            case 2:
                maxSpeed = screenWidth/70;
                minSpeed = screenWidth/80;
                break;
            case 3:
                maxSpeed = screenWidth/80;
                minSpeed = screenWidth/90;
                break;
            case 4:
                maxSpeed = screenWidth/70;
                minSpeed = screenWidth/80;
                break;
            // An unknown speed code leaves both speeds at 0, so the velocity below comes out as 0.
            default: break;
        }

        // default preset speed until movementTypes change it
        velocityX = velocityY = rand.nextInt((int) (maxSpeed - minSpeed + 1))+minSpeed;
        double scale = 1.0; // scale for bitmap
        eType = enemyType;


        switch(eType) //get enemies
        {
            case 1:
                enemyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy_1);
                break;
            case 2:
                enemyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy_2);
                break;
            case 3:
                enemyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy_4);
                break;
            case 4:
                enemyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy_5);
                // This enemy counts itself, so the first type 4 enemy sees a total of at least 1.
                totalType4++;
                break;
            case 5:
                enemyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy_5);

                break;
            default:
                enemyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enemy_1);
                eType = 1;
                break;
        }

        //scale bitmaps based on size of enemy bitmap
        if(screenHeight/enemyBitmap.getHeight() <= 6)
        {
            scale = 0.7;
        }
        else if(screenHeight/enemyBitmap.getHeight() <= 10)
        {
            scale = 0.8;
        }
        // Type 3 always uses 0.65, whatever the screen ratio chose.
        if(eType == 3)
        {
            scale = 0.65;
        }

        enemyBitmapScaled = Bitmap.createScaledBitmap(enemyBitmap, (int)(enemyBitmap.getWidth()*scale), (int)(enemyBitmap.getHeight()*scale), false);

        // max and min X are just outside of screen to have enemies enter and despawn correctly
        maxX = (float) (screenWidth + (1.5*enemyBitmapScaled.getWidth()));
        minX = (float) (0 - (1.5*enemyBitmapScaled.getWidth()));
        // Y acts as ceiling & floor bound as scale changes in the Y direction
        maxY = (screenHeight - enemyBitmapScaled.getHeight())-(screenWidth/20)- (screenHeight/50);
        minY = (0 + (screenWidth/20)) + (screenHeight/50);

        float spawnY;
        if(eType == 1) // type 1 enemy spawns to be within 6 rows of player spawn
        {
            // The enemy is placed 1 to 6 bitmap heights above or below the player, with even odds
            // of each side, and is redrawn until it lies within minY..maxY.
            do {
                int ran1 = rand.nextInt(10) + 1;
                int ran2 = rand.nextInt(6) + 1;
                int num = enemyBitmapScaled.getHeight() * ran2;
                if(ran1 % 2 == 0)
                {
                    spawnY = p.getY() + num;
                }
                else
                {
                    spawnY = p.getY() - num;
                }
            } while (spawnY < minY || spawnY > maxY);
        }
        else // other enemies are controlled by their movement functions
        {
            spawnY = rand.nextInt((int) (maxY - minY + 1)) + minY;
        }

        // spawn the enemy
        x = maxX;
        y = spawnY;

        // Only types 3 to 5 get a weapon, so fireWeapon, smartShot and getWeapon need one of those
        // types.
        if (eType == 3 || eType == 4 || eType == 5)
        {
            enemyWeapon = new Weapon(context, "enemy", enemyBitmapScaled.getWidth(), enemyBitmapScaled.getHeight(), screenWidth, screenHeight, c, s);
            enemyWeapon.setFireRate(1); // slows down firerate
        }

        if(eType == 4 || eType == 5)
        {
            /*
             * Scale stopping placement of enemy type 4 based on total enemy type
             * 4's that will be spawning. Keeps the class lateral, adapts to
             * more enemy type 4's.
             */
            if(totalType4  <= 3) {
                finalXPlacement = sW - (int)(enemyBitmapScaled.getWidth() * 3.5);
            }
            else if (totalType4  <= 6)
            {
                finalXPlacement = sW - (int)(enemyBitmapScaled.getWidth() * 2.25);
            }
            else
            {
                finalXPlacement = sW - enemyBitmapScaled.getWidth();
            }
        }
    }

    public void update() {
        trackDespawn();
        switch(eType) //get enemies
        {
            case 1:
                movement1();
                break;
            case 2:
                movement2();
                break;
            case 3:
                movement3();
                smartShot();
                enemyWeapon.update();
                break;
            case 4:
            case 5:
                movement4();
                smartShot();
                enemyWeapon.update();
                break;
        }
    }

    public Bitmap getBitmap()
    {
        return enemyBitmapScaled;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float px, float py)
    {
        x = px;
        y = py;
    }

    public int getFacing()
    {
        return direction;
    }

    public boolean fireWeapon(){
        return enemyWeapon.shoot(x,y, getFacing());
    }

    public float getMinX(){
        return minX;
    } // used for object removal

    public void movement1()
    {
        // A despawning enemy is parked at twice the screen size instead of being removed.
        if(despawnFlag2){
            x = sW * 2;
            y = sH * 2;
        }
        else {
            x = x - velocityX;
        }
    }
    public void movement2()
    {
        if(despawnFlag2){
            x = sW * 2;
            y = sH * 2;
        }
        else {
            // x movement is constant
            x = x - velocityX;

            // y movement is dependent on where the player is, tracked every half second (if enemy is alive only)
            trackPlayerPosition();

            // Moves one step toward the sampled player Y. When the gap is smaller than a step, it
            // snaps to that Y so it does not overshoot back and forth.
            if(y < lastKnownPlayerY  && !(velocityY > Math.abs(y - lastKnownPlayerY)))
            {
                y = y + velocityY;
            }
            else if (y > lastKnownPlayerY && !(velocityY > Math.abs(y - lastKnownPlayerY)))
            {
                y = y - velocityY;
            }
            else
            {
                y = lastKnownPlayerY;
            }
        }
    }
    public void movement3() {
        if (despawnFlag2) {
            x = sW * 2;
            y = sH * 2;
        } else {
            /*
            this movement just left to right, Enemy (not type 4 which has it's own) have a 1 in 10
            chance to change direction.
             */
            float ran = rand.nextInt(10) + 1;

            // Outside minY..maxY the vertical direction always flips. Inside, it flips on a 1 in
            // 10 roll each update.
            if (y < minY || y > maxY) {
                velocityY *= -1;
            } else if (ran == 10) {
                velocityY *= -1;
            }

            x = x - velocityX;
            y = y + velocityY;
        }
    }

    public void movement4()
    {
        if(despawnFlag2){
            x = sW * 2;
            y = sH * 2;
        }
        else {
            // Moves left until finalXPlacement, then only bounces up and down between its own
            // bounds.
            if (x > finalXPlacement) {
                x = x - velocityX;
            } else {
                if (y < sW/20 + 10
                        || y > (sH - sW/20 - enemyBitmapScaled.getHeight()))
                {
                    velocityY *= -1;
                }
                y = y + velocityY;
            }
        }
    }
    public void trackPlayerPosition() // this is done in a separate function so we only check it every half second to decide where to attack
    {
        // lastKnownPlayerY stays 0 until 500 ms after construction, because the clock starts at
        // construction.
        currentCooldownTime = System.currentTimeMillis() - timeSinceLastComparison;

        if(currentCooldownTime >= movementCooldownBenchmark) {
            lastKnownPlayerY = player.getY();
            timeSinceLastComparison = System.currentTimeMillis();
        }
    }

    public void smartShot() { // used by enemy types 3, 4 & 5
        float playerY = player.getY();
        float distance = playerY - y;

        distance = Math.abs(distance);

        // Fires only while the player is within one bitmap height vertically. The result of the
        // shot is ignored.
        if(distance <= enemyBitmapScaled.getHeight()*1)
        {
            fireWeapon();
        }
    }

    public void trackDespawn()
    {
        // despawnFlag1 is a one-shot request. The next update records the start time and hands
        // over to despawnFlag2, so calling turnOnDespawn again restarts the clock.
        if(despawnFlag1)
        {
            startingDespawnTime = System.currentTimeMillis();
            despawnFlag2 = true;
            despawnFlag1 = false;
        }

        if(despawnFlag2) {
            currDespawnTime = System.currentTimeMillis() - startingDespawnTime;
        }
    }

    public int getEnemyType(){
        return eType;
    }

    public Weapon getWeapon(){
        return enemyWeapon;
    }

    /**
     * Only updated by movement2, so it stays 0 for other types.
     */
    public long getCoolDownTime()
    {
        return currentCooldownTime;
    }

    public long getCurrDespawnTime()
    {
        return currDespawnTime;
    }
    public void turnOnDespawn()
    {
        despawnFlag1 = true;
    }
}
