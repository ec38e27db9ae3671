/*
 * Runs a scrollable in-game store. The constructor loads the saved coin total from the
 * "play_games" preferences, then buildScene adds a backdrop, a coin label, one card per offered
 * item inside the scroller, and a close button. Touch drags move the scroller between limits that
 * are worked out while the cards are laid out. Cards with no item key are bought with coins, which
 * sets a flag in "in_app_billing_prefs". Keyed cards call AndroidSdk to show a rewarded ad, share,
 * or pay. The public refreshCoins and unlockWorld methods re-read the coin total or remove world
 * cards, and the close button clears GameManager.storeScene and calls into previousScene.
 */
package com.dalnera.level;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.common.SdkEnv;
import com.flamesgo.supermary.adventurerun.R;
import com.dalnera.manager.GameManager;

import org.andengine.c.a.k;
import org.andengine.c.f.b_2;

public class StoreScene extends org.andengine.c.c.e
{

	/**
	 * Every shown item card is a child of this. The indices 8, 9 and 10 that unlockWorld passes to
	 * scroller.k match the item indices each card got through h(i) in buildScene.
	 */
	private org.andengine.c.a_2 scroller;
	
	/**
	 * Zero means no drag is in progress. Moves only scroll while this is above zero, so a press at
	 * exactly x = 0 never starts a drag.
	 */
	private float touchStartX = 0;
	private float dragOffset;
	private float scrollStart;
	/**
	 * maxScroll is the scroller's value right after it is created. minScroll is recomputed after
	 * every card and stays 0 if no card is shown.
	 */
	private float maxScroll;
	private float minScroll;
	/**
	 * All buy buttons share this one flag. A press sets it to true, and a 0.3 second timer sets it
	 * back to false.
	 */
	private boolean tapEnabled = true;
	
	private int itemCount = 11;
	
	Activity activity = GameManager.getInstance().activity;
	
	/**
	 * Entries 0 to 10 of the item arrays describe the same item at the same index, so all of them
	 * must be changed together.
	 */
	private String[] itemNames = new String[] { 	activity.getString(R.string.store_strawberry),
													activity.getString(R.string.store_lollipop),
													activity.getString(R.string.store_shield),
													activity.getString(R.string.store_show_hidden),
													activity.getString(R.string.store_100_coins),
													activity.getString(R.string.store_1000_coins),
													activity.getString(R.string.store_5000_coins),
													activity.getString(R.string.store_10000_coins),
													activity.getString(R.string.store_unlock_world2),
													activity.getString(R.string.store_unlock_world3),
													activity.getString(R.string.store_unlock_world4)
												};
	
	/**
	 * A null hint means the card gets no info button.
	 */
	private String[] itemHints = new String[] {
										"Character grow up",
										"Character grow up and can use attack skills",
										"The enemy's attack is invalid",
										null,
										null,
										null,
										null,
										null,
										null,
										null,
										null
	};
	/**
	 * These strings are only displayed. The real coin price comes from itemCosts.
	 */
	private String[] itemPrices = new String[] { 	activity.getString(R.string.store_200_coins),
													activity.getString(R.string.store_300_coins),
													activity.getString(R.string.store_250_coins),
													activity.getString(R.string.store_300_coins),
													activity.getString(R.string.store_tapjoy_coins),
													"3$",
													"9$",
													"13$",
													"3$",
													"3$",
													"3$"
												};
	
	/**
	 * A null key marks a coin purchase, and any other key triggers an SDK action. The filters in
	 * buildScene compare against these exact strings.
	 */
	private String[] itemKeys = { 		null,
										null,
										null,
										null,
										"WATCH_VIDEO_REWARDED",
										"mushroom" ,  
										"flower",
										"star",
										"unlock_world_2",
										"unlock_world_3",
										"unlock_world_4"
	};
	private int[] itemIcons = new int[] {1,2,3,4,8,8,8,8,5,6,7};
	/**
	 * Only read for cards with a null key, which is why every keyed entry is 0.
	 */
	private int[] itemCosts = new int[] {200,300,250,300,0,0,0,0,0,0,0};
	
	/**
	 * Set to true in in_app_billing_prefs when the item at the same index is bought with coins.
	 */
	private String[] itemSaveKeys = new String[] {
			"mushroom",
			"flower",
			"star",
			"hidden_block",
			null,
			null,
			null,
			null,
			null,
			null,
			null
	};


	private org.andengine.c.c.e previousScene;
	private org.andengine.b.a.a_2 camera;
	private GameManager resources;
	private org.andengine.opengl.d.e vertexBufferManager;
	private org.andengine.a.b.a_2 musicToResume;
	private b_2 coinsLabel;
	private int coins;
	private org.andengine.b.a_2 engine;
	private int selectedTab;
	boolean inGame;
	private boolean restricted;
	private SharedPreferences prefs;
	
	
	/**
	 * The coins must be read before buildScene, because the coin label is built from them. The
	 * scene is stored in resources.storeScene only after the build, so refreshCoins, reached
	 * through that field, always finds coinsLabel already created.
	 */
	public StoreScene(org.andengine.b.a.a_2 camera, GameManager resources, org.andengine.opengl.d.e vertexBufferManager, org.andengine.c.c.e previousScene, org.andengine.b.a_2 engine, boolean inGame, int selectedTab, org.andengine.a.b.a_2 musicToResume, boolean restricted)
	{
		this.inGame = inGame;
		this.camera = camera;
		this.resources = resources;
		this.vertexBufferManager = vertexBufferManager;
		this.previousScene = previousScene;
		this.engine = engine;
		this.selectedTab = selectedTab;
		this.musicToResume = musicToResume;
		this.resources.storeOpen = true;
		prefs  = GameManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE); 
		this.coins = prefs.getInt("coinsCollectedGP", 0);
		
		this.restricted = restricted;
		
		buildScene();
		
		this.resources.storeScene = this;
		b(true);

	}
	
	// horizontal drag scrolls the item list, clamped between minScroll and maxScroll
	@Override
	public boolean a(org.andengine.e.b.a_2 sceneTouchEvent)
	{
		// A press records the finger's x and the scroller's starting value. Every later move is
		// measured against both.
		if (sceneTouchEvent.f())
		{
			touchStartX = sceneTouchEvent.b();
			scrollStart = scroller.I();
			
		}
		else if (sceneTouchEvent.g())
		{
			touchStartX = 0;
			
		}
		else
		if (sceneTouchEvent.h())
		{
			if (touchStartX > 0)
			{
				// Example: scrollStart -100, press at 700, move to 600 gives -100 - 100 = -200,
				// which is below scrollStart and so is clamped at minScroll. Moving to 800 instead
				// gives 0, which is clamped at maxScroll.
				dragOffset = (scrollStart - (touchStartX - sceneTouchEvent.b()));
				if (dragOffset >= scrollStart)
				{
					if (dragOffset <= maxScroll)
					{
						scroller.c(dragOffset);
					}
					else
					{
						scroller.c(maxScroll);
					}
				}
				else
					if (dragOffset >= minScroll)
					{
						scroller.c(dragOffset);
					}
					else
					{
						scroller.c(minScroll);
					}
			}
		}
		return super.a(sceneTouchEvent);

	}
	
	public void buildScene()
	{
		
		// Read here to hide world cards that are already unlocked. The buy buttons also capture it
		// to write coin purchase flags.
		SharedPreferences billingPrefs = resources.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		
		scroller = new org.andengine.c.a_2(I(),J());
		
		// Captured before any card is added, so dragging can never push the scroller past the
		// value it starts with.
		maxScroll = scroller.I();
		
		

		b(camera.n() - (1200 / 2), camera.o() - 352);
		
		a(false);
		
		org.andengine.c.e.e background = new org.andengine.c.e.e(2475,352,5000,730,resources.storeBackgroundRegion,vertexBufferManager)
		{
		    @Override
		    protected void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pRenderer) {
		        super.b(pGLState, pRenderer);
		        pGLState.d();
		    }
		};
		
		c(background);
		
		
		c(scroller);
		
		// The constructor text holds a long filler, and the very next call replaces it with the
		// real coin text.
		coinsLabel = new b_2(600,650,resources.font,resources.activity.getString(R.string.coins)+" XXXXXXXXXXXXXXXXX" + String.valueOf(this.coins),resources.vertexBufferObjectManager);
		coinsLabel.a(resources.activity.getString(R.string.coins)+" " + String.valueOf(this.coins));
		c(coinsLabel);
		
		// position the background for the selected tab
		switch (selectedTab)
		{
			// Tabs 0 to 2 step the backdrop by 1250 each (2475, 1225, -25). Any other tab number
			// uses -1275.
			case 0:
				background.c(2475);
				break;
			case 1:
				background.c(1225);
				break;
			case 2:
				background.c(-25);
				break;
			default:
				background.c(-1275);
				break;
		}
		
		int nextItemX = 0;
		// The first card starts further in when payments are disabled.
		int startX = (resources.paymentsDisabled) ? 210:150;
		
		for (int i = 0;i<itemKeys.length;i ++)
		{
			// In restricted mode only the listed keys survive, and null-key coin items are skipped
			// as well. With the current keys that leaves indices 4 to 7.
			if (restricted)
			{
				if (restricted && itemKeys[i] != null)
				{
					if (!itemKeys[i].equals("INVITE_FRIENDS") &&
							!itemKeys[i].equals("TAPJOY_OFFERWALL") &&
							!itemKeys[i].equals("WATCH_VIDEO_REWARDED") &&
							!itemKeys[i].equals("mushroom") &&
							!itemKeys[i].equals("flower") &&
							!itemKeys[i].equals("star")
							)
					{
						continue;
					}
				}
				else
					continue;
			}
			// When payments are disabled, keyed items other than the three listed are dropped, but
			// null-key coin items stay.
			if (resources.paymentsDisabled && itemKeys[i] != null)
			{
				if (!itemKeys[i].equals("WATCH_VIDEO_REWARDED") &&
						!itemKeys[i].equals("TAPJOY_OFFERWALL") &&
						!itemKeys[i].equals("INVITE_FRIENDS")
						)
				{
					continue;
				}
			}
			// The flags world_unlocked1 to world_unlocked3 belong to indices 8 to 10, that is
			// worlds 2 to 4. Their cards are left out once the flag is set.
			if (i == 8)
			{
				if (billingPrefs.getBoolean("world_unlocked1", false))
				{
					continue;
				}
			}
			
			if (i == 9)
			{
				if (billingPrefs.getBoolean("world_unlocked2", false))
				{
					continue;
				}
			}
			if (i == 10)
			{
				if (billingPrefs.getBoolean("world_unlocked3", false))
				{
					continue;
				}
			}
			
			b_2 itemPrice;
			
			
			// nextItemX counts only cards that are actually shown, so skipped items leave no gap.
			// Example: the third shown card with startX 150 sits at 150 + 520 = 670.
			org.andengine.c.b.b itemSprite = new org.andengine.c.b.b(startX + 260 * nextItemX, 400, 220,400, vertexBufferManager);
			itemSprite.a(org.andengine.g.a.c.a_2.b_3);
			itemSprite.k(0.5f);
			// Takes the array index i, not the display slot, so unlockWorld can find world cards
			// by item number.
			itemSprite.h(i);
			nextItemX ++;
			scroller.c(itemSprite);

			// Child positions are fractions of itemSprite.K() and M(): the icon at 4/6, the name
			// at 7/8, the price at 3/8 and the buy button at 1/8 of M().
			org.andengine.c.e.f itemIcon = new org.andengine.c.e.f(itemSprite.K()/2,itemSprite.M()/6*4,resources.storeIconsRegion,vertexBufferManager);
			itemIcon.n(itemIcons[i]);
			itemIcon.i(1.4f);
			
			itemSprite.c(itemIcon);
			
			b_2 itemName = new b_2(itemSprite.K() / 2,(itemSprite.M() / 8) * 7,resources.font,itemNames[i],new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),vertexBufferManager);
			itemName.i(0.7f);
			itemSprite.c(itemName);

			itemPrice = new b_2(itemSprite.K() / 2,(itemSprite.M() / 8) * 3,resources.font,itemPrices[i],new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),vertexBufferManager);
			itemPrice.i(0.7f);
			itemSprite.c(itemPrice);
			
			if (itemHints[i] != null)
			{
				org.andengine.c.e.e itemHintButton;
				// A final copy of i, because the anonymous class cannot capture the changing loop
				// variable.
				final int hintIndex = i;
				itemHintButton = new org.andengine.c.e.e(itemSprite.K(),itemSprite.M(),resources.infoButtonRegion,vertexBufferManager)
				{
					@Override
					public boolean a
					(
							org.andengine.e.b.a_2 pSceneTouchEvent,
							final float pTouchAreaLocalX,
							final float pTouchAreaLocalY
					)
					{
						// Only the release opens the dialog. The method returns true for every
						// event kind.
						if (pSceneTouchEvent.g())
						{
					        SdkEnv.post(new Runnable()
					        {
								
								@Override
								public void run()
								{
									new AlertDialog.Builder(GameManager.getInstance().activity)
									.setMessage(itemHints[hintIndex])
									.setTitle(itemNames[hintIndex])
								    .setPositiveButton("Ok", null)
								    .create().show();
									
								}
					        });
						}
						
						return true;
					}
				};
				itemHintButton.i(1.0f,1.0f);
				itemHintButton.i(0.3f);
				
				itemSprite.c(itemHintButton);
				a((org.andengine.c.c.d) itemHintButton);
			}
			
			final int itemIndex = i;
			
			org.andengine.opengl.c.c.c buyButtonBackground = resources.buyButtonRegion;
			
			// The rewarded-video card uses a different button image. All other cards share
			// buyButtonRegion.
			if ("WATCH_VIDEO_REWARDED".equals(itemKeys[i]))
			{
				buyButtonBackground = resources.watchVideoButtonRegion;
			}
			
			org.andengine.c.e.c buyButton = new org.andengine.c.e.c(itemSprite.K() / 2,(itemSprite.M() / 8) * 1, buyButtonBackground,vertexBufferManager)
			{
				boolean pressed = false;
			    @Override
			    public boolean a
			    (
			    		org.andengine.e.b.a_2 pSceneTouchEvent,
			    		final float pTouchAreaLocalX,
			    		final float pTouchAreaLocalY
			    )
			    {
			        if (pSceneTouchEvent.f())
			        {
			        	// A press arms the button. A release after the timer has cleared
			        	// tapEnabled, as with a long hold, buys nothing.
			        	pressed = true;
			        	tapEnabled = true;
			        	
			        	// a tap only counts if released within 0.3 seconds
			        	a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2()
				        {
			        		@Override
		        			public void a(org.andengine.b.b.b.b pTimerHandler) 
							{
		        				tapEnabled = false;
							}
				        }));
			        }
			        else
			        	if (pSceneTouchEvent.g() && pressed)
			        	{
			        		if (tapEnabled)
			        		{
			        			if (resources.clickSound != null)
				        		{
				        			resources.clickSound.d();
				        		}
			        			
			        			
			        			if (itemKeys[itemIndex] != null)
			        			{
			        				if (itemKeys[itemIndex].equals("TAPJOY_OFFERWALL") || itemKeys[itemIndex].equals("WATCH_VIDEO_REWARDED"))
			        				{
			        					// Each reward adds 100 to the stored total, read fresh
			        					// from prefs rather than from the coins field. For
			        					// example, a stored 250 becomes 350. Refreshing goes
			        					// through GameManager, so nothing refreshes if the store
			        					// has closed since.
			        					AndroidSdk.showRewardAd("default", new AdListener() {

											@Override
											public void onAdReward() {
												Log.e("DEMO","receive reward ");
												
						        				prefs.edit().putInt("coinsCollectedGP", prefs.getInt("coinsCollectedGP", 0) + 100).commit();
												if (GameManager.getInstance().storeScene  != null)
												{
													GameManager.getInstance().storeScene.refreshCoins();
												}
												if (GameManager.getInstance().gameScene != null)
												{
													GameManager.getInstance().gameScene.updateCoinHud();
												}
												Toast.makeText(SdkEnv.context(), "Received 100 coins", Toast.LENGTH_SHORT).show();
											}
										});
			        				}
			        				else
			        					if (itemKeys[itemIndex].equals("INVITE_FRIENDS"))
			        					{
			        						AndroidSdk.share();
			        					}
			        					else
			        					{
			        						// map the product key to its payment id
							        		AndroidSdk.pay(		itemKeys[itemIndex].equals("flower") ? 1 : 
							        						(itemKeys[itemIndex].equals("mushroom") ? 2 :
							        							(itemKeys[itemIndex].equals("remove_ads") ? 3 : 
							        								(itemKeys[itemIndex].equals("show_hidden_blocks") ? 4 : 
							        									(itemKeys[itemIndex].equals("star") ? 5  :
							        											(itemKeys[itemIndex].equals("unlock_world_2") ? 6  :
							        													(itemKeys[itemIndex].equals("unlock_world_3") ? 7  :
							        															(itemKeys[itemIndex].equals("unlock_world_4") ? 8  :
							        																	0))))))));

			        					}
			        			}
			        			else
			        			{
			        				// Example: with 300 coins, the lollipop at 300 leaves 0 and is
			        				// saved. With 299 coins, the purchase only shows the no-coins
			        				// toast.
			        				if (coins >= itemCosts[itemIndex])
			        				{
			        					coins -= itemCosts[itemIndex];
			        					prefs.edit().putInt("coinsCollectedGP",coins).commit();
			        					coinsLabel.a(resources.activity.getString(R.string.coins)+" " + String.valueOf(coins));
			        					
			        					billingPrefs.edit().putBoolean(itemSaveKeys[itemIndex], true).commit();
						        		showToast(resources.activity.getString(R.string.store_purchase_successfull));	
			        				}
			        				else
			        				{
						        		showToast(resources.activity.getString(R.string.store_purchase_no_coins));
			        				}
			        			}
			        			
								
			        		}
			        	}
			        	else
			        		if (pSceneTouchEvent.j())
			        		{
			        			// These two event kinds clear pressed, so a later release without
			        			// a fresh press does nothing.
			        			pressed = false;
			        		}
			        		else
				        	if (pSceneTouchEvent.i())
				        	{
				        		pressed = false;
				        	}
			        
			        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			    }
			};
			
			a((org.andengine.c.c.d) buyButton);
			itemSprite.c(buyButton);

			// Each card overwrites this, so the value comes from the last card built. For example,
			// if its I() is 1710, minScroll is -(1710 - 1200 + 150) = -660.
			minScroll = - (((itemSprite.I()  - 1200)) + 150.0f);
		}
		

		org.andengine.c.e.c cancelButton = new org.andengine.c.e.c(600, 85, resources.closeButtonRegion,	vertexBufferManager)
		{
			@Override
			public boolean a
			(
					org.andengine.e.b.a_2 pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY
			) 
			{
				// super.a runs on every event before the release check.
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	
				if (pSceneTouchEvent.g())
				{	
					previousScene.q();
					resources.storeOpen = false;
					
					if (resources.clickSound != null)
	        		{
	        			resources.clickSound.d();
	        		}
					
					// Cleared so that later ad rewards no longer refresh this closed scene through
					// GameManager.
					resources.storeScene = null;
					
					if (musicToResume != null)
						musicToResume.f();
					
					if (GameManager.getInstance().gameScene != null && !GameManager.getInstance().gameSceneInactive)
					{
						// The game scene's coin count is replaced with this scene's copy, which
						// includes coin purchases made in the store.
						GameManager.getInstance().gameScene.coins = coins;
						GameManager.getInstance().gameScene.updateCoinHud();
						GameManager.getInstance().gameScene.onStoreClosed();
					}
					if (inGame)
					{
						camera.p().d(0.f);
					}
					
					if (resources.musicEnabled)
					{
						try
						{
							// Any exception from resuming the music is swallowed, so closing the
							// store still finishes.
							resources.music.f();
						}
						catch (Exception e)
						{
							
						}
					}
				}
				return true;
			}
		};
		cancelButton.i(0.7f);

		a((org.andengine.c.c.d) cancelButton);
		c(cancelButton);
		

	}
	
	/**
	 * payId is 6, 7 or 8 for worlds 2, 3 and 4; any other value does nothing. In
	 * case 6, world3 moves to world2's position and world4 to the spot world3 held, so the later
	 * entries close the gap.
	 */
	public void unlockWorld(final int payId)
	{
		a(new Runnable()
		{
			@Override
			public void run()
			{
				org.andengine.c.b_2 world2;
				org.andengine.c.b_2 world3;
				org.andengine.c.b_2 world4;
				switch (payId)
				{
					case 6:
						world2 = scroller.k(8);
						world3 = scroller.k(9);
						float currentPosition = world2.I();
						if (world3 != null)
						{
							world3.a(new k(0.5f, world3.I(), currentPosition));
							// currentPosition takes world3's I() before its move completes, so
							// world4 heads for the spot world3 held when the call began.
							currentPosition = world3.I();
						}
						
						world4 = scroller.k(10);
						if (world4 != null)
						{
							world4.a(new k(0.5f, world4.I(), currentPosition));
						}
						// S() is called on the unlocked card only after the cards behind it have
						// been given their targets.
						world2.S();
						showToast("Unlock world 2 success");
						break;
					case 7:
						world3 = scroller.k(9);
						world4 = scroller.k(10);
						if (world4 != null)
						{
							world4.a(new k(0.5f, world4.I(), world3.I()));
						}
						world3.S();
						showToast("Unlock world 3 success");
						break;
					case 8:
						world4 = scroller.k(10);
						world4.S();
						showToast("Unlock world 4 success");
						break;
				}
				
			}
		});
	}
	
	public void refreshCoins()
	{
		// Reads prefs rather than adjusting the field, so it picks up the total written by the
		// reward callback. coinsLabel must already exist, which means buildScene must have run.
		coins = this.prefs.getInt("coinsCollectedGP", 0);
		coinsLabel.a(resources.activity.getString(R.string.coins)+" " + String.valueOf(coins));
	}

	private void showToast(final String text) 
	{
		// Toasts are posted to the activity's main thread through runOnUiThread, so the purchase
		// and unlock paths that call this can use it from the thread they run on.
		resources.activity.runOnUiThread(new Runnable()
		{
            @Override
            public void run()
            {
                Toast.makeText(resources.activity, text, Toast.LENGTH_LONG).show();
            }
		});
	}
}
