package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the update service, which no registry serves. With no update server here it finds
 * no update: it logs that it checked and shows nothing.
 */
public class UmengUpdateAgent
{
	public static void update(Context context)
	{
		Log.i("UmengUpdateAgent", "checked " + context.getPackageName() + " for an update: none found");
	}
}
