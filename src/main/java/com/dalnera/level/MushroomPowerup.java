package com.dalnera.level;

import com.dalnera.objects.items.PowerupSprite;

/**
 * Power-up spawned from an {@link ItemBlock} for a player that is already powered up.
 *
 * <p>Extends {@link PowerupSprite} with a guard flag so the
 * collection logic fires at most once.</p>
 *
 * <p>Collection powers the player up, adds 10 energy and credits 100 score points.</p>
 */
	class MushroomPowerup extends PowerupSprite {
		/**
		 * Takes no physics world or fixture, unlike the other pickups.
		 */
		MushroomPowerup(ItemBlock block, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.block = block;
		}

		final ItemBlock block;

		/**
		 * Set after collect() so power-up, energy and score are granted once.
		 */
		boolean collected = false;

		@Override
		public void checkPickup() {
			// only when the player is above and roughly over the power-up
			if (!collected && block.level.player.a(this) && !block.level.player.dead
					&& block.level.player.J() >= this.J() // player is above
					&& block.level.player.I() + 10 > this.I() - this.K() / 2 // player not fully left
					&& block.level.player.I() - 10 < this.I() + this.K() / 2) { // player not fully right
				collect();
				collected = true;
				// Level 0 steps up by 1 and any positive level by 2. A negative level gets no
				// powerUp call but still reaches onPoweredUp.
				if (block.level.player.powerLevel == 0) {
					block.level.player.powerUp(1);
				} else if (block.level.player.powerLevel > 0) {
					block.level.player.powerUp(2);
				}
				block.level.player.onPoweredUp();
				block.level.addBullets(10);
				block.level.addScore(100);
			}
		}
}
