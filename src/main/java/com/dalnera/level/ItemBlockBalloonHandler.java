/*
 * Modifier listener for a balloon spawned by an ItemBlock. When its a callback fires, it adds an
 * update handler to the balloon, and on the first frame the living player touches the balloon high
 * enough, that handler flies the balloon to 900 over 2. The same handler also attaches the player
 * to the balloon. b does nothing.
 */
package com.dalnera.level;

import android.util.Log;

import org.andengine.c.a.l;
import org.andengine.c.b_2;

/**
 * On the a callback, registers a handler on the balloon that launches the player at most once.
 */
class ItemBlockBalloonHandler implements org.andengine.c.a.h.a_2 {

    @Override
    public void a(org.andengine.g.g.g<b_2> pModifier, b_2 pItem) {

        entity.a(new org.andengine.b.b.c() {
            boolean boarded = false;

            @Override
            public void a_() {
            }


            @Override
            public void a_(float pSecondsElapsed) {

                // Boards only when touching, not dead, and with the player's J() above the
                // entity's J() minus half of M(). boarded then stays set, so each balloon gives one
                // ride.
                if (!boarded && entity.a(owner.level.player) && owner.level.player.J() > (entity.J() - entity.M() / 2)
                        && !owner.level.player.dead) {
                    boarded = true;
                    Log.e("aa", "balon");
                    entity.a(new l(2, entity.J(), 900));
                    // The acceleration and height limits are the level's balloonAccel, balloonMinY
                    // and balloonMaxY, which LevelScene.create() sets to 60, 100 and 560.
                    owner.level.player.attachBalloon(entity, 2, owner.level.balloonAccel, 500, owner.level.balloonMinY, owner.level.balloonMaxY);


                }
            }

        });
    }

    @Override
    public void b(org.andengine.g.g.g<b_2> pModifier, b_2 pItem) {

    }

    final ItemBlock owner;
    private final org.andengine.c.e.e entity;

    ItemBlockBalloonHandler(ItemBlock parent, org.andengine.c.e.e balloonSprite) {
        this.owner = parent;
        entity = balloonSprite;
    }
}
