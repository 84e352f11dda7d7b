package com.example.comp486assign1;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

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
