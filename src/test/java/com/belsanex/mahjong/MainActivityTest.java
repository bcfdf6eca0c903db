/*
 * Launches MainActivity under Robolectric with a fixed device id, Android id and model, then
 * checks the static getters the game reads through it. Each test starts from an activity that was
 * created, resumed and paused. The token test rebuilds the expected MD5 by hand and resumes again
 * to show the token does not change. The other tests compare manifest settings, app and device
 * values, channel answers, string lookup and the call intent with fixed values.
 */
package com.belsanex.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager.LayoutParams;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;

	@Before
	public void launch()
	{
		Application app = RuntimeEnvironment.getApplication();
		// The device id, Android id and model set here are the inputs the token and device-name
		// tests expect.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6a7b8");
		ShadowBuild.setModel("MJ-1");
		// The id is static and would outlive an earlier test, so it is reset before the launch
		// builds it from the values above.
		MainActivity.m_szUniqueID = "";
		controller = Robolectric.buildActivity(MainActivity.class).create().resume().pause();
	}

	@Test
	public void launchKeepsTheScreenOnAndBuildsTheToken()
	{
		LayoutParams window = controller.get().getWindow().getAttributes();
		assertTrue((window.flags & LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertSame(controller.get(), MainActivity.mContext);
		assertTrue(MainActivity.getAndroidToken().matches("[0-9A-F]{32}COM\\.YUNJIN\\.MAHJONG\\.JUWANG"));
	}

	@Test
	public void tokenIsTheMd5OfTheDeviceThenThePackageAndIsBuiltOnce() throws Exception
	{
		// The short id is "35" followed by one digit per Build field, that field's length mod 10;
		// for example, a 12-character BOARD adds 2.
		String shortId = "35";
		for (String part : new String[] {Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.DEVICE, Build.DISPLAY, Build.HOST,
				Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER})
			shortId += part.length() % 10;
		// The digest input is the device id, then the short id, then the Android id, in that
		// order.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("356938035643809" + shortId + "a1b2c3d4e5f6a7b8").getBytes());
		// Signum 1 makes the digest positive, and %032X keeps leading zeros, so the hex part is
		// always 32 digits.
		String token = String.format("%032X", new BigInteger(1, md5)) + "COM.YUNJIN.MAHJONG.JUWANG";
		assertEquals(token, MainActivity.getAndroidToken());
		// A second resume must leave the token unchanged.
		controller.resume();
		assertEquals(token, MainActivity.getAndroidToken());
	}

	@Test
	public void settingsComeFromTheManifest()
	{
		assertEquals("mahjong-juwang", MainActivity.getAppID());
		assertEquals(1000, MainActivity.getDefaultK());
		assertEquals(500, MainActivity.getDefaultSK());
		assertEquals(7, MainActivity.getKgameChannelId());
		assertEquals(9, MainActivity.getMJDefaultType());
	}

	@Test
	public void appAndDevice()
	{
		assertEquals("com.yunjin.mahjong.juwang", MainActivity.getPackageID());
		assertEquals("1.0", MainActivity.getVersionName());
		assertEquals("MJ-1", MainActivity.getDeviceName());
	}

	@Test
	public void channelSdkAnswersForTheLaunchedGame()
	{
		assertEquals("juwang", MainActivity.getChannelID());
		assertEquals("sms", MainActivity.getPayType());
		assertEquals("0", MainActivity.getSdkUserId());
	}

	@Test
	public void onlyTheReadmeIdHasAString()
	{
		assertTrue(MainActivity.getStringById(MainActivity.StrIdReadMe).startsWith("Mahjong for one player"));
		// Any other id, such as 1, gives the empty string.
		assertEquals("", MainActivity.getStringById(1));
	}

	@Test
	public void customerServiceCallsTheHotline()
	{
		MainActivity.callCustomerService();
		// Robolectric records the started intent instead of dialing, so the test reads it back.
		Intent call = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}
