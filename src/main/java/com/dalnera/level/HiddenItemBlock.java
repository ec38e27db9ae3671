/*
 * Gives the reward named by the first tile property when the player strikes this block. update
 * requires contact, non-negative vertical velocity, the player's J() below this block's and a
 * horizontal offset under half of K(). It then marks the block used, closes the level's shared
 * blockTriggerOpen gate and spawns a coin, star, diamond, mushroom or balloon. Each spawned reward
 * keeps this block so it can reach the level. bump() runs after every hit, including one whose
 * tile has no properties.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.MovingSprite;
import com.dalnera.objects.items.CoinPopup;
import com.dalnera.objects.items.MushroomSprite;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.i;

/**
 * Item block the player can hit from below once.
 *
 * <p>The first property of {@link #tile} decides the reward: a coin, star,
 * diamond, mushroom or balloon. Only one reward is ever given per block
 * (guarded by {@link #used}).</p>
 */
	class HiddenItemBlock extends MovingSprite {
		HiddenItemBlock(LevelScene level, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager,
				org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d pTile) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
			this.level = level;
			tile = pTile;
		}

		final org.andengine.d.b.d tile;

		private boolean used = false;

		@Override
		public void update() {
			// While blockTriggerOpen is false this is skipped, so after one hit no ItemBlock or
			// HiddenItemBlock reacts until the flag is set true again.
			if (!a(level.camera) && level.blockTriggerOpen && !used && level.player.a(this)
					&& level.player.getBody().getLinearVelocity().y >= 0
					&& level.player.J() < this.J()
					&& Math.abs(level.player.I() - this.I()) < this.K() / 2
					&& !level.player.dead) {
				used = true;
				level.blockTriggerOpen = false;
				i<org.andengine.d.b.g> keys = tile.e();
				// A tile with no properties gives nothing but still bumps; an unrecognised key
				// plays only the coin sound.
				if (keys.size() != 0) {
					if (keys.get(0).a().equals("coin")) {  
						level.coins++;
						level.updateCoinHud();
						if (level.resources.coinSound!=null)
							level.resources.coinSound.d();  
						// HiddenItemBlockHitSound delays the item-block sound by 0.1 s so it
						// follows the coin sound.
						a(new org.andengine.b.b.b.b(0.1f, new HiddenItemBlockHitSound(this)));                            
						// The popup's y is J() + M()/2 + 20 + coinTexture.c()/2; with J() 200, M()
						// 32 and c() 30 that gives 200 + 16 + 20 + 15 = 251.
						level.c(new CoinPopup(I(), J() + M() / 2 + 20 + level.resources.coinTexture.c() / 2, level.resources.coinTexture, level.vertexBufferManager));
						level.addScore(50);
					} else {
						if (level.resources.coinSound!=null)
							level.resources.coinSound.d();  
						if (keys.get(0).a().equals("star")) {
							if (level.resources.starSound!=null)
								level.resources.starSound.d();  
							StarPickup star = new StarPickup(this, I() + 1, J() + 11, level.resources.starTexture, level.vertexBufferManager, level.physicsWorld,
									org.andengine.d.a.a.d.a(0, 1, 0, false, (short)4, (short)129, (short)0));
							level.effects.c(star);
						} else if (keys.get(0).a().equals("diamond")) { 
							if (level.resources.starSound!=null)
								level.resources.starSound.d();  
							HiddenDiamondPickup diamond = new HiddenDiamondPickup(this, I() + 1, J() + M() / 2 + 20, level.resources.diamondTexture, level.vertexBufferManager, level.physicsWorld,
									org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short)4, (short)129, (short)0));
							level.c(diamond);
						} else if (keys.get(0).a().equals("mush")) {
							if (level.resources.mushroomSound!=null)
								level.resources.mushroomSound.d();  
							// Only a player at power level 0 gets the physics mushroom, added with
							// level.c; any other level gets a HiddenMushroomPowerup added to
							// level.effects.
							if (level.player.powerLevel == 0) {
								MushroomSprite mushroom = new HiddenMushroomPickup(this, I(), J() + 10, level.resources.mushroomTexture, level.vertexBufferManager, level.physicsWorld,
										org.andengine.d.a.a.d.a(0, 0, 0, false, (short)4, (short)129, (short)0));
								mushroom.i(0);
								level.c(mushroom);
								level.U();
							} else {
								HiddenMushroomPowerup mushroomPower = new HiddenMushroomPowerup(this, I(), J() + 11, level.resources.mushroomPowerTexture, level.vertexBufferManager);
								level.effects.c(mushroomPower);
							}
						} else if (keys.get(0).a().equals("baloon")) {
							final org.andengine.c.e.e balloon = new org.andengine.c.e.e(I(), 800, level.resources.balloonTexture, level.vertexBufferManager);
							balloon.j(0);             
							if (level.resources.balloonSound!=null)
								level.resources.balloonSound.d();  
							// The tile key must be spelled exactly "baloon". When this first
							// modifier calls the HiddenBalloonRiseHandler's a method, that handler
							// registers the HiddenBalloonRiseUpdater.
							balloon.a(new l(2, balloon.J(), J() + 160, new HiddenBalloonRiseHandler(this, balloon)));
							balloon.a(new org.andengine.c.a.i(new p(new o(1, 0.95f, 1.05f),new o(1, 1.05f, 0.95f))));
							level.c(balloon);
						}
					}   
				}

				bump();
			}
		}

		final LevelScene level;

	}
