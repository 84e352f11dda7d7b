/*
 * Shows the trophy room full screen: builds a TrophyView sized to the display in pixels and hands
 * the activity's resume and pause, after the activity's own handling, on to the view.
 */
package com.example.comp486assign1;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

public class TrophyActivity extends AppCompatActivity {

    TrophyView trophyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lays itself out in pixels of the whole display.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        trophyView = new TrophyView(this, size.x, size.y);
        setContentView(trophyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trophyView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        trophyView.pause();
    }
}
