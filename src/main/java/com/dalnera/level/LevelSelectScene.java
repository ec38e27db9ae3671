/*
 * Builds a paged level picker. create reads the billing preferences, sets up the root layer and
 * touch handler, then createMapBackground and createLevelButtons lay out one 1200-pixel page per
 * 20 levels in front of a map that steps 1250 per page. Each button's lock state comes from the
 * per-page "points" progress strings and the world_unlocked flags kept in two SharedPreferences
 * files. Arrow buttons change pageIndex and shift both the page layer and the map.
 * unlockWorldButtons can later open the first button of pages 1 to 3 once a purchase flag is
 * present, and back or level taps hand control to SceneNavigator.
 */
package com.dalnera.level;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.flamesgo.supermary.adventurerun.R;
import com.dalnera.base.BaseScene;
import com.dalnera.input.TouchHandler;
import com.dalnera.manager.GameManager;
import com.dalnera.manager.SceneNavigator;

import org.andengine.c.a.k;
import org.andengine.c.b_2;
import org.andengine.c.e.c;

/**
 * Level select scene which offers all the levels from every world.
 */
public class LevelSelectScene extends BaseScene{
	private org.andengine.c.a_2 levelLayer;
	private org.andengine.c.a_2 pageLayer;
	/**
	 * Cleared when a page change starts so that arrow taps during the change are ignored; only the
	 * callback attached to the map's change sets it back.
	 */
	boolean inputEnabled = true;
	private TouchHandler scrollHandler;
	/**
	 * One entry per page, holding the button for that page's first level (row 0, column 0);
	 * unlockWorldButtons reads indexes 1 to 3.
	 */
	private c[] levelButtons;
	/**
	 * Zero-based page now shown; it is passed to StoreScene and kept in step with the arrow taps.
	 */
	private int pageIndex;
	private org.andengine.c.e.e mapSprite;
	private SharedPreferences billingPrefs;
	@Override
	public void create() {		
		// Must be read before createLevelButtons, which checks its world_unlocked flags when
		// deciding lock state.
		billingPrefs = resources.activity.getSharedPreferences("in_app_billing_prefs", 0);
		pageIndex = 0;
		resources.activity.setBillingEnabled(true);
		resources.resourcesReady = true;
		// Created before the TouchHandler and the buttons, because both are given this layer.
		levelLayer = new org.andengine.c.a_2();
		this.scrollHandler = new TouchHandler(vertexBufferManager, this, levelLayer);
		// The map sprite has to exist first, because the arrow handlers and the starting page
		// offset both read and change it.
		createMapBackground();
		createLevelButtons();
		music = GameManager.getInstance().music;
		if(music != null && !music.j()){
	    	music.a(0);
			music.d();
	    }
		resources.levelSelectScene = this;
	}
	private void createMapBackground() {
		// Same arguments as the loading scene's map, so the two agree for page 0.
		mapSprite = new org.andengine.c.e.e(2475, 352, 5000, 720, resources.mapTexture, vertexBufferManager) {
			@Override
			protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b camera) {
				super.b(pGLState, camera);
		        pGLState.d();
			}
		};		
		c(mapSprite);
	}
	private org.andengine.a.b.a_2 music;
	private void createLevelButtons() {
		pageLayer = new org.andengine.c.a_2();
       	c backButton = new c(120, 120, resources.backRegion, vertexBufferManager){
       		@Override
       		public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
       			super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
       			if (touchEvent.g()) {
       				// Leaving through this button disables billing and drops the scene reference
       				// before SceneNavigator exits the game.
       				resources.activity.setBillingEnabled(false);
       				GameManager.getInstance().clearCurrentScene();
       				resources.levelSelectScene = null;
       				resources.setCurrentScene(LevelSelectScene.this);
       				SceneNavigator.getInstance().exitGame(engine);    			
            	} else if(touchEvent.f()){
            		if(resources.clickSound != null)
            			resources.clickSound.d();
            	}
    		return true;
       		}       		
       	};
       	levelLayer.c(backButton);
       	a((org.andengine.c.c.d) backButton);  
       	c storeButton = new c(1080, 120, resources.storeRegion, vertexBufferManager){
       		@Override
       		public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
       			super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
       			if (touchEvent.g()) {
       				Log.e("aa", "" + pageIndex);
       				// The store is given the current pageIndex.
       				LevelSelectScene.this.a(new StoreScene(camera, resources, vertexBufferManager, LevelSelectScene.this, engine, false, 
       						pageIndex, null, false), false, true, true);
            	} else if(touchEvent.f()){
            		if(resources.clickSound != null)
            			resources.clickSound.d();
            	}
    		return true;
       		}       		
       	};
       	levelLayer.c(storeButton);
       	a((org.andengine.c.c.d) storeButton);  
       	
       	SharedPreferences preferences = GameManager.getInstance().activity.getSharedPreferences("levels", GameManager.getInstance().activity.MODE_PRIVATE);
       		int levels = Integer.parseInt(resources.activity.getString(R.string.show_levels_count));
       	// The level total comes from a string resource and pageCount rounds up: 45 levels give
       	// 45/20 = 2, plus one page for the remaining 5, so 3 pages.
       	int pageCount = levels / 20;
       	pageCount = (levels % 20 > 0) ? pageCount + 1: pageCount;
       	levelButtons = new c[pageCount];
       	// Page to open when no resumePage is pending; it stays 0 unless a finished page is found.
       	int lastPage = 0;
		// The unlock_all_levels resource set to "true" bypasses every lock check below.
		boolean unlockAll = resources.activity.getString(R.string.unlock_all_levels).equals("true");
		for(int i = 0; i < pageCount; i++){
			if(i > 0){
				// Page i's content starts at i*1200; the first page gets no back arrow.
				c prevPage = new c(i*1200 + 80, 370, resources.arrowRegion, vertexBufferManager){
		       		@Override
		       		public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		       			super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		       			if (touchEvent.g() && inputEnabled) {
		       				// Going back decrements pageIndex and targets 1200 above the page
		       				// layer's current value and 1250 above the map's, mirroring the
		       				// forward arrow.
		       				pageIndex--;
		       				inputEnabled = false;
		       				pageLayer.a(new k(0.35f, pageLayer.I(), pageLayer.I() + 1200, org.andengine.g.g.a.d
		       						.a()));
			       			mapSprite.a(new k(0.35f, mapSprite.I(), mapSprite.I() + 1250, new org.andengine.c.a.h.a_2() {

								@Override
								public void a(org.andengine.g.g.g<b_2> pModifier,
										b_2 pItem) {
									// Input is re-enabled only from the map change's callback; the
									// page layer change has no callback of its own.
									inputEnabled = true;
								}

								@Override
								public void b(org.andengine.g.g.g<b_2> pModifier,
										b_2 pItem) {
								}
			       				
			       			}, org.andengine.g.g.a.d
		       						.a()));
		            	} else if(touchEvent.f()){
		            		if(resources.clickSound != null)
		            			resources.clickSound.d();
		            	}
		    		return true;
		       		}       		
		       	};
	       		pageLayer.c(prevPage);
	       		a((org.andengine.c.c.d) prevPage);  
			}
			if(i < pageCount - 1){
				// Every page except the last gets a forward arrow.
				c nextPage = new c(i*1200 + 1120, 370, resources.arrowRegion, vertexBufferManager){
		       		@Override
		       		public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		       			super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		       			if (touchEvent.g() && inputEnabled) {
		       				// Same as the back arrow, with targets 1200 and 1250 below the current
		       				// values.
		       				pageIndex++;
		       				inputEnabled = false;
		       				pageLayer.a(new k(0.35f, pageLayer.I(), pageLayer.I() - 1200, org.andengine.g.g.a.d
		       						.a()));
			       			mapSprite.a(new k(0.35f, mapSprite.I(), mapSprite.I() - 1250, new org.andengine.c.a.h.a_2() {

								@Override
								public void a(org.andengine.g.g.g<b_2> pModifier,
										b_2 pItem) {
									inputEnabled = true;
								}

								@Override
								public void b(org.andengine.g.g.g<b_2> pModifier,
										b_2 pItem) {
								}
			       				
			       			}, org.andengine.g.g.a.d
		       						.a()));
		            	} else if(touchEvent.f()){
		            		if(resources.clickSound != null)
		            			resources.clickSound.d();
		            	}
		    		return true;
		       		}       		
		       	};
	       		nextPage.i(true);
		       	pageLayer.c(nextPage);
		       	a((org.andengine.c.c.d) nextPage);  
			}
			org.andengine.c.f.b_2 levelLabel = new org.andengine.c.f.b_2(i*1200 + 385, 640, resources.font,
					((i*20) + 1) + " - " + (i*20+20), vertexBufferManager);
	       	levelLabel.i(0.75f);
	       	pageLayer.c(levelLabel);
			// The page's progress is a ';'-separated list with one entry per completed level; a
			// missing value is "", which splits to a single empty element that the lock checks
			// below test for.
			String p = preferences.getString("points" + i, "");
			String[] points = p.split(";");
			// A page with at least 20 entries counts as finished, so the picker opens on the
			// following page: with pages 0 and 1 full, lastPage becomes 2. The last page never
			// advances it, and the check is skipped while resumePage is set.
			if(i != pageCount - 1 && resources.resumePage < 0 && points.length >= 20){
				lastPage = i + 1;
			}
			for(int j = 0; j < 4; j++){
				for(int k = 0; k < 5; k++){
					// levels counts down once per created button, so after the total is reached
					// the remaining slots of the last page are skipped; continue also skips the
					// decrement.
					if(levels <= 0)
						continue;
					// Level number is i*20 + (k+1) + j*5: page 1, row 2, column 3 gives 20 + 4 +
					// 10 = 34.
					final int fi = i, fk = k, fj = j;
			       	c levelButton = new c(i*1200 + 300 + k*150, 590 - j*150, resources.levelRegion, vertexBufferManager){
			       		boolean pressed = false;
			       		@Override
			       		public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
			       			boolean handled = false;
			       			super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			       			// A level opens only on ACTION_UP after this button saw ACTION_DOWN;
			       			// both cases report the event as handled, and any other action returns
			       			// false.
			       			switch (touchEvent.e()) {
			       			case MotionEvent.ACTION_DOWN: 
			       				if(resources.clickSound != null)
		             				resources.clickSound.d();
			       				pressed = true;
			       				handled = true;
				       			break;		            
			       			case MotionEvent.ACTION_UP:
			       				if(pressed){
			            			if(music != null)
			            				music.e();
			            			// The scene reference is dropped and selectedLevel is stored
			            			// before the level opens; LoadingScene reads selectedLevel to
			            			// place its map.
			            			resources.levelSelectScene = null;
			            			resources.setCurrentScene(LevelSelectScene.this);
			            			resources.selectedLevel = fi*20 + (fk+1) + fj*5;
			            			SceneNavigator.getInstance().openLevel(engine, fi*20 + (fk+1) + fj*5);
			            			
			            		}
			           			handled = true;
			    		}
			           		return handled;
			       		}       		
			       	};
			       	// The first button of each page is kept for unlockWorldButtons.
			       	if(j == 0 && k == 0)
			       		levelButtons[i] = levelButton;
			       	pageLayer.c(levelButton);
			       	// Locked when the page has no progress yet and this is not its first level, so
			       	// an empty page still offers its opening level.
			       	if(i*20 + (k+1) + j*5 != i*20 + 1 && points.length == 1 && points[0].equals("") && !unlockAll
			       			&& i*20 + (k+1) + j*5 > 0){
			       		levelButton.n(2);
			       	} else if(points.length + i*20 + 1 < i*20 + (k+1) + j*5 && !unlockAll
			       			&& i*20 + (k+1) + j*5 > 0){
			       		levelButton.n(2);
			       	} else if(i != 0 && !preferences.getBoolean("world_unlocked" + i, false)
			       			&& !billingPrefs.getBoolean("world_unlocked" + i, false) && !unlockAll){
			       		levelButton.n(2);
			       	} else {
        				// Only unlocked buttons reach this call; locked ones are given 2 instead,
        				// which unlockWorldButtons later checks.
        				a((org.andengine.c.c.d) levelButton);
        				// Levels at positions 10 and 20 of a page (10, 20, 30, ...) get the world
        				// marker image instead of a number label.
        				if((i*20 + (k+1) + j*5)%20 == 0 || (i*20 + (k+1) + j*5)%20 == 10){
        					org.andengine.c.e.e worldLabel = new org.andengine.c.e.e(levelButton.I(), levelButton.J(), resources.worldMarkerRegion, vertexBufferManager);
        					pageLayer.c(worldLabel);
        				}else {
		       				org.andengine.c.f.b_2 levelButtonLabel = new org.andengine.c.f.b_2(levelButton.I(), levelButton.J() - 5, resources.font,
		               				String.valueOf(i*20 + (k+1) + j*5), vertexBufferManager);
		       				levelButtonLabel.i(0.75f);
		       				pageLayer.c(levelButtonLabel);
        				}
	               		// A rating is drawn only when the level's position within the page is no
	               		// greater than the number of recorded entries.
	               		if(points.length + i*20 >= i*20 + (k+1) + j*5 && !points[0].equals("")){
	               			// rating of the level, shown as one of three tiles
	               			org.andengine.c.e.f levelRating = new org.andengine.c.e.f(levelButton.I(), levelButton.J() - 50, resources.ratingRegion, vertexBufferManager);
	               			// Entry j*5+k matches the level's position on the page, and its second
	               			// comma-separated field is the rating; "1" to "3" map to 0 to 2, and
	               			// no call is made for other values.
	               			String rating = points[j*5 + k].split(",")[1];
	               			if(rating.equals("1")){
	               				levelRating.n(0);
	               			} else if(rating.equals("2")){
	               				levelRating.n(1);
	               			} else if(rating.equals("3")){
	               				levelRating.n(2);
	               			}
	               			pageLayer.c(levelRating);
	               		}
	               	}
			       	levels--;
				}
			}
					
		}
		// Pages are 1200 apart in the page layer but the map steps 1250, so each is shifted by the
		// chosen page times its own step before display.
		if(resources.resumePage < 0){
			pageLayer.c(pageLayer.I()- (lastPage)*1200);
			mapSprite.c(mapSprite.I() - (lastPage)*1250);
			pageIndex = lastPage;
			Log.e("aa", "curr " + pageIndex);
		} else if(resources.resumePage >= 0){
			Log.e("", "dd" + resources.resumePage);
			pageLayer.c(pageLayer.I()- (resources.resumePage)*1200);
			mapSprite.c(mapSprite.I() - (resources.resumePage)*1250);
			pageIndex = resources.resumePage;
		}
		// resumePage is used up here; resetting it to -1 makes the next build open by saved
		// progress unless it is set again.
		resources.resumePage = -1;
		levelLayer.c(pageLayer);
		c(levelLayer);
       	b(true);
        // Runs after every page is built, so levelButtons is filled.
        unlockWorldButtons();
	}

	@Override
	public void onBackKeyPressed() {
		if(resources.clickSound != null)
			resources.clickSound.d();
		// The back key follows the same exit path as the on-screen back button, but leaves
		// resources.levelSelectScene set.
		resources.activity.setBillingEnabled(false);
		GameManager.getInstance().clearCurrentScene();
		SceneNavigator.getInstance().exitGame(engine);
	}

	@Override
	public SceneNavigator.SceneType getSceneType() {
		return SceneNavigator.SceneType.SCENE_LEVELSELECT;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false, so no key is consumed here.
		return false;
	}
	
	/**
	 * Opens the first button of pages 1 to 3 when the billing preferences hold that world's flag
	 * and the button still has the value 2 set by the lock branches.
	 */
	public void unlockWorldButtons() {
		
		// Checking aI() against 2 stops a second call from adding the same button and label again.
		if(billingPrefs.getBoolean("world_unlocked1", false) && levelButtons[1].aI() == 2){
			levelButtons[1].n(0);
    		a((org.andengine.c.c.d) levelButtons[1]);
    		org.andengine.c.f.b_2 worldLabel = new org.andengine.c.f.b_2(levelButtons[1].I(), levelButtons[1].J() - 5, resources.font, "20", vertexBufferManager);
    		worldLabel.i(0.75f);
    		pageLayer.c(worldLabel);
    	}
    	if(billingPrefs.getBoolean("world_unlocked2", false) && levelButtons[2].aI() == 2){
    		levelButtons[2].n(0);
    		a((org.andengine.c.c.d) levelButtons[2]);
    		org.andengine.c.f.b_2 worldLabel = new org.andengine.c.f.b_2(levelButtons[2].I(), levelButtons[2].J() - 5, resources.font, "40", vertexBufferManager);
    		worldLabel.i(0.75f);
    		pageLayer.c(worldLabel);
    	}
    	if(billingPrefs.getBoolean("world_unlocked3", false) && levelButtons[3].aI() == 2){
    		levelButtons[3].n(0);
    		a((org.andengine.c.c.d) levelButtons[3]);
    		org.andengine.c.f.b_2 worldLabel = new org.andengine.c.f.b_2(levelButtons[3].I(), levelButtons[3].J() - 5, resources.font, "60", vertexBufferManager);
    		worldLabel.i(0.75f);
    		pageLayer.c(worldLabel);
    	}
    	
		
	}
	

}
