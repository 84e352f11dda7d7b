/*
 * Runs a full-screen upgrade shop on a SurfaceView whose own thread redraws it in a loop while
 * touches arrive on the UI thread. The constructor reads credits and four upgrade levels from the
 * default SharedPreferences, then decodes and scales every bitmap and builds the touch rectangles
 * from those scaled sizes. draw() paints the four upgrade rows, the credit count and a return
 * button from that state. onTouchEvent marks the pressed button on ACTION_DOWN and acts on
 * ACTION_UP: it either returns to MainActivity or spends credits on one upgrade and commits the
 * new values. resume() must be called to start the loop, and pause() stops it.
 */
package com.example.comp486assign1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

/**
 * The view is also the Runnable that hangerThread executes, so the draw loop and the touch handler
 * share all the fields below across two threads.
 */
public class HangerView extends SurfaceView implements Runnable{

    /**
     * Used for resources, sounds and preferences, and cast to Activity when leaving the screen, so
     * it must be an Activity.
     */
    Context context;

    private Thread hangerThread = null;
    /**
     * Volatile so that when pause() clears it on the UI thread, the draw thread sees the change
     * and leaves run().
     */
    private volatile boolean running;
    private Canvas canvas;
    /**
     * True between an ACTION_DOWN inside returnBox and the next ACTION_UP. draw() uses it to
     * choose the pressed image of the return button.
     */
    private boolean clicked = false;
    /**
     * Entry i is set when a press lands in touchBoxArray.get(i): 0 health, 1 shield, 2 rate of
     * fire, 3 power shot. draw() shows the pressed button image for that row, and ACTION_UP buys
     * the matching upgrade and then clears all four entries.
     */
    private boolean[] clickedArray = new boolean[]{false, false, false, false};
    /**
     * The order of the add calls in the constructor fixes which clickedArray index each box sets.
     */
    private ArrayList<Rect> touchBoxArray = new ArrayList<Rect>();


    /**
     * Health bar frames cut from a two-column sheet. draw() indexes the scaled list by maxHealth,
     * which ranges from 1 to 4 here.
     */
    private final int TotalFramesHealthBar = 12;
    ArrayList<Bitmap> healthBarImgArray = new ArrayList<Bitmap>(TotalFramesHealthBar);
    ArrayList<Bitmap> healthBarImgArrayScaled = new ArrayList<Bitmap>(TotalFramesHealthBar);
    /**
     * Shield frames, indexed in draw() by maxShield, which ranges from 0 to 2.
     */
    private final int TotalFramesShieldBar = 9;
    ArrayList<Bitmap> shieldBarImgArray = new ArrayList<Bitmap>(TotalFramesShieldBar);
    ArrayList<Bitmap> shieldBarImgArrayScaled = new ArrayList<Bitmap>(TotalFramesShieldBar);

    /**
     * Passed in by the caller rather than measured. Every position and size on this screen is a
     * fraction of these two values.
     */
    int screenWidth;
    int screenHeight;

    SoundEffects sound;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Loaded from preferences with defaults of 0 credits, health 1, shield 0, rate 1 and 3000 ms.
     * ACTION_UP changes them in memory and writes each one back at once.
     */
    int credits;
    int maxHealth;
    int maxShield;
    int rateOfFire;
    /**
     * Milliseconds. Each purchase lowers it by 250, and draw() shows it in seconds.
     */
    long powerShotTime;

    private Typeface typeface;
    private SurfaceHolder ourHolder;
    private TextPaint uiPaint;
    private Paint paint;

    /**
     * Each image is kept as its decoded original plus a copy scaled once in the constructor.
     * draw() only ever uses the scaled copies.
     */
    Bitmap bgBackground;
    Bitmap bgBackgroundScaled;
    Bitmap backplate;
    Bitmap backplateScaled;
    Bitmap increaseBtn;
    Bitmap increaseBtnScaled;
    Bitmap increaseBtnClicked;
    Bitmap increaseBtnClickedScaled;
    Bitmap returnBtn;
    Bitmap returnBtnScaled;
    Bitmap returnBtnClicked;
    Bitmap returnBtnClickedScaled;

    /**
     * Matches the spot where draw() places returnBtnScaled, so a tap on the drawn button hits this
     * box.
     */
    Rect returnBox;
    /**
     * Each box covers the increase button at the right end of one upgrade row.
     */
    private Rect healthIncreaseBox;
    private Rect shieldIncreaseBox;
    private Rect rateOfFireIncreaseBox;
    private Rect powerShotIncreaseBox;

    // constructor
    HangerView(Context context, int screenWidth, int screenHeight){
        // Order matters here: the rectangles read the scaled bitmap sizes, and frameGrabber reads
        // increaseBtnScaled's height, so those bitmaps must be built before both.
        super(context);

        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        sound = new SoundEffects(this.context);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
        credits = prefs.getInt("credits", 0);
        maxHealth = prefs.getInt("maxHealth", 1);
        maxShield = prefs.getInt("maxShield", 0);
        rateOfFire = prefs.getInt("rateOfFire", 1);
        powerShotTime = prefs.getLong("powerShotTime", 3000);

        final Resources resources = context.getResources();
        typeface = ResourcesCompat.getFont(context, R.font.joystix_monospace_regular);
        ourHolder = getHolder();
        uiPaint = new TextPaint();
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        uiPaint.setTypeface(typeface);
        uiPaint.setTextAlign((Paint.Align.LEFT));
        uiPaint.setColor(Color.argb(255, 255, 255, 255));
        // The text size is a whole number of pixels. For example, a screen height of 1080 gives
        // 1080 / 28 = 38.
        uiPaint.setTextSize(screenHeight / 28);
        uiPaint.setColor(Color.WHITE);

        int bgImgId = context.getResources().getIdentifier("spacestars","drawable",context.getPackageName());
        bgBackground = BitmapFactory.decodeResource(resources,bgImgId);

        // Stretched to exactly the screen size, without keeping the image's aspect ratio.
        bgBackgroundScaled = Bitmap.createScaledBitmap(
                bgBackground,
                screenWidth,
                screenHeight,
                true);
        
        int backplateImgId = context.getResources().getIdentifier("backplate","drawable",context.getPackageName());
        backplate = BitmapFactory.decodeResource(resources, backplateImgId);
        // On a 1920x1080 screen this gives a 1440x205 plate. The rows start 0.21 of the height
        // apart, which leaves a 0.02 gap between plates.
        backplateScaled = Bitmap.createScaledBitmap(
                backplate,
                (int) (screenWidth * 0.75),
                (int) (screenHeight * 0.19),
                true);

        int increaseBtnImgId = context.getResources().getIdentifier("increase_btn","drawable",context.getPackageName());
        increaseBtn = BitmapFactory.decodeResource(resources, increaseBtnImgId);
        // A square button whose side is one eighth of the screen height, 135 px at a height of
        // 1080.
        increaseBtnScaled = Bitmap.createScaledBitmap(
                increaseBtn,
                screenHeight / 8,
                screenHeight / 8,
                true);

        int increaseBtnClickedImgId = context.getResources().getIdentifier("increase_btn_clicked","drawable",context.getPackageName());
        increaseBtnClicked = BitmapFactory.decodeResource(resources, increaseBtnClickedImgId);
        increaseBtnClickedScaled = Bitmap.createScaledBitmap(
                increaseBtnClicked,
                screenHeight / 8,
                screenHeight / 8,
                true);

        int returnBtnImgId = context.getResources().getIdentifier("return_btn","drawable",context.getPackageName());
        returnBtn = BitmapFactory.decodeResource(resources, returnBtnImgId);
        returnBtnScaled = Bitmap.createScaledBitmap(
                returnBtn,
                screenHeight / 5,
                screenHeight / 5,
                true);

        int returnBtnClickedImgId = context.getResources().getIdentifier("return_btn_clicked","drawable",context.getPackageName());
        returnBtnClicked = BitmapFactory.decodeResource(resources, returnBtnClickedImgId);
        returnBtnClickedScaled = Bitmap.createScaledBitmap(
                returnBtnClicked,
                screenHeight / 5,
                screenHeight / 5,
                true);

        // At 1920x1080 the box spans x from 1632 to 1848 and y from 108 to 324. That is the return
        // button's draw position plus its size of screenHeight / 5.
        returnBox = new Rect(
                (int) (screenWidth * 0.85),
                (int) (screenHeight * 0.1),
                (int) (screenWidth * 0.85 + screenHeight / 5),
                (int) (screenHeight * 0.1 + screenHeight / 5));

        // The left edge is the backplate width minus the button width: 1440 - 135 = 1305 at
        // 1920x1080. The top is 0.12 of the height, 129 px, and the box is 135 px square.
        healthIncreaseBox = new Rect(
                backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                (int) (screenHeight * 0.1 + screenHeight * 0.02),
                increaseBtnScaled.getWidth() + (backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth()),
                (int) (screenHeight * 0.1 + screenHeight * 0.02 + increaseBtnScaled.getWidth()));
        touchBoxArray.add(healthIncreaseBox);

        // Same x span as the health box, moved down to the second row at 0.31 of the height. The
        // next two boxes use 0.52 and 0.73.
        shieldIncreaseBox = new Rect(
                backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                (int) (screenHeight * 0.31 + screenHeight * 0.02),
                increaseBtnScaled.getWidth() + (backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth()),
                (int) (screenHeight * 0.31 + screenHeight * 0.02 + increaseBtnScaled.getWidth()));
        touchBoxArray.add(shieldIncreaseBox);

        rateOfFireIncreaseBox = new Rect(
                backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                (int) (screenHeight * 0.52 + screenHeight * 0.02),
                increaseBtnScaled.getWidth() + (backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth()),
                (int) (screenHeight * 0.52 + screenHeight * 0.02 + increaseBtnScaled.getWidth()));
        touchBoxArray.add(rateOfFireIncreaseBox);

        powerShotIncreaseBox = new Rect(
                backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                (int) (screenHeight * 0.73 + screenHeight * 0.02),
                increaseBtnScaled.getWidth() + (backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth()),
                (int) (screenHeight * 0.73 + screenHeight * 0.02 + increaseBtnScaled.getWidth()));
        touchBoxArray.add(powerShotIncreaseBox);

        // Both calls cut two-column sheets, and 600 sets the width divisor. They run last because
        // bar heights are taken from increaseBtnScaled.
        frameGrabber("armor_bar_sheet", "armor_bar", shieldBarImgArray, shieldBarImgArrayScaled, 2, TotalFramesShieldBar, 600);
        frameGrabber("health_bar_sheet", "health_bar", healthBarImgArray, healthBarImgArrayScaled, 2, TotalFramesHealthBar, 600);
    }

    // main loop
    @Override
    public void run(){
        // Spins with no delay until pause() clears running, drawing one frame per pass.
        while (running){
            update();
            draw();
        }
    }

    // update level state
    private void update(){

    }

    /**
     * Draws a whole frame on the locked canvas and posts it, skipping the frame entirely when the
     * surface does not exist yet or has been destroyed.
     */
    private void draw() {
        // first check if surface is valid
        // then lock canvas & draw anything
        if (ourHolder.getSurface().isValid()) {
            canvas = ourHolder.lockCanvas();
            // This fill is covered at once by the full-screen background. It only shows where that
            // bitmap is transparent.
            canvas.drawColor(Color.argb(255, 0, 3, 70));

            canvas.drawBitmap(bgBackgroundScaled, 0, 0, null);

            // Four plates at 0.10, 0.31, 0.52 and 0.73 of the height, one per upgrade, in the same
            // order as touchBoxArray.
            canvas.drawBitmap(backplateScaled, (float)(screenWidth * 0.02), (float)(screenHeight * 0.1), paint);
            canvas.drawBitmap(backplateScaled, (float)(screenWidth * 0.02), (float)(screenHeight * 0.31), paint);
            canvas.drawBitmap(backplateScaled, (float)(screenWidth * 0.02), (float)(screenHeight * 0.52), paint);
            canvas.drawBitmap(backplateScaled, (float)(screenWidth * 0.02), (float)(screenHeight * 0.73), paint);

            // upgrade menu text
            canvas.drawText("Upgrade", (float)(screenWidth * 0.65),(float)(screenHeight * 0.08),uiPaint);
            canvas.drawText("Cost", (float)(screenWidth * 0.48),(float)(screenHeight * 0.08),uiPaint);

            // The baseline sits 0.8 of a button height below the row top: 108 + 108 = 216 px at a
            // height of 1080.
            canvas.drawText("100 Credits", (float)(screenWidth * 0.48),(float)(screenHeight * 0.10 + increaseBtnScaled.getHeight() * 0.8),uiPaint);
            canvas.drawText("400 Credits", (float)(screenWidth * 0.48),(float)(screenHeight * 0.31 + increaseBtnScaled.getHeight() * 0.8),uiPaint);
            canvas.drawText("400 Credits", (float)(screenWidth * 0.48),(float)(screenHeight * 0.52 + increaseBtnScaled.getHeight() * 0.8),uiPaint);
            canvas.drawText("200 Credits", (float)(screenWidth * 0.48),(float)(screenHeight * 0.73 + increaseBtnScaled.getHeight() * 0.8),uiPaint);

            // The frame index is the current level, so each health purchase shows the next frame
            // of the sheet.
            canvas.drawBitmap(healthBarImgArrayScaled.get(maxHealth),
                    increaseBtnScaled.getWidth(),
                    (float)(screenHeight * 0.1 + screenHeight * 0.02),
                    null);

            // The button disappears at the same cap ACTION_UP enforces. Its touch box stays
            // active, but a press there buys nothing.
            if(maxHealth < 4){
                if(!clickedArray[0]) {
                    canvas.drawBitmap(increaseBtnScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.1 + screenHeight * 0.02),
                            null);
                }
                else {
                    canvas.drawBitmap(increaseBtnClickedScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.1 + screenHeight * 0.02),
                            null);
                }
            }


            canvas.drawBitmap(shieldBarImgArrayScaled.get(maxShield),
                    increaseBtnScaled.getWidth(),
                    (float)(screenHeight * 0.31 + screenHeight * 0.02),
                    null);

            // Shield caps at 2, which is two purchases from the default of 0.
            if(maxShield < 2){
                if(!clickedArray[1]) {
                    canvas.drawBitmap(increaseBtnScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.31 + screenHeight * 0.02),
                            null);
                }
                else {
                    canvas.drawBitmap(increaseBtnClickedScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.31 + screenHeight * 0.02),
                            null);
                }
            }

            canvas.drawText("Rate of Fire",
                    increaseBtnScaled.getWidth(),
                    (float)(screenHeight * 0.52 + backplateScaled.getHeight() * 0.4),
                    uiPaint);
            // An int concatenated with text, for example "2 bullet(s) per second".
            canvas.drawText(rateOfFire + " bullet(s) per second",
                    increaseBtnScaled.getWidth(),
                    (float)(screenHeight * 0.52 + backplateScaled.getHeight() * 0.6),
                    uiPaint);


            if(rateOfFire < 3){
                if(!clickedArray[2]) {
                    canvas.drawBitmap(increaseBtnScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.52 + screenHeight * 0.02),
                            null);
                }
                else {
                    canvas.drawBitmap(increaseBtnClickedScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.52 + screenHeight * 0.02),
                            null);
                }
            }

            canvas.drawText("Power Shot Build Up",
                    increaseBtnScaled.getWidth(),
                    (float)(screenHeight * 0.73 + backplateScaled.getHeight() * 0.4),
                    uiPaint);
            // Float division, so 2250 ms shows as "2.25 seconds".
            canvas.drawText(powerShotTime/1000f + " seconds",
                    increaseBtnScaled.getWidth(),
                    (float)(screenHeight * 0.73 + backplateScaled.getHeight() * 0.6),
                    uiPaint);

            // Starting from 3000 in steps of 250, this holds for 3000, 2750, 2500 and 2250. After
            // the purchase that reaches 2000, the button is hidden.
            if(powerShotTime > 2000 + 1){
                if(!clickedArray[3]) {
                    canvas.drawBitmap(increaseBtnScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.73 + screenHeight * 0.02),
                            null);
                }
                else {
                    canvas.drawBitmap(increaseBtnClickedScaled,
                            backplateScaled.getWidth() - increaseBtnClickedScaled.getWidth(),
                            (float) (screenHeight * 0.73 + screenHeight * 0.02),
                            null);
                }
            }

            canvas.drawText("Main Menu", (float)(screenWidth * 0.83),(float)(screenHeight * 0.09),uiPaint);
            // The return button is drawn pressed while clicked holds, between the press and the
            // release.
            if(!clicked) {
                canvas.drawBitmap(returnBtnScaled, (float)(screenWidth * 0.85), (float)(screenHeight * 0.1), paint);
            }
            else {
                canvas.drawBitmap(returnBtnClickedScaled, (float)(screenWidth * 0.85), (float)(screenHeight * 0.1), paint);
            }

            canvas.drawBitmap(backplateScaled, (float)(screenWidth * 0.8), (float)(screenHeight * 0.43), paint);
            // Switched to CENTER for the credit panel only. It is restored to LEFT afterward
            // because every other drawText on the next frame expects left alignment.
            uiPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Credits", (float)(screenWidth * 0.9),(float)(screenHeight * 0.5),uiPaint);
            canvas.drawText(credits + "", (float)(screenWidth * 0.9),(float)(screenHeight * 0.55),uiPaint);
            uiPaint.setTextAlign(Paint.Align.LEFT);

            // unlock canvas
            ourHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Clears the flag, then waits for the draw thread to finish its current frame, so nothing
     * draws on the surface after this returns.
     */
    public void pause(){
        running = false;
        try{
            hangerThread.join();
        }catch (InterruptedException e){
        }
    }
    /**
     * A new Thread is made on each call because a Java thread cannot be started twice.
     */
    public void resume(){
        running = true;
        hangerThread = new Thread(this);
        hangerThread.start();
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled here, and both return true. Every other action
     * goes to SurfaceView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        int eventAction = event.getActionMasked();
        // For ACTION_DOWN and ACTION_UP, the only cases used, this index is 0, the first pointer.
        int index = event.getActionIndex();
        float x = event.getX(index);
        float y = event.getY(index);

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                // The return box is tested apart from the upgrade boxes, so it does not take an
                // index in clickedArray.
                if(isClicked(returnBox, (int) x,(int) y)){
                    clicked = true;
                }
                // Stops at the first box containing the touch, so at most one upgrade flag is set
                // per press.
                for(int i = 0; i < touchBoxArray.size(); i++){
                    if(isClicked(touchBoxArray.get(i), (int) x,(int) y)){
                        clickedArray[i] = true;
                        break;
                    }
                }

                break;

            // The release position is not tested. Lifting anywhere completes whichever button was
            // pressed.
            case MotionEvent.ACTION_UP:
                // Plays the sound, opens MainActivity and finishes this Activity, which leaves the
                // shop.
                if(clicked){
                    sound.btnSound();
                    clicked = false;
                    Intent intent = new Intent().setClass(getContext(), MainActivity.class);
                    ((Activity)getContext()).startActivity(intent);
                    ((Activity)getContext()).finish();
                }

                // An else-if chain, so one release buys at most one upgrade. A press at the cap
                // does nothing, not even the error sound.
                if(clickedArray[0]) {
                    if(maxHealth < 4) {
                        if(credits >= 100) {
                            sound.purchaseSound();
                            // The pre-increment stores the new level. For example, health 1
                            // becomes 2 and credits 150 become 50, and each value is committed as
                            // soon as it is put.
                            editor.putInt("maxHealth", ++maxHealth);
                            editor.commit();
                            editor.putInt("credits", credits -= 100);
                            editor.commit();
                        }
                        else {
                            sound.errorSound();
                        }
                    }
                }
                else if(clickedArray[1]) {
                    if(maxShield < 2) {
                        if(credits >= 400) {
                            sound.purchaseSound();
                            editor.putInt("maxShield", ++maxShield);
                            editor.commit();
                            editor.putInt("credits", credits -= 400);
                            editor.commit();
                        }
                        else {
                            sound.errorSound();
                        }
                    }
                }
                else if(clickedArray[2]) {
                    if(rateOfFire < 3) {
                        if(credits >= 400) {
                            sound.purchaseSound();
                            editor.putInt("rateOfFire", ++rateOfFire);
                            editor.commit();
                            editor.putInt("credits", credits -= 400);
                            editor.commit();
                        }
                        else {
                            sound.errorSound();
                        }
                    }
                }
                else if(clickedArray[3]) {
                    // For example, at 2250 ms with 300 credits this stores 2000 ms and 100
                    // credits, after which the condition fails.
                    if(powerShotTime > 2000 + 1) {
                        if(credits >= 200) {
                            sound.purchaseSound();
                            editor.putLong("powerShotTime", powerShotTime -= 250);
                            editor.commit();
                            editor.putInt("credits", credits -= 200);
                            editor.commit();
                        }
                        else {
                            sound.errorSound();
                        }
                    }
                }

                // All four flags are cleared on every release, whatever was bought, so the next
                // frame draws the normal button images.
                clickedArray[0] = false;
                clickedArray[1] = false;
                clickedArray[2] = false;
                clickedArray[3] = false;

                break;

            default:
                // Returns whatever SurfaceView's handling returns for this event.
                return super.onTouchEvent(event);
        }
        return true;
    }
    /**
     * Uses Rect.contains, which includes the left and top edges and excludes the right and bottom
     * edges.
     */
    public boolean isClicked(Rect touchBox, int touchPositionX, int touchPositionY){
        if(touchBox.contains(touchPositionX, touchPositionY)){
            return true;
        }
        return false;
    }


    /**
     * Cuts totalFrames frames from a grid sheet in reading order, appends them to imgArray, then
     * appends a scaled copy of each to imgArrayScaled. It needs increaseBtnScaled to exist
     * already.
     */
    public void frameGrabber(String sheetName, String templateName, ArrayList<Bitmap> imgArray, ArrayList<Bitmap> imgArrayScaled, int numColumns, int totalFrames, int scaleNum){
        // cut a spritesheet into frames and scale them by screen width
        int spritesheetImgId = context.getResources().getIdentifier(sheetName,"drawable",context.getPackageName());
        Bitmap spritesheet = BitmapFactory.decodeResource(context.getResources(), spritesheetImgId);
        int templateId = context.getResources().getIdentifier(templateName,"drawable",context.getPackageName());
        Bitmap spritesheetTemplate = BitmapFactory.decodeResource(context.getResources(), templateId);

        // The separate template image sets the frame size. The sheet is read as a grid of cells
        // that size.
        int frameWidth = spritesheetTemplate.getWidth();
        int frameHeight = spritesheetTemplate.getHeight();

        for(int i = 0; i < totalFrames; i++){
            // With two columns, frame 5 comes from column 5 % 2 = 1 and row 5 / 2 = 2, so its
            // top-left corner is (frameWidth, 2 * frameHeight).
            int colIndex = (i % numColumns) * frameWidth;
            int rowIndex = (i / numColumns) * frameHeight;

            // Each frame is drawn into its own blank bitmap, so it can be scaled and stored on its
            // own.
            Bitmap bmFrame = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmFrame);

            Rect src = new Rect(colIndex, rowIndex, colIndex + frameWidth, rowIndex + frameHeight);
            Rect dst = new Rect(0, 0, frameWidth, frameHeight);

            canvas.drawBitmap(spritesheet, src, dst, null);
            imgArray.add(bmFrame);
        }

        for(int i = 0; i < totalFrames; i++) {
            Bitmap temporary;
            // For the two bar sheets the height is forced to the increase button's height so bars
            // line up with it. Width still shrinks by screenWidth / scaleNum.
            if(templateName == "armor_bar" || templateName == "health_bar"){
                // The divisor is screenWidth / scaleNum in integer arithmetic: 1920 / 600 = 3, so
                // a 300 px frame becomes 100 px wide and as tall as the increase button.
                temporary = Bitmap.createScaledBitmap(
                        imgArray.get(i),
                        imgArray.get(i).getWidth() / (screenWidth / scaleNum),
                        increaseBtnScaled.getHeight(),
                        true);
            }
            else {
                temporary = Bitmap.createScaledBitmap(
                        imgArray.get(i),
                        imgArray.get(i).getWidth() / (screenWidth / scaleNum),
                        imgArray.get(i).getHeight() / (screenWidth / scaleNum),
                        true);
            }

            // The scaled list keeps the same order as the raw one, so index i is frame i in both.
            imgArrayScaled.add(temporary);

        }
    }
}
