/*
 * Reports whether an activity's current configuration is landscape.
 */
package com.sy7977.sdk.util;

import android.app.Activity;
import android.content.res.Configuration;

public class isScreenChange {
	
	/**   
	* @param act
	* @return   true-横屏    false-竖屏
	*/   
	    public static boolean isScreenChange(Activity act){   
	    //获取Configuration  
	    	Configuration mConfiguration = act.getResources().getConfiguration(); 
	    	int ori = mConfiguration.orientation; 
	    	if (ori == Configuration.ORIENTATION_LANDSCAPE){
	    		return  true;
	    	}else if(ori == Configuration.ORIENTATION_PORTRAIT){
	    		return false;
	    	}
			// An undefined or any other orientation value also gives false.
			return false;

	    }  
}
