/*
 * Shows the hangar full screen: builds a HangerView sized to the display in pixels and hands the
 * activity's resume and pause, after the activity's own handling, on to the view.
 */
package com.example.comp486assign1;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

public class HangerActivity extends AppCompatActivity {

    HangerView hangerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lays itself out in pixels of the whole display.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        hangerView = new HangerView(this, size.x, size.y);
        setContentView(hangerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hangerView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hangerView.pause();
    }
}
