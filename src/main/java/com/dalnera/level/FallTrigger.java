/*
 * Makes a FallSprite block drop after the player lands on it. update checks contact, the player's
 * J() against this block's and a non-positive vertical velocity. It then starts a 0.05 s timer
 * whose FallTriggerCallback calls startFalling and switches the body to DynamicBody.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.objects.FallSprite;
import com.dalnera.objects.SpriteConfig;

//falling block: starts falling shortly after the player lands on top of it

class FallTrigger extends FallSprite {
	 FallTrigger(LevelScene level, 
			 final float pX, final float pY, final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager
             ,int xSpeed, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 pCamera
            ,int blockType, SpriteConfig type, float startX, int trackNo) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager
				,xSpeed, pPhysicsWorld, bodyType, fixtureDef, pCamera, blockType, type, startX, trackNo);
		 this.level = level;
	}
	

	@Override
    public void update(){     
	 if(this.level.player.a(this)){
	     // Passes when player.J() - player.M()/2 + this.M()/2 + 5 > this.J(); with both M() values
	     // 32 and this.J() 100, player.J() must exceed 95.
	     if(this.level.player.J()-this.level.player.M()/2+this.M()/2+5>this.J()){
	      if(this.level.player.getBody().getLinearVelocity().y<=0 && !this.level.player.dead && !triggered){
	           // Registered once: the first update that passes the checks starts the 0.05 s timer.
	           triggered = true;
	           this.a(new org.andengine.b.b.b.b(0.05f, new FallTriggerCallback(this)));
	      }
	     }            
	   }
	}
	

	final LevelScene level;
	/**
	 * Nothing resets this flag, so each block starts its timer at most once.
	 */
	private boolean triggered;
}
