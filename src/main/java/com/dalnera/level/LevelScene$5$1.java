package com.dalnera.level;

/**
 * Plays the timer sound, skipped when it isn't loaded.
 */
class LevelScene$5$1 implements org.andengine.b.b.b.a_2 {

    @Override
    public void a(org.andengine.b.b.b.b timerHandler) {
        if (owner.level.resources.timerSound != null)
            owner.level.resources.timerSound.d();
    }

    final LevelScene$5 owner;

    LevelScene$5$1(LevelScene$5 parent) {
        this.owner = parent;
    }
}
