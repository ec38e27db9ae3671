package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.BonusPickup;

class LevelScene$5$3 extends BonusPickup {

    boolean collected = false;
    final LevelScene$5 owner;

    LevelScene$5$3(LevelScene$5 parent, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
          org.andengine.opengl.d.e pRectangleVertexBufferObject, org.andengine.d.a.a.e pPhysicsHandler, FixtureDef fd) {
        super(pX, pY, pTextureRegion, pRectangleVertexBufferObject,
                pPhysicsHandler, fd);
        this.owner = parent;
    }

    @Override
    public void checkCollect() {
        // Pays 350 score once. The bonus sound is optional and its absence doesn't block the
        // score.
        if (!collected && owner.level.player.a(this) && !owner.level.player.dead) {
            disappear();
            collected = true;

            if (owner.level.resources.bonusSound != null)
                owner.level.resources.bonusSound.d();

            owner.level.addScore(350);
        }
    }
}
