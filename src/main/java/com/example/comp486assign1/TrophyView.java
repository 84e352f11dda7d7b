/*
 * Shows the achievements and lifetime statistics screen on a SurfaceView, with a background thread
 * redrawing it. The constructor reads every statistic once from the default SharedPreferences and
 * pre-scales all bitmaps to the screen size. After that, draw only renders those stored values.
 * resume starts the drawing thread and pause stops it and waits for it to end, so pause expects
 * resume to have run first. onTouchEvent and isClicked handle the return button: pressing inside
 * returnBox swaps in the pressed image, and lifting the finger plays a click, opens MainActivity
 * and finishes the current Activity.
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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.res.ResourcesCompat;

public class TrophyView extends SurfaceView implements Runnable {
    /**
     * Written on the UI thread by pause and resume and read by the drawing thread, so volatile
     * makes the loop see the change.
     */
    private volatile boolean running;
    private Thread trophyThread = null;
    private SurfaceHolder ourHolder;
    private Canvas canvas;

    Context context;

    /**
     * Set by a down event inside returnBox; draw uses it to pick the pressed image and the up
     * event uses it to decide whether to leave the screen.
     */
    private boolean clicked = false;

    private TextPaint uiPaint;
    private Paint paint;
    int screenWidth;
    int screenHeight;
    Rect returnBox;

    SoundEffects sound;

    Bitmap bgBackground;
    Bitmap bgBackgroundScaled;

    Bitmap backplate;
    Bitmap backplateScaled;
    Bitmap backplateScaledSecond;

    Bitmap ratingOff;
    Bitmap ratingOffScaled;

    Bitmap ratingOn;
    Bitmap ratingOnScaled;

    Bitmap returnBtn;
    Bitmap returnBtnScaled;

    Bitmap returnBtnClicked;
    Bitmap returnBtnClickedScaled;

    private Typeface typeface;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * These are filled only in the constructor, so the screen shows the stored values as they were
     * when the view was built.
     */
    int cumulativeDrones;
    int cumulativeDistance;
    int bestDistance;
    int mostDronesDestroyed;
    boolean ultimateDodger;
    boolean artOfPeace;

    TrophyView(Context context, int screenWidth, int screenHeight) {
        super(context);

        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        sound = new SoundEffects(context);

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();

        cumulativeDrones = prefs.getInt("totalDronesDestroyed", 0);
        cumulativeDistance = prefs.getInt("totalDistanceTravelled", 0);
        bestDistance = prefs.getInt("bestDistanceTravelled", 0);
        mostDronesDestroyed = prefs.getInt("mostDronesDestroyed", 0);
        ultimateDodger = prefs.getBoolean("ultimateDodger", false);
        artOfPeace = prefs.getBoolean("artOfPeace", false);

        typeface = ResourcesCompat.getFont(context, R.font.joystix_monospace_regular);

        // Initialize the objects needed for the trophy screen
        ourHolder = getHolder();
        uiPaint = new TextPaint();
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        uiPaint.setTypeface(typeface);

        uiPaint.setTextAlign(Paint.Align.LEFT);
        uiPaint.setColor(Color.argb(255, 255, 255, 255));
        // Integer division sets the row text size, e.g. a 1080 px tall screen gives 38 px.
        uiPaint.setTextSize(screenHeight / 28);
        uiPaint.setColor(Color.WHITE);

        int resID;
        resID = context.getResources().getIdentifier("spacestars", "drawable", context.getPackageName());
        bgBackground = BitmapFactory.decodeResource(context.getResources(), resID);
        bgBackgroundScaled = Bitmap.createScaledBitmap(bgBackground, screenWidth, screenHeight,true);

        resID = context.getResources().getIdentifier("backplate", "drawable", context.getPackageName());
        backplate = BitmapFactory.decodeResource(context.getResources(), resID);
        // The wide plates (70% by 19% of the screen) hold the four achievement rows and the narrow
        // ones (30% by 16%) hold the statistics panels; on 1920x1080 that is 1344x205 and 576x172.
        backplateScaled = Bitmap.createScaledBitmap(backplate, (int) (screenWidth*0.7), (int) (screenHeight*0.19),true);
        backplateScaledSecond = Bitmap.createScaledBitmap(backplate, (int) (screenWidth*0.3), (int) (screenHeight*0.16),true);

        resID = context.getResources().getIdentifier("rating_btn_off", "drawable", context.getPackageName());
        ratingOff = BitmapFactory.decodeResource(context.getResources(),resID);
        // Achievement icons are squares of screenHeight/8, e.g. 135 px on a 1080 px tall screen.
        ratingOffScaled = Bitmap.createScaledBitmap(ratingOff, screenHeight/8, screenHeight/8, true);

        resID = context.getResources().getIdentifier("rating_btn_clicked", "drawable", context.getPackageName());
        ratingOn = BitmapFactory.decodeResource(context.getResources(),resID);
        ratingOnScaled = Bitmap.createScaledBitmap(ratingOn, screenHeight/8, screenHeight/8, true);

        resID = context.getResources().getIdentifier("return_btn", "drawable", context.getPackageName());
        returnBtn = BitmapFactory.decodeResource(context.getResources(), resID);
        returnBtnScaled = Bitmap.createScaledBitmap(returnBtn, screenHeight/5, screenHeight/5, true);

        resID = context.getResources().getIdentifier("return_btn_clicked", "drawable", context.getPackageName());
        returnBtnClicked = BitmapFactory.decodeResource(context.getResources(), resID);
        returnBtnClickedScaled = Bitmap.createScaledBitmap(returnBtnClicked, screenHeight/5, screenHeight/5, true);

        // Must match where draw places the return button: left 80% across, top 10% down, sides of
        // screenHeight/5; on 1920x1080 that is (1536,108) to (1752,324).
        returnBox = new Rect((int) (screenWidth*0.8), (int) (screenHeight*0.1), (int) (screenWidth*0.8 + screenHeight/5), (int) (screenHeight*0.1 + screenHeight/5));
    }


    @Override
    public void run() {
        // Repeats with no pause between frames until pause clears running.
        while (running) {
            update();
            draw();
        }
    }

    private void update() {}

    private void draw() {
        // Drawing is skipped while the surface does not exist, e.g. before it is created or after
        // it is destroyed.
        if (ourHolder.getSurface().isValid()) {
            canvas = ourHolder.lockCanvas();

            canvas.drawColor(Color.argb(255 ,0, 3, 70));
            canvas.drawBitmap(bgBackgroundScaled, 0, 0, null);

            // The four rows start at 10%, 31%, 52% and 73% of the height, so they are 0.21 apart;
            // the text translations below use the same step.
            canvas.drawBitmap(backplateScaled, (float) (screenWidth * 0.02), (float) (screenHeight * 0.1), paint);
            canvas.drawBitmap(backplateScaled, (float) (screenWidth * 0.02), (float) (screenHeight * 0.31), paint);
            canvas.drawBitmap(backplateScaled, (float) (screenWidth * 0.02), (float) (screenHeight * 0.52), paint);
            canvas.drawBitmap(backplateScaled, (float) (screenWidth * 0.02), (float) (screenHeight * 0.73), paint);
            // Each icon is drawn lit or dim from one stored value: two boolean flags, and two
            // drone counts checked against 300 total and 50 in one race, matching the texts below.
            // Icons sit 8% across and 2% below the top of their row.
            if (ultimateDodger == false) {
                canvas.drawBitmap(ratingOffScaled, (float) (screenWidth*0.02 + screenWidth*0.06), (float) (screenHeight*0.1 + screenHeight*0.02), null);
            }
            else {
                canvas.drawBitmap(ratingOnScaled, (float) (screenWidth*0.02 + screenWidth*0.06), (float) (screenHeight*0.1 + screenHeight*0.02), null);
            }
            if (cumulativeDrones < 300) {
                canvas.drawBitmap(ratingOffScaled, (float) (screenWidth*0.02 + screenWidth*0.06), (float) (screenHeight*0.31 + screenHeight*0.02), null);
            }
            else {
                canvas.drawBitmap(ratingOnScaled, (float) (screenWidth*0.02 + screenWidth*0.06), (float) (screenHeight*0.31 + screenHeight*0.02), null);
            }
            if (mostDronesDestroyed < 50) {
                canvas.drawBitmap(ratingOffScaled, (float) (screenWidth*0.02 + screenWidth*0.06), (float) (screenHeight*0.52 + screenHeight*0.02), null);
            }
            else {
                canvas.drawBitmap(ratingOnScaled, (float) (screenWidth*0.02 + screenWidth*0.06), (float) (screenHeight*0.52 + screenHeight*0.02), null);
            }
            if (artOfPeace == false) {
                canvas.drawBitmap(ratingOffScaled, (float) (screenWidth * 0.02 + screenWidth * 0.06), (float) (screenHeight * 0.73 + screenHeight * 0.02), null);
            }
            else {
                canvas.drawBitmap(ratingOnScaled, (float) (screenWidth * 0.02 + screenWidth * 0.06), (float) (screenHeight * 0.73 + screenHeight * 0.02), null);
            }

            String textOne = "Ultimate Dodger: Do not lose health for 100 m.";
            String textTwo = "Expert Destroyer: Cumulatively destroy 300 drones.";
            String textThree = "Slaughterhouse: Destroy 50 drones in a single race.";
            String textFour = "Art of Peace: Survive for 75 m without shooting any drones.";

            // Text wraps to the plate width minus three icon widths, e.g. 1344 − 3·135 = 939 px.
            int width = backplateScaled.getWidth() - 3*ratingOnScaled.getWidth();
            // The layouts are rebuilt every frame with the larger left-aligned paint, so line
            // breaks follow that size.
            StaticLayout firstLine = new StaticLayout(textOne, uiPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            StaticLayout secondLine = new StaticLayout(textTwo, uiPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            StaticLayout thirdLine = new StaticLayout(textThree, uiPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            StaticLayout fourthLine = new StaticLayout(textFour, uiPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            canvas.drawText("Main Menu", (float) (screenWidth * 0.79), (float) (screenHeight * 0.09), uiPaint);

            // While the finger is down on the button, the pressed image is drawn at the same spot.
            if (clicked == false) {
                canvas.drawBitmap(returnBtnScaled, (float) (screenWidth * 0.8), (float) (screenHeight * 0.1), paint);
            }
            else if (clicked == true) {
                canvas.drawBitmap(returnBtnClickedScaled, (float) (screenWidth * 0.8), (float) (screenHeight * 0.1), paint);
            }

            // The same paint is switched to smaller centred text for the statistics panels and
            // switched back further down, so the row text and the next frame's label keep the
            // larger left-aligned style.
            uiPaint.setTextAlign(Paint.Align.CENTER);
            uiPaint.setTextSize(screenHeight / 36);

            canvas.drawBitmap(backplateScaledSecond, (float) (screenWidth * 0.73), (float) (screenHeight * 0.32), paint);
            // Text is centred at 87% across, near the middle of the panels that start at 73% and
            // are 30% wide.
            canvas.drawText("Drones Destroyed", (float) (screenWidth * 0.87), (float) (screenHeight * 0.36), uiPaint);
            canvas.drawText("Cumulatively", (float) (screenWidth * 0.87), (float) (screenHeight * 0.40), uiPaint);
            canvas.drawText(cumulativeDrones + "", (float) (screenWidth * 0.87), (float) (screenHeight * 0.44), uiPaint);
            canvas.drawBitmap(backplateScaledSecond, (float) (screenWidth * 0.73), (float) (screenHeight * 0.46), paint);
            canvas.drawText("Distance Travelled", (float) (screenWidth * 0.87), (float) (screenHeight * 0.50), uiPaint);
            canvas.drawText("Cumulatively", (float) (screenWidth * 0.87), (float) (screenHeight * 0.54), uiPaint);
            canvas.drawText(cumulativeDistance + "m", (float) (screenWidth * 0.87), (float) (screenHeight * 0.58), uiPaint);
            canvas.drawBitmap(backplateScaledSecond, (float) (screenWidth * 0.73), (float) (screenHeight * 0.60), paint);
            canvas.drawText("Best Distance", (float) (screenWidth * 0.87), (float) (screenHeight * 0.64), uiPaint);
            canvas.drawText(bestDistance + "m", (float) (screenWidth * 0.87), (float) (screenHeight * 0.68), uiPaint);
            canvas.drawBitmap(backplateScaledSecond, (float) (screenWidth * 0.73), (float) (screenHeight * 0.74), paint);
            canvas.drawText("Most Drones", (float) (screenWidth * 0.87), (float) (screenHeight * 0.78), uiPaint);
            canvas.drawText("Destroyed", (float) (screenWidth * 0.87), (float) (screenHeight * 0.82), uiPaint);
            canvas.drawText(mostDronesDestroyed + "", (float) (screenWidth * 0.87), (float) (screenHeight * 0.86), uiPaint);

            uiPaint.setTextAlign(Paint.Align.LEFT);
            uiPaint.setTextSize(screenHeight / 28);

            // Moves the origin to the right of the first icon (0.08 width + icon size + 0.01 width
            // gap), level with its top. Each later translate adds to this one, moving down one row
            // step.
            canvas.translate((float) (screenWidth*0.09 + screenHeight/8), (float) (screenHeight*0.1 + screenHeight*0.02));
            firstLine.draw(canvas);
            canvas.translate(0, (float) (screenHeight*0.21));
            secondLine.draw(canvas);
            canvas.translate(0, (float) (screenHeight*0.21));
            thirdLine.draw(canvas);
            canvas.translate(0, (float) (screenHeight*0.21));
            fourthLine.draw(canvas);

            ourHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * An interruption is ignored, so pause can return before the thread has ended.
     */
    public void pause() {
        running = false;
        try {
            trophyThread.join();
        } catch (InterruptedException e) { }
    }

    /**
     * A new Thread is made on each call, since a finished thread cannot be started again.
     */
    public void resume() {
        running = true;
        trophyThread = new Thread(this);
        trophyThread.start();
    }

    @Override
    public boolean onTouchEvent (MotionEvent event){
        // The masked action drops the pointer index, and getActionIndex picks the pointer that
        // caused this event.
        int eventAction = event.getActionMasked();
        int eventIndex = event.getActionIndex();

        int touchPositionX = (int) event.getX(eventIndex);
        int touchPositionY = (int) event.getY(eventIndex);

        switch (eventAction){
            case MotionEvent.ACTION_DOWN:
                if(isClicked(touchPositionX, touchPositionY) == true) {
                    clicked = true;
                }
                break;

            // Only the earlier press is checked, so lifting the finger anywhere after pressing
            // inside the button still leaves the screen.
            case MotionEvent.ACTION_UP:
                if (clicked == true) {
                    sound.btnSound();
                    clicked = false;
                    // Casting the context to Activity requires that this view was built with an
                    // Activity.
                    Intent intent =
                            new Intent().setClass(getContext(), MainActivity.class);
                    ((Activity) getContext()).startActivity(intent);
                    ((Activity) getContext()).finish();
                }
                break;

            default:
                // Down and up return true below, which keeps the up events coming after a down;
                // other actions go to the default handling.
                return super.onTouchEvent(event);
        }
        return true;
    }

    public boolean isClicked(int touchPositionX, int touchPositionY){
        // Rect.contains counts the left and top edges as inside but not the right and bottom
        // edges.
        if (returnBox.contains(touchPositionX, touchPositionY)){
            return true;
        }
        else {
            return false;
        }
    }
}
