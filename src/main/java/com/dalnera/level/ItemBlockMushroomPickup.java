/*
 * Physics-backed mushroom spawned by an ItemBlock. On the first overlap with a living player,
 * checkPickup collects the sprite and sets the player's power through powerUp(1). It also adds
 * bullets and score through the level, whose addBullets and addScore refresh the HUD texts.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.MushroomSprite;

class ItemBlockMushroomPickup extends MushroomSprite {

    boolean collected = false;
    final ItemBlock owner;

    ItemBlockMushroomPickup(ItemBlock parent, float pCenterX,
          float pCenterY,
          org.andengine.opengl.c.c.b pTextureRegion,
          org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fd) {
        super(pCenterX, pCenterY, pTextureRegion,
                pVertexBufferObjectManager, pPhysicsWorld, fd);
        this.owner = parent;
    }

    @Override
    public void checkPickup() {

        // Pays out once: 10 bullets and 100 score.
        if (!collected && owner.level.player.a(this) && !owner.level.player.dead) {
            collect();
            collected = true;

            // Always sets level 1, even for a player already at 2.
            owner.level.player.powerUp(1);

            owner.level.addBullets(10);

            owner.level.addScore(100);
        }
    }
}
