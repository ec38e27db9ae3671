/*
 * Diamond spawned by an ItemBlock. On the first overlap with a living player, checkPickup calls
 * collect(), plays the star sound if it is loaded and adds 350 to the owner block's level score.
 * The collected flag then keeps every later check inert.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.DiamondSprite;

class ItemBlockDiamondPickup extends DiamondSprite {

    boolean collected = false;
    final ItemBlock owner;

    ItemBlockDiamondPickup(ItemBlock parent, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
          org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fd) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager,
                pPhysicsWorld, fd);
        this.owner = parent;
    }

    @Override
    public void checkPickup() {
        // Pays 350 score once. The bonus sound is optional and its absence doesn't block the
        // score.
        if (!collected && owner.level.player.a(this) && !owner.level.player.dead) {
            collect();
            collected = true;

            if (owner.level.resources.starSound != null)
                owner.level.resources.starSound.d();

            owner.level.addScore(350);
        }
    }
}
