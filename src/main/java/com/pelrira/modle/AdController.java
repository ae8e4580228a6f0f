/*
 * Shows a full-screen ad on the first call and afterwards only when at least two hours have passed
 * since an ad was last shown, keeping both times in a private preferences file. show() decides
 * from the stored times; showAd() loads an interstitial and, only when it arrives, displays it and
 * records the time.
 */
package com.pelrira.modle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.doubleclick.DfpInterstitialAd;

public class AdController {
	final static String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	final static String FIRST_LAUNCH_TIME_KEY = "FIRST_LANUCH_TIME";//首次启动APP时间
	final static String LAST_SHOW_AD_TIME_KEY = "LAST_SHOW_AD_TIME";//最后显示广告时间
	
	static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("pelrira_file", Context.MODE_PRIVATE);
	}
	
	public static void show(final Activity context) {
		
		final SharedPreferences mSP = getSharedPreferences(context);
		//首次启动APP时间
		long firstLaunchTime = mSP.getLong(FIRST_LAUNCH_TIME_KEY, -1L);
		//当前时间
		long currentLaunchTime = System.currentTimeMillis();
		// -1 marks an unset key, so the first launch time is written only once.
		if(firstLaunchTime == -1L) {
			//第一次显示键值
			mSP.edit().putLong(FIRST_LAUNCH_TIME_KEY, currentLaunchTime).commit();
		}
		//最后显示广告时间
		long lastADShowTime = mSP.getLong(LAST_SHOW_AD_TIME_KEY, -1L);
		
		if(lastADShowTime == -1) {
			//首次启动显示广告
			Log.d("TAG", "首次启动显示广告");
			showAd(context);
		}else {
			
			// Math.abs counts a clock set backwards as elapsed time too; 7200000 ms is two hours.
			long diff = Math.abs(currentLaunchTime-lastADShowTime);
			//大于2小时
			if(diff >= 7200000L) {
				Log.d("TAG", "超过12小时显示广告");
				showAd(context);
			}
		}
	}
	
	private static void showAd(final Activity context){
		final DfpInterstitialAd interstitialAd = new DfpInterstitialAd(context, AD_UNIT_ID);
		interstitialAd.setAdListener(new AdListener() {
		
			@Override
			public void onReceiveAd(Ad ad) {
				Log.d("TAG", "onReceiveAd");
				interstitialAd.show();
				
				// The time is saved only after an ad arrives, so a failed load keeps the old time
				// and the next show() tries again.
				long lastADShowTime = System.currentTimeMillis();
				SharedPreferences mSP = getSharedPreferences(context);
				mSP.edit().putLong(LAST_SHOW_AD_TIME_KEY, lastADShowTime).commit();
				
			}
			
			@Override
			public void onPresentScreen(Ad ad) {
				Log.d("TAG", "onPresentScreen");
			}
			
			@Override
			public void onLeaveApplication(Ad ad) {
				Log.d("TAG", "onLeaveApplication");
			}
			
			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				Log.d("TAG", "onFailedToReceiveAd");
			}
			
			@Override
			public void onDismissScreen(Ad ad) {
				Log.d("TAG", "onDismissScreen");
			}
		});
		// Load Ads
		interstitialAd.loadAd(new AdRequest());
	}
}
