/*
 * Polls on each a_ call for the player to touch the balloon released by an ItemBlock. Once that
 * happens above the threshold checked below, it sends the balloon away and attaches the player to
 * it.
 */
package com.dalnera.level;

import android.util.Log;

import org.andengine.c.a.l;

	class BalloonRiseUpdater implements org.andengine.b.b.c {
		
		BalloonRiseUpdater(BalloonRiseHandler handler) {
			this.handler = handler;
			fired = false;
		}

		final BalloonRiseHandler handler;
		
		boolean fired;

		// once the player reaches the balloon, it rises and takes the player along
		@Override
		public void a_(float pSecondsElapsed) {
			// The player's J() must exceed balloon.J() minus half of balloon.M(); with J() 400 and
			// M() 64, that means above 368.
			if (!fired && handler.balloon.a(handler.block.level.player) && handler.block.level.player.J()>handler.balloon.J()-handler.balloon.M()/2){
				// A dead player leaves fired false, so a later call can still trigger with a
				// living player.
				if (!handler.block.level.player.dead) {
					// Nothing here clears fired, because the no-argument a_ is empty, so the
					// trigger runs once per updater.
					fired = true;
	   				Log.e("aa","balon");
					handler.balloon.a(new l(2,handler.balloon.J(),900));
					handler.block.level.player.attachBalloon(handler.balloon, 2, handler.block.level.balloonAccel, 500, handler.block.level.balloonMinY, handler.block.level.balloonMaxY);
				}
			}
		}

		@Override
		public void a_() {}
		 
		}
