/*
 * Gathers Enemy objects into one list that addEnemy appends to, so they keep the order they were
 * added in, with no check for duplicates or null.
 */
package com.example.comp486assign1;

import android.content.Context;

import java.util.ArrayList;

/* This class holds the enemies added to the level. */

public class EnemyController {
    /**
     * Package-visible, so other classes in this package can read or change the list directly.
     */
    ArrayList<Enemy> enemies;

    EnemyController(Context context)
    {
        enemies = new ArrayList<Enemy>();
    }
    public void addEnemy(Enemy e) {enemies.add(e);}

    public void movement1()
    {

    }

    public void movement2(){

    }
    public void movement3(){


    }

    public void movement4()
    {

    }

    public void movement5()
    {

    }


}
