package com.example.comp486assign1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** What the tests share: the sounds played and touches on a view. */
final class TestSupport {
    private TestSupport() {
    }

    /** The pool that every SoundEffects plays through (the last one made). */
    static ShadowSoundPool sounds() {
        try {
            Field pool = SoundEffects.class.getDeclaredField("sound");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the view's draw() once onto a bitmap of its screen size, through a holder whose
     * surface is valid (Robolectric's own holder has none).
     */
    static Bitmap drawFrame(SurfaceView view, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(
                SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSurface": return surface;
                        case "lockCanvas": return new Canvas(frame);
                        default: return null;
                    }
                });
        try {
            Field ourHolder = view.getClass().getDeclaredField("ourHolder");
            ourHolder.setAccessible(true);
            ourHolder.set(view, holder);
            Method draw = view.getClass().getDeclaredMethod("draw");
            draw.setAccessible(true);
            draw.invoke(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return frame;
    }

    /** One finger pressed and lifted at (x, y). */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
