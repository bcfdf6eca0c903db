package com.belsanex.mahjong;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager.LayoutParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;

	@Before
	public void launch()
	{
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
}
