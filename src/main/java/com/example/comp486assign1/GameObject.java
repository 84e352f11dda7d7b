package com.example.comp486assign1;

/**
 * Base of everything that takes part in the race: 'P' player, 'E' enemy, 'p' player laser and
 * 'e' enemy laser.
 */
public abstract class GameObject {
    private char type;

    public void setType(char type) {
        this.type = type;
    }
}
