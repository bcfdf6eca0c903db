package com.kh.nb;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the channel, pay and sign-in SDK, which no registry serves. It keeps the game's
 * activity and answers from that app's manifest meta-data; nobody signs in here.
 */
public class NbApplication
{
	private static Activity sActivity;

	public static void InitGame(Activity activity)
	{
		sActivity = activity;
	}

	/** The channel: the app's UMENG_CHANNEL. */
	public static String cl()
	{
		return metaData("UMENG_CHANNEL");
	}

	/** The pay type: the app's NB_PAYTYPE. */
	public static String getValue()
	{
		return metaData("NB_PAYTYPE");
	}

	/** The signed-in user's id: 0, as no user signs in here. */
	public static long uid()
	{
		return 0;
	}

	private static String metaData(String key)
	{
		try {
			Bundle metaData = sActivity.getPackageManager().getApplicationInfo(sActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
