/*
 * Shows the main menu and sends each of its three buttons to a different activity. A click plays
 * the button sound, starts the target activity, and then finishes the menu so it is no longer kept
 * on the back stack.
 */
package com.example.comp486assign1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The setup loop wires every id listed here. An id added here also needs a matching case in
     * onClick, or its click does nothing.
     */
    private static final int[] BUTTON_IDS = {R.id.buttonPlay, R.id.buttonHanger, R.id.buttonTrophy};
    private List<Button> buttons;
    SoundEffects sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        buttons = new ArrayList<Button>();
        for (int id : BUTTON_IDS) {
            Button button = findViewById(id);
            button.setOnClickListener(this);
            buttons.add(button);
        }

        // One SoundEffects instance is shared by all button clicks.
        sound = new SoundEffects(this);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.buttonPlay:
                sound.btnSound();
                System.out.println("Play");
                i = new Intent(this, GameActivity.class);
                startActivity(i);
                // Finishing the menu means pressing back from the game does not return to this
                // screen.
                finish();
                break;
            case R.id.buttonHanger:
                sound.btnSound();
                System.out.println("Hanger");
                i = new Intent(this, HangerActivity.class);
                startActivity(i);
                finish();
                break;
            case R.id.buttonTrophy:
                sound.btnSound();
                System.out.println("Trophy");
                i = new Intent(this, TrophyActivity.class);
                startActivity(i);
                finish();
                break;
        }
    }
}
