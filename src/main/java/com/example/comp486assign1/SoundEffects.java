/*
 * Wraps one SoundPool that loads twelve raw effects and plays each on demand through its own
 * method. The pool and every sound ID are static, so they are shared by all instances, and each
 * new instance replaces the pool and reloads every effect into it. Build a SoundEffects with a
 * Context before calling any play method, because the IDs only exist after the constructor's load
 * calls. SoundPool loads in the background, so a play call made right after construction may stay
 * silent until that effect finishes loading.
 */
package com.example.comp486assign1;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundEffects {
    /**
     * Limits how many effects can sound at once; when the limit is reached, SoundPool stops a
     * playing stream to make room for a new one.
     */
    final int MAX = 11;

    private AudioAttributes audio;

    static private SoundPool sound;

    static private int btnSound;
    static private int winSound;
    static private int deathSound;
    static private int killSound;
    static private int errorSound;
    static private int playerLaserSound;
    static private int powerLaserSound;
    static private int enemyLaserSound;
    static private int purchaseSound;
    static private int shieldDamageSound;
    static private int damageSound;
    static private int explosionSound;

    public SoundEffects(Context context) {
        // SoundPool.Builder and AudioAttributes need API 21, so older devices fall back to the
        // constructor that takes a stream type and a sample-rate quality of 0.
        if (Build.VERSION.SDK_INT >= 21 ) {
            audio = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            sound = new SoundPool.Builder()
                    .setAudioAttributes(audio)
                    .setMaxStreams(MAX)
                    .build();

        } else {
            sound = new SoundPool(MAX, AudioManager.STREAM_MUSIC, 0);
        }

        // Each load returns the ID that the matching play method passes on, with a load priority
        // of 1.
        btnSound = sound.load(context, R.raw.btn_click,1);
        winSound = sound.load(context, R.raw.win,1);
        deathSound = sound.load(context, R.raw.death,1);
        killSound = sound.load(context, R.raw.kill,1);
        errorSound = sound.load(context, R.raw.error,1);
        playerLaserSound = sound.load(context, R.raw.player_laser,1);
        powerLaserSound = sound.load(context, R.raw.power_laser,1);
        enemyLaserSound = sound.load(context, R.raw.enemy_laser,1);
        purchaseSound = sound.load(context, R.raw.purchase,1);
        shieldDamageSound = sound.load(context, R.raw.shield_damage,1);
        damageSound = sound.load(context, R.raw.damage,1);
        explosionSound = sound.load(context, R.raw.explosion,1);
    }

    public void btnSound (){
        // Arguments are left and right volume at full, stream priority 1, loop count 0 (play once)
        // and normal playback rate; every play method below uses the same settings.
        sound.play(btnSound,1,1, 1, 0, 1.0f);
    }
    public void winSound(){
        sound.play(winSound,1,1, 1, 0, 1.0f);
    }
    public void deathSound(){
        sound.play(deathSound,1,1, 1, 0, 1.0f);
    }
    public void killSound(){
        sound.play(killSound,1,1, 1, 0, 1.0f);
    }
    public void errorSound(){
        sound.play(errorSound,1,1, 1, 0, 1.0f);
    }
    public void playerLaserSound(){
        sound.play(playerLaserSound,1,1, 1, 0, 1.0f);
    }
    public void powerLaserSound(){
        sound.play(powerLaserSound,1,1, 1, 0, 1.0f);
    }
    public void enemyLaserSound(){
        sound.play(enemyLaserSound,1,1, 1, 0, 1.0f);
    }
    public void purchaseSound(){
        sound.play(purchaseSound,1,1,1,0,1.0f);
    }
    public void shieldDamageSound(){
        sound.play(shieldDamageSound,1,1,1,0,1.0f);
    }
    public void damageSound(){
        sound.play(damageSound,1,1,1,0,1.0f);
    }
    public void explosionSound(){
        sound.play(explosionSound,1,1,1,0,1.0f);
    }

}
