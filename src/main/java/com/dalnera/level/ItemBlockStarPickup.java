/*
 * Star spawned by an ItemBlock. On the first overlap with a living player, checkPickup calls
 * collect(), adds 250 to the level score and gives the player 50 energy. The collected flag keeps
 * the star from paying out again.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.StarSprite;

class ItemBlockStarPickup extends StarSprite {

    boolean collected = false;

    final ItemBlock owner;

    ItemBlockStarPickup(ItemBlock parent, float x, float y, org.andengine.opengl.c.c.c pTextureRegion,
          org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fd) {
        super(x, y, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fd);
        this.owner = parent;
    }

    @Override
    public void checkPickup() {

        // collected makes this pay out once: 250 score and 50 energy. A dead player can't collect
        // it.
        if (!collected && owner.level.player.a(this) && !owner.level.player.dead) {
            collect();
            collected = true;
            owner.level.addScore(250);
            owner.level.player.addEnergy(50);
        }
    }
}
