package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.MushroomSprite;

/**
 * Mushroom spawned from a {@link HiddenItemBlock}.
 *
 * <p>Extends {@link MushroomSprite} with a collection guard
 * so the pickup logic fires at most once.</p>
 *
 * <p>On collection the player is powered up, 10 energy is added
 * and 100 score points are awarded.</p>
 */
	class HiddenMushroomPickup extends MushroomSprite {
		HiddenMushroomPickup(HiddenItemBlock block, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, 
				org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, 
					pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.block = block;
		}

		final HiddenItemBlock block;

		/**
		 * Set after collect() so power-up, energy and score apply once.
		 */
		boolean collected = false;

		@Override
		public void checkPickup() {
			// A dead player leaves the mushroom uncollected.
			if (!collected && block.level.player.a(this) && !block.level.player.dead) {
				collect();
				collected = true;
				
				// Always powerUp(1), because HiddenItemBlock spawns this only when powerLevel is
				// 0.
				block.level.player.powerUp(1);
				block.level.addBullets(10);
				block.level.addScore(100);
			}
		}
}
