/*
 * Hidden block that the player triggers from below while the scene's trigger is open. It then
 * becomes a used, solid block and hands out one reward chosen by its tile's properties. update()
 * does everything in one pass: it marks the block collected and closes
 * LevelScene.blockTriggerOpen, which the scene's landing check reopens. It then fills the scene
 * grid or releases the block, spawns the reward into effects or into the scene, and increments
 * hitCount.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.items.CoinPopup;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.i;

/**
 * Block that reacts to the player once; the first entry of `contact`'s list picks the reward
 * (coin, star, diamond, mush, baloon), and an empty list gives none.
 */
class HiddenBlock extends HiddenItemBlock {
	final LevelScene outer;
	private boolean collected = false;
	
	final int row;
	final int col;
	final org.andengine.d.b.d contact;
	/**
	 * row and col are the top-left cell of the 2x2 area the block fills outside grid mode.
	 */
	HiddenBlock(LevelScene gameLevel, float x, float y,
			org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e physicsWorld, FixtureDef def,
			int row, int col, org.andengine.d.b.d contact) {
		super(gameLevel, x, y, textureRegion, vbo, physicsWorld, def, contact);
		outer = gameLevel;
		this.row = row;
		this.col = col;
		this.contact = contact;
	}

	@Override
	public void update() {	
		// Every condition must hold in the same call. `collected` makes the body run at most once
		// per block, and clearing `blockTriggerOpen` inside stops other blocks of this class until
		// something sets it again.
		if(!a(outer.camera) && outer.blockTriggerOpen && !collected && outer.player.a(this) && outer.player.getBody().getLinearVelocity().y >= 0 && outer.player.J() - outer.player.M() / 2 + outer.player.M()/3*outer.player.P() < this.J() - 32 && Math.abs(outer.player.I() - this.I()) <= 16 && !outer.player.dead){
			collected = true;
			outer.blockTriggerOpen = false;
			// Outside grid mode the block claims the 2x2 cells starting at (row, col), so row+1
			// and col+1 must be valid indices of blocks or this throws
			// ArrayIndexOutOfBoundsException.
			if(!outer.gridMode){
				outer.blocks[row][col] = this;
				outer.blocks[row][col+1] = this;
				outer.blocks[row+1][col] = this;
				outer.blocks[row+1][col+1] = this;
				outer.setBlockState(this, true);
			}
			disableBody();
			// show the last tile of the block
			this.n(this.aJ() - 1);
			this.setUsed(true);	
			// Rewards come from the first property of the tile this block was built from, compared
			// case-sensitively through its a() string.
			i<org.andengine.d.b.g> contactList = contact.e();
			// An empty list gives no reward, but hitCount is still incremented and the body
			// reactivated below.
			if(contactList.size() == 0){
				
			} else if(contactList.get(0).a().equals("coin")) {
				// A coin adds one to the count, refreshes the HUD, adds 50 score and shows a popup
				// 20 units plus half of the coin region's c() beyond this block's M()/2 offset.
				outer.coins++;
				outer.updateCoinHud();
				if(outer.resources.coinSound != null)
					outer.resources.coinSound.d();
				// The hit sound plays after a 0.1 delay, through a timer handler registered on
				// this block.
				this.a(new org.andengine.b.b.b.b(0.1f, new HiddenItemBlockHitSound(this)));
				outer.c(new CoinPopup(I(), J() + M()/2 + 20 + outer.resources.coinTexture.c()/2, outer.resources.coinTexture, outer.vertexBufferManager));
				outer.addScore(50);
			} else {
				// Any non-coin entry plays the coin sound first, so an unknown tag gets only that
				// sound and no sprite.
				if(outer.resources.coinSound != null)
					outer.resources.coinSound.d();
				if(contactList.get(0).a().equals("star")) {
					if(outer.resources.starSound != null)
						outer.resources.starSound.d();
					// The star has elasticity 1, category 4 and mask 129. It therefore collides
					// only with categories 1 and 128, which are the scene's solid and obstacle
					// materials.
					StarPickup star = new StarPickup(this, I(), J() + 11, outer.resources.starTexture, outer.vertexBufferManager, outer.physicsWorld,
							org.andengine.d.a.a.d.a(0f, 1, 0f, false, (short)4, (short)129, (short)0));
					// Star and small mush go into effects, while diamond and balloon are
					// attached to the scene itself.
					outer.effects.c(star);
				} else if(contactList.get(0).a().equals("diamond")) {
					if(outer.resources.starSound != null)
						outer.resources.starSound.d();
					HiddenDiamondPickup diamond = new HiddenDiamondPickup(this, I() +1, J() + M()/2 + 20, outer.resources.diamondTexture, outer.vertexBufferManager, outer.physicsWorld,
							org.andengine.d.a.a.d.a(0f, 0.6f, 0f, false, (short)4, (short)129, (short)0));
					outer.c(diamond);
				} else if(contactList.get(0).a().equals("mush")) {
					if(outer.resources.mushroomSound != null)
						outer.resources.mushroomSound.d();
					// Only powerLevel 0 gets the physics-backed mush; any other level gets the
					// mushroomPowerTexture sprite, built without the physics world.
					if(outer.player.powerLevel == 0){
						HiddenMushroomPickup mush = new HiddenMushroomPickup(this, I(), J() + 10, outer.resources.mushroomTexture, outer.vertexBufferManager, outer.physicsWorld,
								org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short)4, (short)129, (short)0));
						outer.effects.c(mush);					
					} else {
						HiddenMushroomPowerup mush = new HiddenMushroomPowerup(this, I(), 11 + J(), outer.resources.mushroomPowerTexture, outer.vertexBufferManager);
						outer.effects.c(mush);
					}						
				} else if(contactList.get(0).a().equals("baloon")) {
					// The balloon starts at the fixed value 800, not relative to the block, and
					// the modifiers below animate it from there.
					org.andengine.c.e.e balloon = new org.andengine.c.e.e(I(), 800, outer.resources.balloonTexture, outer.vertexBufferManager);
					balloon.j(0.0f);
					if(outer.resources.balloonSound != null)
						outer.resources.balloonSound.d();
					// The balloon moves over 2 from its start height to 160 above the block, and
					// HiddenBalloonRiseHandler is notified by the modifier.
					balloon.a(new l(2, balloon.J(), J() + 160, new HiddenBalloonRiseHandler(this, balloon)));
					balloon.a(new org.andengine.c.a.i(new p(new o(1, 0.95f, 1.05f), new o(1, 1.05f, 0.95f))));
					outer.c(balloon);
				}
			}
			// Counts every collection, whatever the reward.
			outer.hitCount++;
			// LevelScene creates hidden blocks with inactive bodies, so the block becomes solid
			// only at this point.
			body.setActive(true);
			// In grid mode the block is released once used instead of occupying cells.
			if(outer.gridMode)
				this.release();
		}
	}
}
