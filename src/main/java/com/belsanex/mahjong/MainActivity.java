/*
 * Runs the mahjong game by loading its native library and exposing static getters for manifest
 * meta-data, package details, device details and NbApplication values. All these getters read the
 * shared static mContext. onCreate stores the activity in mContext, keeps the screen on, and
 * initializes NbApplication, UmengHelper and the analytics and update agents, so every getter that
 * touches mContext depends on onCreate having run first. onResume builds a device token once and
 * caches it in m_szUniqueID, which getAndroidToken returns; before the first resume that getter
 * returns an empty string. Pause and resume are forwarded to UMGameAgent.
 */
package com.belsanex.mahjong;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.kh.nb.NbApplication;
import com.belsanex.android.framework.game.BaseGameActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;
import com.yunjin.mahjong.juwang.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MainActivity extends BaseGameActivity
{
	private static final String	TAG	= "SFActivity";
	public static final int StrIdReadMe = 0;
	/**
	 * Assigned in onCreate; the static getters dereference it, so they need the activity to have
	 * been created.
	 */
	public static Activity mContext = null;

	public static String IMEI = "GETNULL";
	/**
	 * Filled by calcAndroidToken; onResume treats an empty value as not yet computed.
	 */
	public static String m_szUniqueID = "";
	
	public static void callCustomerService()
	{
		// ACTION_CALL places the call directly rather than opening the dialer, and Android
		// requires the call permission for it.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+"4000000000"));
		mContext.startActivity(intent);
	}
	
	public static String getAndroidToken()
	{
		return m_szUniqueID;
	}
	
	public static String getAppID()
	{

		String Appid = "";
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			// metaData holds the manifest's meta-data entries, and Bundle.getString returns null
			// when the key is absent.
			Appid = appInfo.metaData.getString("com.belsanex.appid");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return Appid;
	}
	
	public static String getChannelID()
	{
		String Appchannel = "";
		try {
			// APP渠道号
			mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			// The package lookup's result is discarded and the channel comes from
			// NbApplication.cl(); "" is returned only when the lookup throws.
			Appchannel = NbApplication.cl();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return Appchannel;
	}
	
	public static int getDefaultK()
	{
		int ret = 0;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for a missing key, so an absent DEFAULT_K also yields 0.
			ret = appInfo.metaData.getInt("DEFAULT_K");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static int getDefaultSK()
	{
		int ret = 0;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			ret = appInfo.metaData.getInt("DEFAULT_SK");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public static String getDeviceName()
	{
		return Build.MODEL;
	}
	public static int getKgameChannelId()
	{
		int ret = 0;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			ret = appInfo.metaData.getInt("KGAME_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public static int getMJDefaultType()
	{
		// 10 survives only if the package lookup throws; if the lookup succeeds but DEFAULT_MJTYPE
		// is absent, getInt returns 0.
		int ret = 10;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
			ret = appInfo.metaData.getInt("DEFAULT_MJTYPE");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	public static String getPackageID()
	{
		return mContext.getPackageName();
	}
	public static String getPayType()
	{
		return NbApplication.getValue();
	}
	public static String getSdkUserId()
	{
		// Concatenating with "" turns whatever uid() returns into its String form.
		return NbApplication.uid() + "";
	}
	public static String getStringById(int id)
	{
		String retString = "";
		// Only StrIdReadMe maps to a resource; any other id returns "".
		switch(id)
		{
			case StrIdReadMe:
				retString = mContext.getString(R.string.readme);
				break;
		}
		return retString;
	}
	public static String getVersionName()
	{
		// "0" is returned only when the package lookup fails.
		String versionname = "0";
		try {
			PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			versionname = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionname;
	}
	
	/**
	 * Concatenates the IMEI, a short ID made of "35" plus one digit per Build field (its length
	 * mod 10), and ANDROID_ID. It then MD5-hashes that text into 32 hex characters, appends the
	 * package name and uppercases the result. For example, a BOARD value of length 7 contributes
	 * the digit 7.
	 */
	public String calcAndroidToken()
	{
		final TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        String szImei = tm.getDeviceId();

        String m_szAndroidID = "";
        String m_szLongID = "";
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        m_szAndroidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // If getDeviceId returns null, string concatenation inserts the text "null", so hashing
        // still proceeds.
        m_szLongID = szImei + m_szDevIDShort + m_szAndroidID;
        MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());

        // get md5 bytes
        byte p_md5Data[] = m.digest();

        // create a hex string
        for (int i = 0; i < p_md5Data.length; i++)
        {
            // Masking converts the signed byte to 0–255, so byte -1 becomes 255 and is written as
            // "ff". Digits are appended to whatever m_szUniqueID already holds, so it must start
            // empty; onResume calls this only when it is.
            int b = (0xFF & p_md5Data[i]);
            // if it is a single digit, make sure it have 0 in front (proper padding)
            if (b <= 0xF) m_szUniqueID += "0";
            // add number to string
            m_szUniqueID += Integer.toHexString(b);
        }

        m_szUniqueID += getPackageID();

        // hex string to uppercase
        m_szUniqueID = m_szUniqueID.toUpperCase(Locale.ENGLISH);
        return m_szUniqueID;
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		Log.e(TAG, "onCreate");
		// Loaded before super.onCreate so that the native library is available while the base game
		// activity sets up.
		System.loadLibrary("sfmahjong");
		
		super.onCreate(savedInstanceState);
		final Window win = getWindow();
		win.setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Set after super.onCreate, so a static getter called during the base class's setup would
		// not see this activity.
		mContext = this;
		
		NbApplication.InitGame(this);
		
		// UmengHelper.init must run before its event methods, which pass the stored context to
		// UMGameAgent.
		UmengHelper.init(this);
		UMGameAgent.setDebugMode(false);  
		UMGameAgent.init(this); 
		UmengUpdateAgent.update(this); 
	}

	
    @Override
	public void onPause()
    {
        super.onPause();
        UMGameAgent.onPause(this); //UMENG
    }
    
    @Override
    protected void onResume() 
    {
    	// The token is computed on the first resume and reused afterwards, because the field stays
    	// non-empty.
    	if(TextUtils.isEmpty(m_szUniqueID))
    	{
    		calcAndroidToken();
    	}
        
        super.onResume();
        UMGameAgent.onResume(this); //UMENG
    }
    
}
