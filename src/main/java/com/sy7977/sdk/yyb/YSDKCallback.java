/*
 * Bridges Tencent YSDK callbacks to this SDK's own server and login flow. A successful YSDK login
 * reads the stored login record's token and open id, then sends an auth request and a registration
 * check. When the auth reply has states "1", a platform login request follows with the saved
 * openid, and its success is handed to SY7977SDK and persisted. A completed payment sends a server
 * request keyed by the order number in the "YYBOrder" preferences, resent on a timer while the
 * reply's states is not "1". Server replies return through the BasePresent callbacks, routed by a
 * string tag, and every step uses the static mainActivity, so the constructor must run before any
 * callback arrives.
 */
package com.sy7977.sdk.yyb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sy7977.sdk.app.network.entity.request.AuthRequestData;
import com.sy7977.sdk.app.network.entity.request.LoginRequestData;
import com.sy7977.sdk.app.network.entity.request.OtherPlatformLoginRequestData;
import com.sy7977.sdk.app.network.entity.request.YYBwRequestData;
import com.sy7977.sdk.app.network.entity.response.AuthResponseData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBwResponseData;
import com.sy7977.sdk.app.network.model.AuthModel;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.LoginModel;
import com.sy7977.sdk.app.network.model.OtherPlatformLoginModel;
import com.sy7977.sdk.app.network.model.YYBwModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.role.CheckOtherPlatformReg;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.util.SharedPreferencesUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YSDKCallback implements UserListener, BuglyListener, PayListener,BasePresent{
	/**
	 * Static, so all instances and the delayed retry runnables share the last activity given to
	 * the constructor; every toast and preference read goes through it.
	 */
	public static Activity mainActivity;
	/**
	 * Retry counter for the payment request: at 1 to 5 a failed reply resends after one second, at
	 * 6 to 8 after five seconds, and from 9 nothing is resent, giving at most 8 resends in total.
	 */
	private int iSy7977SDKwRequestCount=1;
	private String openid;
	private String opentype;
	/**
	 * 构造函数
	 * @param activity 主窗口
	 */
	public YSDKCallback(Activity activity){
		YSDKCallback.mainActivity = activity;
	}
	/***********************************************************************************************************************************
	 *  应用宝SDK
	 *********************************************************************************************************************************/

	@Override
	public void OnLoginNotify(UserLoginRet ret)
	{
    	Logger.d("应用宝:OnLoginNotify"+ret.flag);
		// Only flag 0 starts the server flow; the listed flags show a toast, and any other flag is
		// ignored.
		switch (ret.flag)
		{
		case 0:
			// The token and open id come from a fresh UserLoginRet filled from YSDK's login
			// record, not from the ret passed in.
			UserLoginRet ret2 = new UserLoginRet();
			YSDKApi.getLoginRecord(ret2);
			String accessToken = ret2.getAccessToken();
			openid = ret2.open_id;
			// Platform 1 gives "qq" and 2 gives "wx"; any other value leaves opentype unchanged.
			if(ret.platform==1){
				opentype = "qq";
			}else if(ret.platform==2){
				opentype = "wx";
			}
	    	Logger.d("应用宝:"+opentype);
	    	Logger.d("open_id:"+openid);
			AuthRequestData mAuthRequestData = new AuthRequestData(mainActivity,"yyb", opentype,openid,accessToken);
			// The reply reaches the "AuthResponseData" branch of onModelSuccesses, which reads the
			// openid field set above, so openid must be stored before this task runs.
			mAuthModel=new AuthModel(this, mAuthRequestData);
			mAuthModel.executeTask();
	    	Logger.d("应用宝:发送AuthRequestData");
	    	// Started straight after the auth task without waiting for its result, so the two
	    	// requests run independently.
	    	CheckOtherPlatformReg mCheckOtherPlatformReg = new CheckOtherPlatformReg(mainActivity,"yyb", openid);
	    	mCheckOtherPlatformReg.executeTask();
			break;
		case 1001:
			Toast.makeText(mainActivity, "用户取消授权，请重试", Toast.LENGTH_LONG).show();
			break;
		case 1004:
			Toast.makeText(mainActivity, "手机未安装手Q，请安装后重试", Toast.LENGTH_LONG).show();
			break;
		case 1005:
			Toast.makeText(mainActivity, "手机手Q版本太低，请升级后重试", Toast.LENGTH_LONG).show();
			break;
		case 1002:
			Toast.makeText(mainActivity, "QQ登录失败，请重试", Toast.LENGTH_LONG).show();
			break;
		case 1003:
			Toast.makeText(mainActivity, "QQ登录失败，请重试", Toast.LENGTH_LONG).show();
			break;
		case 2002:
			Toast.makeText(mainActivity, "用户取消授权，请重试", Toast.LENGTH_LONG).show();
			break;
		case 2003:
			Toast.makeText(mainActivity, "用户拒绝了授权，请重试", Toast.LENGTH_LONG).show();
			break;
		case 2004:
			Toast.makeText(mainActivity, "微信登录失败，请重试", Toast.LENGTH_LONG).show();
			break;
		case 3100:
			Toast.makeText(mainActivity, "您尚未登录或者之前的登录已过期，请重试", Toast.LENGTH_LONG).show();
			break;
		case 3101:
			Toast.makeText(mainActivity, "您的账号没有进行实名认证，请实名认证后重试", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
    	
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret)
	{
    	Logger.d("应用宝:OnWakeupNotify"+ret.flag);
		if (3302 == ret.flag
				|| 3303 == ret.flag)
		{

		}
		else
		{
			int flag = ret.flag;
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet relationRet)
	{
		// The text built here is only logged; nothing is returned or stored.
		String result = "";
		result += "flag:" + relationRet.flag + "\n";
		result += "msg:" + relationRet.msg + "\n";
		result += "platform:" + relationRet.platform + "\n";

		// Guards against a null or empty person list; only the first person is described.
		if (relationRet.persons != null && relationRet.persons.size() > 0)
		{
			PersonInfo personInfo = relationRet.persons.firstElement();
			String jsonString = "nick_name: " + personInfo.nickName + "\n";
			jsonString += "open_id: " + personInfo.openId + "\n";
			jsonString += "userId: " + personInfo.userId + "\n";
			jsonString += "gender: " + personInfo.gender + "\n";
			jsonString += "picture_small: " + personInfo.pictureSmall + "\n";
			jsonString += "picture_middle: " + personInfo.pictureMiddle + "\n";
			jsonString += "picture_large: " + personInfo.pictureLarge + "\n";
			jsonString += "provice: " + personInfo.province + "\n";
			jsonString += "city: " + personInfo.city + "\n";
			jsonString += "country: " + personInfo.country + "\n";
			result += "UserInfoResponse json: \n" + jsonString;

		}
		else
		{
			result += "relationRet.persons is bad";
		}
    	Logger.d("应用宝:OnRelationNotify"+result);

	}

	@Override
	public String OnCrashExtMessageNotify() {
		Logger.d("应用宝:OnCrashExtMessageNotify");
		// Builds the extra crash text for Bugly, stamped with the current time.
		Date nowTime = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String format = sdf.format(nowTime);
		return "new Upload extra crashing message for bugly on " + format;
	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		Logger.d("应用宝:OnCrashExtDataNotify");
		return null;
	}
	
	@Override
	public void OnPayNotify(PayRet ret)
	{	
	
		// Only ret 0 with payState 0 starts server confirmation; every other outcome does nothing.
		if (ret.ret == 0)
		{
			switch (ret.payState)
			{
			case 0:
				SharedPreferences mPreferences = mainActivity.getSharedPreferences("YYBOrder", Activity.MODE_PRIVATE);
				// Defaults to an empty string when no order number is saved; the retries re-read
				// the same key rather than reusing this value.
				String strOrder_sn = mPreferences.getString("order_sn", "");
				YYBwRequestData mYYBwRequestData = new YYBwRequestData(mainActivity, "yyb", strOrder_sn);
				mYYBwModel=new YYBwModel(this, mYYBwRequestData);
		    	mYYBwModel.executeTask();
				break;
			default:
				break;
			}
		}
		else
		{
			switch (ret.flag)
			{
			default:

				break;
			}
		}
	}


	private BaseModel mAuthModel;
			
			public void onLoginFail(String user, String password) {
				
				// Username and password login uses this object as presenter, so its reply arrives
				// through the same callbacks below.
				LoginRequestData loginRequestData = new LoginRequestData(mainActivity,user,password);
				LoginModel mLoginModel=new LoginModel(this, loginRequestData);
				mLoginModel.executeTask();
				
				
			}
			
			
	//进度调用者实现
			@Override
			public void attachView(View view) {
				
			}
			@Override
			public void detachView() {
			}
			
			@Override
			public boolean isViewAttached() {
				// Always false: this presenter never holds a view, and attachView and detachView
				// do nothing.
				return false;
			}
			@Override
			public void cancelTask(int what) {
				
				
			}
			
			//接收成功信息
			@Override
			public void onModelSuccesses(ResponseData responsed,String st) {//自定义接收
				Logger.d("应用宝,收到请求"+st+":"+responsed.toString());
				try {
					// Replies are told apart by the tag string, and each branch casts to the
					// matching response type; an exception, including a failed cast, is caught
					// below and ends handling.
					if(st.equals("AuthResponseData")){
						AuthResponseData mAuthResponseData = (AuthResponseData) responsed;
						// States "1" is success; any other value shows the server's message and
						// logs the user out of YSDK.
						if(mAuthResponseData.getstates().equals("1")){
							OtherPlatformLoginRequestData mOtherPlatformLoginRequestData = new OtherPlatformLoginRequestData(mainActivity,"yyb",openid);
							mOtherPlatformLoginModel=new OtherPlatformLoginModel(this, mOtherPlatformLoginRequestData);
							mOtherPlatformLoginModel.executeTask();
						}else{
							Toast.makeText(mainActivity, mAuthResponseData.getMsg(), Toast.LENGTH_LONG).show();
							YSDKApi.logout();
						}
					}else if(st.equals("OtherPlatformLoginResponseData")){
						OtherPlatformLoginResponseData mOtherPlatformLoginResponseData = (OtherPlatformLoginResponseData) responsed;
						if(mOtherPlatformLoginResponseData.getstates().equals("1")){
							// The response is held in SDKConstants only while
							// YYB_Login_callback_success runs, then cleared, so code reached from
							// that callback can read it.
							SDKConstants.setOtherPlatformLoginResponseData(mOtherPlatformLoginResponseData);
							
							SY7977SDK.getInstance().YYB_Login_callback_success(mOtherPlatformLoginResponseData);
							SDKConstants.setOtherPlatformLoginResponseData(null);
							
							//保存用户名 登录密码
							if(!TextUtils.isEmpty(mOtherPlatformLoginResponseData.getPassword())&&!TextUtils.isEmpty(mOtherPlatformLoginResponseData.getUsername())) {
								SharedPreferencesUtil.SaveLoginData(mainActivity, mOtherPlatformLoginResponseData.getUsername(), mOtherPlatformLoginResponseData.getPassword());
							}
							
							//保存sdk_token
							if(TextUtils.isEmpty(mOtherPlatformLoginResponseData.getSdk_token())){
								Logger.d("sdk_token获取失败");
							}else{
								
								SharedPreferencesUtil.SaveSdkTokenId(mainActivity, mOtherPlatformLoginResponseData.getSdk_token());
								Logger.d("sdk_token saved");
							
							}
						}else{
							Toast.makeText(mainActivity, mOtherPlatformLoginResponseData.getMsg(), Toast.LENGTH_LONG).show();
							YSDKApi.logout();
						}
					}
					else if(st.equals("YYBwResponseData")){
						YYBwResponseData mYYBwResponseData = (YYBwResponseData) responsed;
						if(mYYBwResponseData.getstates().equals("1")){
							SY7977SDK.getInstance().YYB_w_callback_success();
						}else{
							// Picks the resend delay from the counter; see the field for the full
							// schedule.
							if(iSy7977SDKwRequestCount>=1&&iSy7977SDKwRequestCount<6){
								// new Handler() binds to the calling thread's Looper, so this must
								// run on a thread that has one.
								Handler mHandler = new Handler();
								mHandler.postDelayed(
										new Runnable() {
											@Override
											public void run() {
												SharedPreferences whPreferences = mainActivity.getSharedPreferences("YYBOrder", Activity.MODE_PRIVATE);
												String strOrder_sn=whPreferences.getString("order_sn", "");
												
												YYBwRequestData mYYBwRequestData = new YYBwRequestData(mainActivity, "yyb", strOrder_sn);
												mYYBwModel=new YYBwModel(YSDKCallback.this, mYYBwRequestData);
												mYYBwModel.executeTask();
												// Counted inside the runnable, after the request is
												// sent, so the counter moves only when a resend
												// actually happens.
												iSy7977SDKwRequestCount++;
											}
										}, 1*1000);
							}else if(iSy7977SDKwRequestCount>=6&&iSy7977SDKwRequestCount<9){
								Handler mHandler = new Handler();
								mHandler.postDelayed(
										new Runnable() {
											@Override
											public void run() {
												SharedPreferences whPreferences = mainActivity.getSharedPreferences("YYBOrder", Activity.MODE_PRIVATE);
												String strOrder_sn=whPreferences.getString("order_sn", "");
												
												YYBwRequestData mYYBwRequestData = new YYBwRequestData(mainActivity, "yyb", strOrder_sn);
												mYYBwModel=new YYBwModel(YSDKCallback.this, mYYBwRequestData);
												mYYBwModel.executeTask();
												iSy7977SDKwRequestCount++;
											}
										}, 5*1000);
							}
						}
					}
				} catch (Exception e) {
					
				}
			}
			

			private BaseModel mOtherPlatformLoginModel;
			private BaseModel mYYBwModel;
			//接收失败信息
			@Override
			public void onModelFail(Error error) {
				// Failures are only logged and start no payment resend; only a reply whose states
				// is not "1" does.
				Logger.d("应用宝,请求失败"+error.toString()+"错误提示:"+error.getMessage());
			}
			@Override
			public void onModelSuccess(ResponseData responsed) {
			}
}
