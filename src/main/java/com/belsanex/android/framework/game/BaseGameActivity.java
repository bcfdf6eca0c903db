package com.belsanex.android.framework.game;

import android.app.Activity;

/**
 * The activity that the native game runs in; MainActivity adds the game's own calls.
 */
public class BaseGameActivity extends Activity
{
}
