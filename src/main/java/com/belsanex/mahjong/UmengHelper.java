/*
 * Forwards game analytics to UMGameAgent: purchases, item use, payments, payment start and result,
 * level start, finish and failure, and custom events. init stores the Context that the
 * onEvent-based methods pass along, so it must be called before them; MainActivity.onCreate does
 * this. The level methods name each level through genStrByData, which combines a mahjong type and
 * a room type into one label.
 */
package com.belsanex.mahjong;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

public class UmengHelper {

	static Context mContext;

	/**
	 * The mahjongType values switched on in genStrByData; each one selects a name prefix.
	 */
	static final int EMahjongType_Sichuan = 1;			// 四川麻将
	static final int EMahjongType_Shanghai = 2;			// 上海麻将
	static final int EMahjongType_Guobiao = 3;			// 国标麻将
	static final int EMahjongType_Shenyang = 4;			// 沈阳麻将
	static final int EMahjongType_Nanchang = 5;			// 南昌麻将
	static final int EMahjongType_Hangzhou = 6;			// 杭州麻将
	static final int EMahjongType_Guangdong = 7;		// 广东麻将
	static final int EMahjongType_Chengdu = 8;			// 成都麻将
	static final int EMahjongType_Changsha = 9;			// 长沙麻将
	static final int EMahjongType_Erren = 10;			// 二人麻将
	
	// 房间类型定义
	static final int ERoomType_Newbie = 0;	// 新手场
	static final int ERoomType_Junior = 1;	// 初级场
	static final int ERoomType_Intermediate = 2;	// 中级场
	static final int ERoomType_Senior = 3;	// 高级场
	static final int ERoomType_Phone = 4;	// 手机场
	
	/**
	 * The only result code payResult reports as "success"; any other value is reported as "fail".
	 */
	static final int PaySuccess = 1;
	
	public static void init(Context context){
		mContext = context;
	}
	
	public static void buy(int item , int amount, int price){
		UMGameAgent.buy(String.valueOf(item), amount, price);
	}
	
	public static void use(int item , int amount, int price){
		UMGameAgent.use(String.valueOf(item), amount, price);
	}
	
	/**
	 * Divides money by 100 before reporting it, so 650 is sent as 6.5.
	 */
	public static void pay(int money , int coin, int channel){ //money为总充值人民币， coin为支付时使用的虚拟币个数， 
		UMGameAgent.pay(((double)money)/100 , coin , channel);
	}
	
	public static void startPay(int request){
		// The request number is sent as the event's label text.
		UMGameAgent.onEvent(mContext, "startPay" , String.valueOf(request) );
	}
	
	public static void payResult(int request , int result){
		if (result == PaySuccess) {
			UMGameAgent.onEvent(mContext, "payResult", "success");
		} else {
			UMGameAgent.onEvent(mContext, "payResult", "fail");
		}
		 
	}
	
	public static void startLevel(int mahjongType ,int roomType)
	{
		String level = genStrByData(mahjongType, roomType);
		UMGameAgent.startLevel(level);
	}
	
	public static void finishLevel(int mahjongType ,int roomType){
		String level = genStrByData(mahjongType, roomType);
		UMGameAgent.finishLevel(level);
	}
	
	public static void failLevel(int mahjongType ,int roomType){
		String level = genStrByData(mahjongType, roomType);
		UMGameAgent.failLevel(level);
	}
	
	public static void onCustomEvent(String evtID ){
		// Custom events without data always carry the label "1".
		UMGameAgent.onEvent(mContext, evtID, "1");
	}
	
	public static void onCustomEventWithData(String evtID , String evtLable){
		UMGameAgent.onEvent(mContext, evtID, evtLable);
	}
	
	/**
	 * Builds a label as prefix plus room name. For example, (8, 3) gives "Chengdu_Senior". An
	 * unknown type keeps the prefix "Error_", so (42, 1) gives "Error_Junior". An unknown room
	 * gives the prefix plus "Error". The phone room ignores the type, so (5, 4) gives "Phone".
	 */
	public static String genStrByData(int mahjongType ,int roomType)
	{
		String mj = "Error_";
		switch (mahjongType) {
			case EMahjongType_Changsha:
				mj = "Changsha_";
				break;
			case EMahjongType_Chengdu:
				mj = "Chengdu_";
				break;
			case EMahjongType_Sichuan:
				mj = "Sichuan_";
				break;
			case EMahjongType_Shanghai:
				mj = "Shanghai_";
				break;
			case EMahjongType_Guobiao:
				mj = "Guobiao_";
				break;
			case EMahjongType_Shenyang:
				mj = "Shenyang_";
				break;
			case EMahjongType_Nanchang:
				mj = "Nanchang_";
				break;
			case EMahjongType_Hangzhou:
				mj = "Hangzhou_";
				break;
			case EMahjongType_Guangdong:
				mj = "Guangdong_";
				break;
			case EMahjongType_Erren:
				mj = "Erren_";
				break;
			default:
				break;
		}
		
		String level = "";
		switch (roomType) {
			case ERoomType_Newbie:
				level = mj + "Newbie";
				break;
			case ERoomType_Junior:
				level = mj + "Junior";
				break;
			case ERoomType_Intermediate:
				level = mj + "Intermediate";
				break;
			case ERoomType_Senior:
				level = mj + "Senior";
				break;
			case ERoomType_Phone:
				level = "Phone";
				break;
			default:
				level = mj + "Error";
				break;
		}
		
		return level;
	}
	
}
