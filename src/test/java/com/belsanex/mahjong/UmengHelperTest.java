/*
 * Drives UmengHelper's analytics calls from a launched MainActivity under Robolectric. The
 * purchase, pay and custom-event calls are only checked to run. The level test pauses the activity
 * and polls the package's shared preferences for the stored label. The label test checks how
 * genStrByData names unknown types and the phone room.
 */
package com.belsanex.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The analytics calls go to the real package; where it keeps nothing readable, they only have to run. */
@RunWith(RobolectricTestRunner.class)
public class UmengHelperTest
{
	private ActivityController<MainActivity> controller;

	@Before
	public void launch()
	{
		// The activity is left resumed so that the pause in the level test is a real transition.
		controller = Robolectric.buildActivity(MainActivity.class).create().resume();
	}

	@Test
	public void purchasesReachTheAnalyticsPackage()
	{
		assertSame(controller.get(), UmengHelper.mContext);
		UmengHelper.buy(5, 2, 300);
		UmengHelper.use(5, 1, 300);
		UmengHelper.pay(650, 10, 3);
		UmengHelper.startPay(77);
		UmengHelper.payResult(77, UmengHelper.PaySuccess);
		UmengHelper.payResult(77, 0);
	}

	@Test
	public void startedLevelIsStoredUnderItsLabelWhenTheGamePauses() throws InterruptedException
	{
		UmengHelper.startLevel(9, 2);
		controller.pause();
		// The package stores the level from a thread of its own.
		SharedPreferences cache = controller.get().getSharedPreferences("um_g_cache", 0);
		// Polls at most 100 times, 50 ms apart (about 5 seconds), idling the main looper each
		// round so that posted work runs.
		for (int wait = 0; wait < 100 && !cache.contains("stat_game_level"); wait++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		// Mahjong type 9 with room 2 gives this label.
		assertEquals("Changsha_Intermediate", cache.getString("stat_game_level", null));
		controller.resume();
		UmengHelper.finishLevel(9, 2);
		UmengHelper.failLevel(9, 2);
	}

	@Test
	public void labelsNameTheErrorsAndThePhoneRoom()
	{
		// An unknown type such as 42 puts Error first, and an unknown room such as 9 puts it
		// second; the phone room gives only Phone.
		assertEquals("Error_Newbie", UmengHelper.genStrByData(42, UmengHelper.ERoomType_Newbie));
		assertEquals("Shanghai_Error", UmengHelper.genStrByData(UmengHelper.EMahjongType_Shanghai, 9));
		assertEquals("Phone", UmengHelper.genStrByData(UmengHelper.EMahjongType_Erren, UmengHelper.ERoomType_Phone));
	}

	@Test
	public void customEventsReachTheAnalyticsPackage()
	{
		UmengHelper.onCustomEvent("shareWin");
		UmengHelper.onCustomEventWithData("shareWin", "wechat");
	}
}
