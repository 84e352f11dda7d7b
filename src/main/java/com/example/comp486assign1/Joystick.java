/*
 * Shows an on-screen joystick as two scaled bitmaps, a translucent outer ring and an inner knob,
 * and turns touch positions into an actuator vector whose x and y parts lie between -1 and 1.
 * isPressed tests whether a touch falls inside the ring, and setActuator converts a touch point
 * into the vector. update then moves the knob to match, and draw paints both images. resetActuator
 * zeroes the vector, but the knob only returns to the centre on the next update call.
 */
package com.example.comp486assign1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Joystick {
    private int outerCircleX, outerCircleY;
    private float outerCircleRadius;
    private Paint outerCirclePaint;
    Bitmap outerCircleBitmap;
    Bitmap outerCircleScaled;
    Bitmap innerCircleBitmap;
    Bitmap innerCircleScaled;

    private int innerCircleX, innerCircleY;
    private Paint innerCirclePaint;
    private float innerCircleRadius;
    private boolean isPressed = false;
    private float joystickCenterToTouchDistance;
    private float actuatorX, actuatorY;



    /**
     * The knob starts at the ring's centre. The cast binds to the radius before doubling, so a
     * radius of 50.7 yields a 100-pixel-wide bitmap.
     */
    public Joystick(Context context, int centerPositionX, int centerPositionY, float outerCircleRadius, float innerCircleRadius) {
        outerCircleX = centerPositionX;
        outerCircleY = centerPositionY;
        innerCircleX = centerPositionX;
        innerCircleY = centerPositionY;

        this.outerCircleRadius = outerCircleRadius;
        this.innerCircleRadius = innerCircleRadius;

        outerCirclePaint = new Paint();
        // Alpha 90 out of 255 makes only the outer ring partly transparent.
        outerCirclePaint.setAlpha(90);
        int resId = context.getResources().getIdentifier("joystickouter", "drawable", context.getPackageName());
        outerCircleBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        outerCircleScaled = Bitmap.createScaledBitmap(outerCircleBitmap, (int) outerCircleRadius * 2, (int) outerCircleRadius * 2, true);
        resId = context.getResources().getIdentifier("joystickinner", "drawable", context.getPackageName());
        innerCircleBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        innerCircleScaled = Bitmap.createScaledBitmap(innerCircleBitmap, (int) innerCircleRadius * 2, (int) innerCircleRadius * 2, false);

    }

    public void draw(Canvas canvas) {
        // Each bitmap is offset by its radius so that it sits centred on its stored point rather
        // than having its corner there.
        canvas.drawBitmap(outerCircleScaled, outerCircleX - outerCircleRadius, outerCircleY - outerCircleRadius, outerCirclePaint);
        canvas.drawBitmap(innerCircleScaled, innerCircleX - innerCircleRadius, innerCircleY - innerCircleRadius, innerCirclePaint);
    }

    public void update() {
        updateInnerCirclePosition();
    }

    private void updateInnerCirclePosition() {
        // Scales the actuator by the outer radius. For example, actuator 0.5, radius 100 and
        // centre 300 put the knob at 350.
        innerCircleX = (int) (outerCircleX + actuatorX * outerCircleRadius);
        innerCircleY = (int) (outerCircleY + actuatorY * outerCircleRadius);
    }

    public boolean isPressed(float touchPositionX, float touchPositionY) {
        // The distance is also kept in a field. A touch exactly on the rim counts as outside.
        joystickCenterToTouchDistance = (float) Math.sqrt(Math.pow(outerCircleX - touchPositionX, 2) +  Math.pow(outerCircleY - touchPositionY,2));
        return joystickCenterToTouchDistance < outerCircleRadius;
    }

    public void setIsPressed(boolean isPressed) {
        this.isPressed = isPressed;
    }

    public boolean getIsPressed() {
        return isPressed;
    }

    public void setActuator(float touchPositionX, float touchPositionY) {
        float deltaX = touchPositionX - outerCircleX;
        float deltaY = touchPositionY - outerCircleY;
        float deltaDistance = (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY,2));

        // Inside the ring the vector is proportional to the offset. Outside it is normalised to
        // length 1, pinning the knob to the rim. With radius 100 and a touch offset of (300, 400),
        // the distance is 500 and the result is (0.6, 0.8).
        if (deltaDistance < outerCircleRadius) {
            actuatorX = deltaX / outerCircleRadius;
            actuatorY = deltaY / outerCircleRadius;
        } else {
            actuatorX = deltaX / deltaDistance;
            actuatorY = deltaY / deltaDistance;
        }
    }

    public void resetActuator() {
        actuatorX = 0f;
        actuatorY = 0f;
    }

    public float getActuatorX() {
        return actuatorX;
    }

    public float getActuatorY() {
        return actuatorY;
    }
}
