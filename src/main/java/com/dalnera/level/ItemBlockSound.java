/*
 * Timer callback an ItemBlock registers to play the item block sound; the owner is kept only to
 * reach the level's resources.
 */
package com.dalnera.level;

/**
 * Plays the timer sound, skipped when it isn't loaded.
 */
class ItemBlockSound implements org.andengine.b.b.b.a_2 {

    @Override
    public void a(org.andengine.b.b.b.b timerHandler) {
        if (owner.level.resources.itemBlockSound != null)
            owner.level.resources.itemBlockSound.d();
    }

    final ItemBlock owner;

    ItemBlockSound(ItemBlock parent) {
        this.owner = parent;
    }
}
