/*
 * Powerup without a physics body, spawned by an ItemBlock. checkPickup requires more than contact:
 * the player's centre must be at or above the item's and within 10 units plus half the item's K()
 * sideways. Only then is the item collected, the player's power raised one step and onPoweredUp
 * called. The level also gains 10 bullets and 100 score.
 */
package com.dalnera.level;

import com.dalnera.objects.items.PowerupSprite;

class ItemBlockMushroomPowerup extends PowerupSprite {

    boolean collected = false;
    final ItemBlock owner;

    ItemBlockMushroomPowerup(ItemBlock parent, float x, float y, org.andengine.opengl.c.c.c pTextureRegion,
          org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(x, y, pTextureRegion, pVertexBufferObjectManager);

        this.owner = parent;
    }

    @Override
    public void checkPickup() {
        // collected stays false when contact fails the position test, so the item can still be
        // taken on a later pass.
        if (!collected) {
            // Touch alone isn't enough. With I() at 100 and K() at 40, the player's I() must lie
            // strictly between 70 and 130.
            if (owner.level.player.a(this) && !owner.level.player.dead) {
                // only counts when the player is level with or above the item and horizontally over it
                if (owner.level.player.J() >= J() && owner.level.player.I() + 10 > I()
                        - (K() / 2)
                        && owner.level.player.I() - 10 < I()
                        + (K() / 2)) {
                    collect();
                    collected = true;
                    // 0 becomes 1 and any positive level becomes 2. A negative level is left
                    // unchanged.
                    if(owner.level.player.powerLevel==0)
                        owner.level.player.powerUp(1);
                    else if(owner.level.player.powerLevel>0)
                        owner.level.player.powerUp(2);
                    // This runs even when a negative powerLevel skipped both powerUp calls.
                    owner.level.player.onPoweredUp();

                    owner.level.addBullets(10);
                    owner.level.addScore(100);
                }
            }

        }
    }
}
