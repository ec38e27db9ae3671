/*
 * Shows the shared map image with the localized loading text while a level is prepared;
 * updateMapPosition then places the map for resources.selectedLevel so it matches the page offset
 * the level picker used.
 */
package com.dalnera.level;

import android.view.KeyEvent;

import com.flamesgo.supermary.adventurerun.R;
import com.dalnera.base.BaseScene;
import com.dalnera.manager.SceneNavigator;

import org.andengine.c.f.b_2;

// Loading scene shown between the menu and a level scene
public class LoadingScene extends BaseScene {
	org.andengine.c.e.e mapBackground;
	@Override
	public void create() {
		mapBackground = new org.andengine.c.e.e(2475, 352, 5000, 720, resources.mapTexture, vertexBufferManager) {
			@Override
			protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b camera) {
				super.b(pGLState, camera);
		        pGLState.d();
			}
		};	
		c(mapBackground);
		b_2 loadingText = new b_2(600, 352, resources.font,
				activity.getString(R.string.loading), vertexBufferManager);
		c(loadingText);
		
	}

	/**
	 * Back is ignored while loading.
	 */
	@Override
	public void onBackKeyPressed() {
		
	}
	
	/**
	 * Each block of 20 levels maps to a value 1250 below the previous one, the same step the
	 * picker uses per page: level 35 falls in 21 to 40 and gives 1225, anything above 60 gives
	 * -1275, and 0 or below takes the first branch.
	 */
	public void updateMapPosition(){
		int level = resources.selectedLevel;
    	if(level <= 20){
    		mapBackground.c(2475);
    	} else if(level > 20 && level <= 40){
    		mapBackground.c(1225);
    	} else if(level > 40 && level <= 60){
    		mapBackground.c(-25);
    	} else{
    		mapBackground.c(-1275);
    	}	
	}

	@Override
	public SceneNavigator.SceneType getSceneType() {
		return SceneNavigator.SceneType.SCENE_LOADING;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return false;
	}

}
