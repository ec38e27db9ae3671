package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.GrowPickup;

class LevelScene$5$4 extends GrowPickup {

    boolean collected = false;
    final LevelScene$5 owner;

    LevelScene$5$4(LevelScene$5 parent, float pCenterX,
          float pCenterY,
          org.andengine.opengl.c.c.b pTextureRegion,
          org.andengine.opengl.d.e pRectangleVertexBufferObject, org.andengine.d.a.a.e pPhysicsHandler, FixtureDef fd) {
        super(pCenterX, pCenterY, pTextureRegion,
                pRectangleVertexBufferObject, pPhysicsHandler, fd);
        this.owner = parent;
    }

    @Override
    public void checkCollect() {

        // Pays out once: 10 bullets and 100 score.
        if (!collected && owner.level.player.a(this) && !owner.level.player.dead) {
            disappear();
            collected = true;

            // Always sets level 1, even for a player already at 2.
            owner.level.player.setPowerLevel(1);

            owner.level.addBullets(10);

            owner.level.addScore(100);
        }
    }
}
