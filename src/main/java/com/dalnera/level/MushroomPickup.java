package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.MushroomSprite;

/**
 * Collectable mushroom pickup.
 *
 * <p>Extends {@link MushroomSprite} with a guard flag so the
 * collection logic fires at most once.</p>
 *
 * <p>Collection powers the player up, adds 10 energy and credits 100 score points.</p>
 */
	class MushroomPickup extends MushroomSprite {
		MushroomPickup(ItemBlock block, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.block = block;
		}

		final ItemBlock block;

		/**
		 * Guards the whole reward; without it each overlapping update would power up and credit
		 * again.
		 */
		boolean collected = false;

		@Override
		public void checkPickup() {
			if (!collected && block.level.player.a(this) && !block.level.player.dead) {
				collect();
				collected = true;
				// Always powerUp(1), because ItemBlock spawns this only when powerLevel is 0.
				block.level.player.powerUp(1);
				block.level.addBullets(10);
				block.level.addScore(100);
			}
		}
}
