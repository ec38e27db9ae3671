/*
 * Handles a hit from below on an item brick. update gates on contact, the shared blockTriggerOpen
 * flag and the brick sitting at its construction-time J(). A first step reads the second tile
 * property and hands out a reward; a second step sets the brick's next state. Coin bricks arm a 3
 * s ItemBlockReenableTimer that clears coinAvailable, after which a hit gives one last coin and
 * calls spawnReward. A brick with at most one property breaks under a powered-up player and may
 * leave a static obstacle body.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.ItemSprite;
import com.dalnera.objects.items.CoinPopup;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.i;

/**
 * Item brick the player can hit from below to reveal a reward.
 *
 * <p>The second property of the brick's tile decides the reward: a coin, star,
 * diamond, mushroom or balloon. A coin brick keeps giving coins for 3 s after
 * its first hit and gives one last coin after that.</p>
 *
 * <p>A brick without a reward is broken by a powered-up player and only bumps
 * for a small one.</p>
 */
	class ItemBlock extends ItemSprite {
		ItemBlock(LevelScene level, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
				org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d pTile, int pRow, int pColumn) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.level = level;
			tile = pTile;
			row = pRow;
			column = pColumn;
		}

		private boolean rewarded = false;
		boolean coinAvailable = true;

		private boolean coinGiven = false;

		/**
		 * The field initializer runs after the super constructor, so startY records the
		 * constructed J(). update only fires while J() equals that value again.
		 */
		private float startY = J();

		final org.andengine.d.b.d tile;

		final int row;

		final int column;

		@Override
		public void update() {
			// The two power-level branches differ only in the sign test, so together they require
			// powerLevel >= 0, !rewarded and J() == startY.
			if (!a(level.camera) && level.blockTriggerOpen 
					&& ((level.player.powerLevel > 0 && !rewarded && this.J() == startY)
							|| (level.player.powerLevel == 0 && !rewarded && this.J() == startY))
					&& level.player.a(this)
					&& level.player.getBody().getLinearVelocity().y >= 0
					&& level.player.J() < this.J()
					&& Math.abs(level.player.I() - this.I()) < this.K() / 2
					&& !level.player.dead) {
				i<org.andengine.d.b.g> keys = tile.e();
				level.blockTriggerOpen = false;

				// A powered player hitting a one-property brick marks it rewarded; with zero
				// properties the break path still runs but rewarded stays false.
				if (level.player.powerLevel > 0 && keys.size() == 1) {
					rewarded = true;
				}
				if (keys.size() > 1) {
					if (keys.get(1).a().equals("coin")) {  
						// Each hit while coinAvailable is true pays a coin; the earliest of the 3
						// s timers armed in the second step ends this window.
						if (coinAvailable) { 
							if (level.resources.coinSound!=null)
								level.resources.coinSound.d();
							level.coins++;
							level.updateCoinHud();
							a(new org.andengine.b.b.b.b(0.1f, new ItemBlockHitSound(this)));                           
							level.c(new CoinPopup(I(), J() + M() / 2 + 20 + level.resources.coinTexture.c() / 2, level.resources.coinTexture, level.vertexBufferManager));
							level.addScore(50);
						} else {
							// (index+1)*3-2 equals index*3+1, the value the non-coin path passes;
							// index 2 gives 7 either way.
							spawnReward((index+1)*3-2);
							rewarded = true;
							// coinGiven limits the closing coin to one, and rewarded keeps later
							// hits from passing the gate.
							if (!coinGiven){
								level.coins++;
								level.updateCoinHud();
								if (level.resources.coinSound!=null)
									level.resources.coinSound.d();
								a(new org.andengine.b.b.b.b(0.1f, new ItemBlockBumpSound(this)));                           
								level.c(new CoinPopup(I(), J() + M() / 2 + 20 + level.resources.coinTexture.c() / 2, level.resources.coinTexture, level.vertexBufferManager));
								level.addScore(50);
								coinGiven = true;
							}
						}
					} else {
						if (level.resources.coinSound!=null)
							level.resources.coinSound.d();    
						if (keys.get(1).a().equals("star")) {
							if (level.resources.starSound!=null)
								level.resources.starSound.d();                     
							ItemBlockStarPickup star = new ItemBlockStarPickup(this, I() + 1, J() + 11, level.resources.starTexture, level.vertexBufferManager, level.physicsWorld,
									org.andengine.d.a.a.d.a(0, 1, 0, false, (short)4, (short)129, (short)0));
							level.effects.c(star);
						} else if (keys.get(1).a().equals("diamond")) { 
							if (level.resources.starSound!=null)
								level.resources.starSound.d(); 
							DiamondPickup diamond = new DiamondPickup(this, I() + 1, J() + M() / 2 + 20, level.resources.diamondTexture, level.vertexBufferManager, level.physicsWorld,
									org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short)4, (short)129, (short)0));
							level.c(diamond);
						} else if (keys.get(1).a().equals("mush")) {
							if (level.resources.mushroomSound!=null)
								level.resources.mushroomSound.d(); 
							// Power level 0 gets a MushroomPickup, any other level a
							// MushroomPowerup; both go to level.effects.
							if (level.player.powerLevel == 0) {
								MushroomPickup mushroom = new MushroomPickup(this, I(), J() + 10, level.resources.mushroomTexture, level.vertexBufferManager, level.physicsWorld,
										org.andengine.d.a.a.d.a(0, 0, 0, false, (short)4, (short)129, (short)0));
								level.effects.c(mushroom);
							} else {
								MushroomPowerup mushroomPower = new MushroomPowerup(this, I(), J() + 11, level.resources.mushroomPowerTexture, level.vertexBufferManager);
								level.effects.c(mushroomPower);
							}
						} else if (keys.get(1).a().equals("baloon")) {
							final org.andengine.c.e.e balloon = new org.andengine.c.e.e(I(), 800, level.resources.balloonTexture, level.vertexBufferManager);
							balloon.j(0); 
							if (level.resources.balloonSound!=null)
								level.resources.balloonSound.d(); 
							// The key must read exactly "baloon". When this modifier calls the
							// BalloonRiseHandler's a method, the handler registers the
							// BalloonRiseUpdater.
							balloon.a(new l(2, balloon.J(), J() + 160, new BalloonRiseHandler(this, balloon)));
							balloon.a(new org.andengine.c.a.i(new p(new o(1, 0.95f, 1.05f),new o(1, 1.05f, 0.95f))));
							level.c(balloon);
						}
					}
				}

				// Runs after the reward step with the same key test to choose the brick's next
				// state.
				if (keys.size() > 1) {   
					if (keys.get(1).a().equals("coin")) {
						setActive(false);
						// Every coin hit arms another 3 s timer; the first one to fire sets
						// coinAvailable false.
						a(new org.andengine.b.b.b.b(3, new ItemBlockReenableTimer(this)));
					} else {
						rewarded = true;
						setActive(false);
						spawnReward(index*3+1);
					}
				} else if (level.player.powerLevel > 0) {
					// Breaking counts in breaks and adds 10 score; unlike the other paths it
					// leaves the brick active.
					level.breaks++;
					level.addScore(10);
					setActive(true);              
					if (level.resources.bumpSound!=null)
						level.resources.bumpSound.d();
					LevelScene.revealItem(level, I(), J(), index);                  
					level.setBlockState(this, false);
					// keeps enemies from walking into the gap left by the broken brick
					if (row > 1 && level.blocks[row - 2][column] == null) {
						// Added only when row > 1, which keeps row - 2 a valid index, and when
						// that cell of level.blocks is null. The 64 by 32 static body sits at I(),
						// J() + K()/2 + 16.
						org.andengine.d.a.a.d.a(level.physicsWorld, I(), J() + K() / 2 + 16, 64, 32, BodyDef.BodyType.StaticBody,
								LevelScene.obstacleMaterial).setUserData("enemy_obstacle");
					}
				} else {
					// An unpowered player hitting a brick with at most one property only hears the
					// coin sound, and the brick is deactivated.
					if (level.resources.coinSound!=null)
						level.resources.coinSound.d();                       
					setActive(false);       
				}      
			}
		}

		final LevelScene level;

	}
