/*
 * Stores small values in private SharedPreferences. A floating window's x and y position goes in
 * the "floatWindowXY" file, and the login name, password and sdkTokenId go in the "user" file.
 * Every write uses commit(), which stores synchronously before returning. Getters fall back to 0
 * or "" when nothing has been saved.
 */
package com.sy7977.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sy7977.sdk.entity.User;

/**
 * SharedPreferences
 */
public class SharedPreferencesUtil {
	
	public static void SaveData(Activity act,int x,int y)
	{
		SharedPreferences share = act.getSharedPreferences("floatWindowXY", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putInt("x", x);
		edit.putInt("y", y);
		// Both coordinates are committed in one edit, so a reader never sees one updated without
		// the other.
		edit.commit();
		
	}
	public static int getDataX(Activity act){
		SharedPreferences share = act.getSharedPreferences("floatWindowXY", Activity.MODE_PRIVATE);
		// Stays 0 until SaveData has been called; getDataY works the same way for y.
		return share.getInt("x", 0);
	}
public static int getDataY(Activity act){
		
		SharedPreferences share = act.getSharedPreferences("floatWindowXY", Activity.MODE_PRIVATE);
		return share.getInt("y", 0);
	}
	
	public static void SaveLoginData(Context con,String username,String password)
	{
		SharedPreferences share = con.getSharedPreferences("user", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();
		edit.putString("username", username);
		edit.putString("password", password);
		edit.commit();
		
	}
public static User getLoginData(Context con){
		
		SharedPreferences share = con.getSharedPreferences("user", Activity.MODE_PRIVATE);
		// A User is always returned, with an empty name and password when nothing was saved, so
		// callers must check for "" rather than null.
		User user = new User();
		user.setUserName(share.getString("username", ""));
		user.setPassword(share.getString("password", ""));
		return user;
	}
	/**
	 * 保存sdkTokenId
	 */
	public static void SaveSdkTokenId(Activity act,String sdkTokenId)
	{
		// Uses the same "user" file as the login data but a different key, so neither overwrites
		// the other.
		SharedPreferences share = act.getSharedPreferences("user", Activity.MODE_PRIVATE);
		SharedPreferences.Editor edit = share.edit();//编辑器
		//向SharedPreferences当中添加数据
		edit.putString("sdkTokenId", sdkTokenId);

		edit.commit();
	}
	public static String getSdkTokenId(Activity act){

		SharedPreferences share = act.getSharedPreferences("user", Activity.MODE_PRIVATE);
		//得到数据
		return share.getString("sdkTokenId", "");
	}
}
