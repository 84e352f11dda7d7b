/*
 * Draws and hit-tests a pause icon and a centered window that serves as either a pause menu or a
 * game-over screen, chosen by the playing and gameStatus flags. The constructor scales every
 * bitmap and builds each touch Rect once from the screen size, so draw and the hit tests use the
 * same positions. A caller tests a touch with an xIsPressed(x, y) method, records it with the
 * matching setter so draw hides that button's bitmap, and reads it back with the getter. The menu,
 * trophy, hanger and replay setters and getters pick a flag set by gameStatus, so the same mode
 * must hold between setting a flag and reading it.
 */
package com.example.comp486assign1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class Pause {
    Bitmap menuButton;
    Bitmap menuButtonScaled;
    Rect menuBox;
    Bitmap menuButtonClicked;
    Bitmap menuButtonClickedScaled;
    Bitmap trophyButton;
    Bitmap trophyButtonScaled;
    Rect trophyBox;
    Bitmap trophyButtonClicked;
    Bitmap trophyButtonClickedScaled;
    Bitmap replayButton;
    Bitmap replayButtonScaled;
    Rect replayBox;
    Bitmap replayButtonClicked;
    Bitmap replayButtonClickedScaled;
    Bitmap hangerButton;
    Bitmap hangerButtonScaled;
    Rect hangerBox;
    Bitmap hangerButtonClicked;
    Bitmap hangerButtonClickedScaled;
    private Paint pausePaint;

    Bitmap pauseButton;
    Bitmap pauseButtonScaled;
    Rect pauseBox;
    Bitmap pauseButtonClickedScaled;
    Bitmap pauseButtonClicked;
    private int sW, sH;
    /**
     * With both flags true only the pause icon is drawn; playing false with gameStatus true shows
     * the pause window; gameStatus false shows the game-over window whatever playing is.
     */
    private boolean playing = true;
    private boolean gameStatus = true;
    /**
     * Only its setter and getter touch this flag; unlike the other pressed flags, draw never reads
     * it.
     */
    private boolean pauseIsPressed = false;
    /**
     * Flags without a 2 belong to the pause window and those with a 2 to the game-over window; a
     * true flag makes draw skip that button's bitmap while its label is still drawn.
     */
    private boolean menuIsPressed = false;
    private boolean menuIsPressed2 = false;
    private boolean trophyIsPressed = false;
    private boolean trophyIsPressed2 = false;
    private boolean hangerIsPressed = false;
    private boolean hangerIsPressed2 = false;
    private boolean replayIsPressed = false;
    private boolean replayIsPressed2 = false;
    /**
     * Horizontal edges of the scaled window, set once in the constructor; the game-over buttons
     * sit sW/20 inside them.
     */
    int windowLeft, windowRight;
    private Typeface typeface;
    Bitmap windowBitmap;
    Bitmap windowBitmapScaled;
    Bitmap closeButton;
    Bitmap closeButtonScaled;
    Rect closeBox;
    private boolean closeIsPressed=false;
    Bitmap closeButtonClicked;
    Bitmap closeButtonClickedScaled;

    /**
     * Hit boxes for the game-over layout, which aligns buttons to the window edges instead of to
     * the screen center as the pause-window boxes do.
     */
    Rect menuBox2;
    Rect hangerBox2;
    Rect trophyBox2;

    Rect replayBox2;
    SoundEffects sound;

    public Pause(Context context, int screenWidth, int screenHeight, int playerx, int playery, SoundEffects sound){
        this.sound = sound;
        sW = screenWidth;
        sH= screenHeight;

        pausePaint = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.joystix_monospace_regular);
        pausePaint.setTypeface(typeface);
        pausePaint.setTextAlign(Paint.Align.CENTER);
        pausePaint.setColor(Color.argb(255,255,255,255));
        // Integer division, so a 1080 px tall screen gives 43 px text.
        pausePaint.setTextSize(screenHeight / 25);
        pausePaint.setColor(Color.WHITE);


        int resID = context.getResources().getIdentifier("pause_btn", "drawable", context.getPackageName());
        pauseButton = BitmapFactory.decodeResource(context.getResources(), resID);
        // The pause icon is an sW/20 square: 96 px at 1920x1080.
        pauseButtonScaled = Bitmap.createScaledBitmap(pauseButton,  screenWidth/20,  screenWidth/20, false);
        // Inset sH/25 from the right edge and sH/50 from the top, the same spot draw uses; at
        // 1920x1080 the box spans x 1781 to 1877 and y 21 to 117.
        pauseBox = new Rect(sW - pauseButtonScaled.getWidth() - sH / 25 , sH / 50, sW - sH/ 25, sH / 50 + pauseButtonScaled.getHeight());

        resID = context.getResources().getIdentifier("pause_btn_clicked", "drawable", context.getPackageName());
        pauseButtonClicked = BitmapFactory.decodeResource(context.getResources(), resID);
        pauseButtonClickedScaled = Bitmap.createScaledBitmap(pauseButtonClicked,  screenWidth/20,  screenWidth/20, false);

        resID = context.getResources().getIdentifier("menu_btn", "drawable", context.getPackageName());
        menuButton = BitmapFactory.decodeResource(context.getResources(), resID);
        // The menu, trophy, hanger and replay buttons are all sW/10 squares, 192 px at 1920 wide.
        menuButtonScaled = Bitmap.createScaledBitmap(menuButton,  screenWidth/10,  screenWidth/10, false);
        // Left of center with a gap of sW/20: at 1920x1080 this spans x 672 to 864 and y 360 to
        // 552.
        menuBox = new Rect((sW / 2) - menuButtonScaled.getWidth() - sW / 20, sH / 3, (sW / 2) - sW / 20, sH / 3 + menuButtonScaled.getHeight());

        resID = context.getResources().getIdentifier("rating_btn", "drawable", context.getPackageName());
        trophyButton = BitmapFactory.decodeResource(context.getResources(), resID);
        trophyButtonScaled = Bitmap.createScaledBitmap(trophyButton, screenWidth/10 , screenWidth/10, false);
        // Mirror of the menu box right of center: x 1056 to 1248 at 1920 wide.
        trophyBox = new Rect((sW / 2) + sW / 20, sH / 3, (sW / 2) + sW / 20 + trophyButtonScaled.getWidth(), sH / 3 + trophyButtonScaled.getHeight());

        resID = context.getResources().getIdentifier("hanger_btn", "drawable", context.getPackageName());
        hangerButton = BitmapFactory.decodeResource(context.getResources(), resID);
        hangerButtonScaled = Bitmap.createScaledBitmap(hangerButton,  screenWidth/10,  screenWidth/10, false);
        // sH * 3 / 5 multiplies first, so the ratio does not truncate to 0; the second row starts
        // at y 648 on a 1080 px tall screen.
        hangerBox = new Rect((sW / 2) - hangerButtonScaled.getWidth() - sW / 20, sH * 3/ 5, (sW / 2)  - sW / 20, sH * 3/ 5 + hangerButtonScaled.getHeight());

        resID = context.getResources().getIdentifier("replay_btn", "drawable", context.getPackageName());
        replayButton = BitmapFactory.decodeResource(context.getResources(), resID);
        replayButtonScaled = Bitmap.createScaledBitmap(replayButton,  screenWidth/10,  screenWidth/10, false);
        replayBox = new Rect((sW / 2) + sW / 20, sH * 3/ 5 , (sW / 2) + sW / 20 + replayButtonScaled.getWidth(), sH * 3/ 5 + replayButtonScaled.getHeight());

        resID = context.getResources().getIdentifier("window", "drawable", context.getPackageName());
        windowBitmap = BitmapFactory.decodeResource(context.getResources(), resID);
        // Both window dimensions come from the screen height: 1296 by 720 at 1080 px tall.
        windowBitmapScaled = Bitmap.createScaledBitmap(windowBitmap,  (int)(screenHeight*1.2),  screenHeight *  2/3, false);

        resID = context.getResources().getIdentifier("close_btn", "drawable", context.getPackageName());
        closeButton = BitmapFactory.decodeResource(context.getResources(), resID);
        closeButtonScaled = Bitmap.createScaledBitmap(closeButton, screenWidth/20 , screenWidth/20, false);
        // Top-right corner of the window, whose top is sH/6: at 1920x1080 this spans x 1512 to
        // 1608 and y 180 to 276.
        closeBox = new Rect((sW / 2)  + windowBitmapScaled.getWidth()/2 - closeButtonScaled.getWidth(), sH / 6, (sW / 2) + windowBitmapScaled.getWidth()/2, sH / 6 + closeButtonScaled.getHeight());

        resID = context.getResources().getIdentifier("close_btn_clicked", "drawable", context.getPackageName());
        closeButtonClicked = BitmapFactory.decodeResource(context.getResources(), resID);
        closeButtonClickedScaled = Bitmap.createScaledBitmap(closeButtonClicked,  screenWidth/20,  screenWidth/20, false);

        // 960 - 648 = 312 and 960 + 648 = 1608 at 1920x1080.
        windowLeft =  sW / 2 - windowBitmapScaled.getWidth()/2;
        windowRight = sW / 2 + windowBitmapScaled.getWidth()/2;


        // At 1920x1080 this spans x 408 to 600; the other three game-over boxes take their size
        // from menuButtonScaled, which matches them because every button is the same sW/10 square.
        menuBox2 = new Rect(  (windowLeft + sW / 20), sH / 3, (windowLeft + sW / 20) + menuButtonScaled.getWidth(), sH / 3 + menuButtonScaled.getHeight());
        hangerBox2 = new Rect((windowLeft + sW / 20), sH * 3/ 5, (windowLeft + sW / 20) + menuButtonScaled.getWidth(), sH * 3/ 5 + menuButtonScaled.getWidth());
        // Right-aligned sW/20 inside the window edge: x 1320 to 1512 at 1920x1080.
        trophyBox2 = new Rect((windowRight - (sW / 20) - trophyButtonScaled.getWidth()), sH / 3, (windowRight - (sW / 20) - trophyButtonScaled.getWidth()) + menuButtonScaled.getWidth(), sH / 3 + menuButtonScaled.getWidth());
        replayBox2 = new Rect((windowRight - (sW / 20) - replayButtonScaled.getWidth()), sH * 3/ 5, (windowRight - (sW / 20) - replayButtonScaled.getWidth()) + menuButtonScaled.getWidth(), sH * 3/ 5 + menuButtonScaled.getWidth());
    }

    public void draw(Canvas canvas){
        if(playing && gameStatus) {
            // Same corner as pauseBox.
            canvas.drawBitmap(pauseButtonScaled,sW - pauseButtonScaled.getWidth() - sH/25, sH/50, pausePaint);

        }else{
            // The window's top edge sH/6 matches the top of closeBox.
            canvas.drawBitmap(windowBitmapScaled, sW / 2 - windowBitmapScaled.getWidth() / 2, sH / 6, pausePaint);
            if(gameStatus) {
                canvas.drawBitmap(pauseButtonClickedScaled, sW - pauseButtonClickedScaled.getWidth() - sH / 25, sH / 50, pausePaint);
                // A pressed close button swaps to its clicked bitmap instead of being hidden; the
                // clicked image is also sW/20, so the same offset fits it.
                if(!closeIsPressed){
                    canvas.drawBitmap(closeButtonScaled, (sW / 2) + windowBitmapScaled.getWidth()/2 -closeButtonScaled.getWidth(), sH / 6, pausePaint);
                }else{
                    canvas.drawBitmap(closeButtonClickedScaled, (sW / 2) + windowBitmapScaled.getWidth()/2 -closeButtonScaled.getWidth(), sH / 6, pausePaint);
                }
                // sH * 0.333 is under a pixel above the box top sH/3 (359.64 vs 360 at 1080 px
                // tall).
                if (!menuIsPressed) {
                    canvas.drawBitmap(menuButtonScaled, (sW / 2) - menuButtonScaled.getWidth() - sW / 20, (float)(sH * 0.333), pausePaint);
                }
                // With centered alignment, x is the button's middle (768 for menuBox at 1920
                // wide), and the baseline at sH * 0.310 sits above the button top.
                canvas.drawText("MAIN MENU", (sW / 2) - menuButtonScaled.getWidth()/2 - sW / 20, (float)(sH * 0.310), pausePaint);
                if (!trophyIsPressed) {
                    canvas.drawBitmap(trophyButtonScaled, (sW / 2) + sW / 20, (float)(sH * 0.333), pausePaint);
                }
                canvas.drawText("TROPHIES", (sW / 2) + sW / 20 + trophyButtonScaled.getWidth() / 2, (float)(sH * 0.310), pausePaint);
                if(!hangerIsPressed) {
                    canvas.drawBitmap(hangerButtonScaled, (sW / 2) - hangerButtonScaled.getWidth() - sW / 20, (float) (sH * 0.6), pausePaint);
                }
                canvas.drawText("HANGER", (sW / 2) - hangerButtonScaled.getWidth()/2 - sW / 20,  (float) (sH * 0.580), pausePaint);
                if (!replayIsPressed) {
                    canvas.drawBitmap(replayButtonScaled, (sW / 2) + sW / 20, sH * 3/ 5, pausePaint);
                }
                canvas.drawText("REPLAY", (sW / 2) + sW / 20 + replayButtonScaled.getWidth()/2, (float) (sH * 0.580), pausePaint);
            }else{
                // Centered title at sH/6 + sH*3/50, 180 + 64 = 244 at 1080 px tall, just inside
                // the window top.
                canvas.drawText("GAME OVER", sW / 2, (sH / 6) + (sH * 3/ 50), pausePaint);
                if(!menuIsPressed2) {
                    // Drawn where menuBox2 lies, so the game-over hit tests match these positions.
                    canvas.drawBitmap(menuButtonScaled, windowLeft + sW / 20, sH / 3, pausePaint);
                }
                canvas.drawText("MAIN MENU",windowLeft + sW / 20  + menuButtonScaled.getWidth()/2, (float)(sH * 0.310), pausePaint);
                if(!hangerIsPressed2) {
                    canvas.drawBitmap(hangerButtonScaled, windowLeft + sW / 20, sH * 3 / 5, pausePaint);
                }
                canvas.drawText("HANGER", windowLeft + sW / 20 + hangerButtonScaled.getWidth()/2,  (float) (sH * 0.580), pausePaint);
                if(!trophyIsPressed2) {
                    canvas.drawBitmap(trophyButtonScaled, windowRight - trophyButtonScaled.getWidth() - (sW / 20), sH / 3, pausePaint);
                }
                canvas.drawText("TROPHIES", windowRight - trophyButtonScaled.getWidth()/2  - sW / 20, (float) (sH * 0.310), pausePaint);
                if(!replayIsPressed2) {
                    canvas.drawBitmap(replayButtonScaled, windowRight - replayButtonScaled.getWidth() - sW / 20, sH * 3 / 5, pausePaint);
                }
                canvas.drawText("REPLAY", windowRight - replayButtonScaled.getWidth()/2  - sW / 20, (float) (sH * 0.580), pausePaint);

            }
        }

    }

    public void update(){

    }

    /**
     * Only tests pauseBox; android.graphics.Rect.contains counts the left and top edges but not
     * the right and bottom, so x 1877 misses at 1920x1080.
     */
    public boolean pauseIsPressed(int touchX,int touchY){
        if(pauseBox.contains(touchX,touchY))
            return true;
        else
            return false;
    }
    public void setPauseIsPressed(boolean isPressed){
        pauseIsPressed=isPressed;
    }
    public boolean getPauseIsPressed(){
        return pauseIsPressed;
    }

    /**
     * Tests menuBox in the pause window and menuBox2 on the game-over screen.
     */
    public boolean menuIsPressed(int touchX,int touchY){
        if(gameStatus) {
            if (menuBox.contains(touchX, touchY))
                return true;
            else
                return false;
        }else{
            if (menuBox2.contains(touchX, touchY))
                return true;
            else
                return false;
        }
    }
    /**
     * Writes the flag for whichever window gameStatus selects now.
     */
    public void setMenuIsPressed(boolean isPressed){
        if(gameStatus)
            menuIsPressed=isPressed;
        else
            menuIsPressed2=isPressed;
    }
    public boolean getMenuIsPressed(){
        if(gameStatus)
            return menuIsPressed;
        else
            return menuIsPressed2;
    }

    /**
     * Same mode switch as the menu test, using trophyBox or trophyBox2.
     */
    public boolean trophyIsPressed(int touchX,int touchY){
        if(gameStatus) {
            if (trophyBox.contains(touchX, touchY))
                return true;
            else
                return false;
        }else {
            if (trophyBox2.contains(touchX, touchY))
                return true;
            else
                return false;
        }
    }
    public void setTrophyIsPressed(boolean isPressed){
        if(gameStatus)
            trophyIsPressed=isPressed;
        else
            trophyIsPressed2=isPressed;
    }
    public boolean getTrophyIsPressed(){
        if(gameStatus)
            return trophyIsPressed;
        else
            return trophyIsPressed2;
    }

    /**
     * Same mode switch, using hangerBox or hangerBox2.
     */
    public boolean hangerIsPressed(int touchX,int touchY){
        if(gameStatus) {
            if (hangerBox.contains(touchX, touchY))
                return true;
            else
                return false;
        }else {
            if (hangerBox2.contains(touchX, touchY))
                return true;
            else
                return false;
        }
    }

    public void setHangerIsPressed(boolean isPressed){
        if(gameStatus)
            hangerIsPressed=isPressed;
        else
            hangerIsPressed2=isPressed;
    }
    public boolean getHangerIsPressed(){
        if(gameStatus)
            return hangerIsPressed;
        else
            return hangerIsPressed2;
    }

    /**
     * Same mode switch, using replayBox or replayBox2.
     */
    public boolean replayIsPressed(int touchX,int touchY){
        if(gameStatus) {
            if (replayBox.contains(touchX, touchY))
                return true;
            else
                return false;
        }else {
            if (replayBox2.contains(touchX, touchY))
                return true;
            else
                return false;
        }
    }
    public void setReplayIsPressed(boolean isPressed){
        if(gameStatus)
            replayIsPressed=isPressed;
        else
            replayIsPressed2=isPressed;
    }
    public boolean getReplayIsPressed(){
        if(gameStatus)
            return replayIsPressed;
        else
            return replayIsPressed2;
    }

    /**
     * Unlike the four window buttons, this test does not branch on gameStatus.
     */
    public boolean closeIsPressed(int touchX,int touchY){
        if(closeBox.contains(touchX, touchY))
            return true;
        else
            return false;
    }

    public void setCloseIsPressed(boolean isPressed){
        closeIsPressed=isPressed;
    }

    public boolean getCloseIsPressed(){
        return closeIsPressed;
    }

    /**
     * Size of the pause icon, not of the window.
     */
    public int getWidth(){
        return pauseButtonScaled.getWidth();
    }

    public int getHeight(){
        return pauseButtonScaled.getHeight();
    }

    /**
     * Toggles, so two calls restore the previous state.
     */
    public void switchPlayingStatus(){
        playing = !playing;
    }
    public void setPlayingStatus(boolean playing){
        this.playing = playing;
    }

    public boolean getPlayingStatus(){
        return playing;
    }
    /**
     * Flipping this also changes which pressed-flag set the setters and getters use; flags from
     * the other mode keep their values.
     */
    public void switchGameStatus(){
        gameStatus = !gameStatus;
    }
    public boolean getGameStatus(){
        return gameStatus;
    }
}
