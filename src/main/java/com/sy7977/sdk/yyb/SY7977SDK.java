/*
 * Runs a game client's YSDK login, payment, lifecycle forwarding, GDTAction event logging and role
 * reporting through one lazily created instance. init binds YSDK to the first main activity and
 * registers its listeners. yyb_login and yyb_login_h5 lay a full-screen choice view over the
 * activity; a login result later removes it. w keeps the order fields in instance fields and
 * starts a chain of network tasks whose results all return through onModelSuccesses, told apart by
 * a type-name string: a check, then an order request, then a server notification that is retried
 * with growing delays. Because one object holds the activity, callbacks, overlay view and order
 * fields, a new login or w call replaces the state that pending steps read.
 */
package com.sy7977.sdk.yyb;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.gdt.action.GDTAction;
import com.sy7977.sdk.app.network.entity.request.CheckRequestData;
import com.sy7977.sdk.app.network.entity.request.YYBOrderRequestData;
import com.sy7977.sdk.app.network.entity.request.YYBwRequestData;
import com.sy7977.sdk.app.network.entity.response.CheckResponseData;
import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBOrderResponseData;
import com.sy7977.sdk.app.network.entity.response.YYBwResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CheckModel;
import com.sy7977.sdk.app.network.model.YYBOrderModel;
import com.sy7977.sdk.app.network.model.YYBwModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.network.present.CheckOtherPlatformOnline;
import com.sy7977.sdk.app.network.present.GetAccountInfoPresent;
import com.sy7977.sdk.app.network.present.GuestLoginPresent;
import com.sy7977.sdk.app.role.CreateRole;
import com.sy7977.sdk.app.role.RoleLevel;
import com.sy7977.sdk.app.role.RoleOnline;
import com.sy7977.sdk.app.role.ServerLoginPresent;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.callback.wCallback;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.entity.User;
import com.sy7977.sdk.util.ActiveHelper;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.app.network.util.LoginInfoUtil;
import com.sy7977.sdk.util.MetadataHelper;
import com.sy7977.sdk.util.ResourceUtil;
import com.sy7977.sdk.util.SharedPreferencesUtil;
import com.sy7977.sdk.w.SYSSWLwActivity;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 7977SDK功能管理类
 */
public class SY7977SDK implements BasePresent{
	/**
	 * Static so it outlives instances; the first activity given to init is kept here, and
	 * checkIsOnline, loginLocal, guestLogin and getLoginData all use it, so init must run before
	 * them.
	 */
	private static Activity mActivity =null;
	private Context context;

	/**
	 * Set by yyb_login, yyb_login_h5 and w; later steps use it for the overlay, toasts,
	 * SharedPreferences and request objects.
	 */
	private Activity activity;
	private LinearLayout announcement_ll;
	private TextView iknow_iv;
	/**
	 * Order fields stored by w so that onModelSuccesses can build the order request and launchForw
	 * call after the asynchronous check returns.
	 */
	private String user_id;
	private String game_role_id;
	private String game_role_name;
	private String cp_trade_cn;
	private String money;
	private String money_type;
	private String goods_id;
	private String goods_name;
	private String goods_desc;
	private String server;
	private String game_role_level;
	/**
	 * Payment result callback given to w; onSuccess fires when the server notification reports
	 * states "1" or when YYB_w_callback_success is called.
	 */
	private wCallback callback;
	public static final int APPLY_PERMISSION_REQUESTCODE = 1;
	
	/**
	 * Each request step creates a new model and stores it here, replacing any earlier one.
	 */
	private BaseModel mCheckModel;
	private BaseModel mYYBOrderModel;
	private BaseModel mYYBwModel;
	/**
	 * Taken from the check response; an empty value selects the YSDK order path, any other value
	 * is passed to SYSSWLwActivity.launchForw.
	 */
	private String o;
	/**
	 * Set by both login methods; YYB_Login_callback_success calls it without a null check, so a
	 * login method must have run first.
	 */
	private YYBLoginCallback callback_yyb;
	int num = 0;
	
	int floatIgSize = 40;
	private ImageView wechat_iv;
	private ImageView qq_iv;
	private Bitmap imgMarker;
	private ProgressBar pg1;
	private WebView webView;
	
	private static SY7977SDK SINGLETON = null;
	
	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static SY7977SDK getInstance(){
		if(SINGLETON == null){
			synchronized (SY7977SDK.class) {
				if(SINGLETON == null){
					SINGLETON = new SY7977SDK();
				}
			}
		}
		return SINGLETON;
	}
	
	/**
	 * Created in init and used as the YSDK user and bugly listener, as the recharge listener, and
	 * by loginLocalUser.
	 */
	public static YSDKCallback ysdkCallback;
	/**
	 * Window manager of the activity from the most recent login call; the same one must remove the
	 * overlay it added.
	 */
	private WindowManager floatWindowManager;
	private static BaseModel mCheckLoginNoticeModel;
	/**
	 * @param activity 游戏主activity
	 * @Description 该方法需要在游戏主activity的onCreate方法中调用
	 */
	public void init(Activity activity) {
		Context context = activity.getApplicationContext();
		Logger.d("init the min77 sdk");
		
		//激活游戏
		ActiveHelper.active(context);

		// Every init clears the stored login username before any login path runs.
		LoginInfoUtil.clearLoginUsername(context);
		
		//解决第三方包activity多次启动问题
		if(mActivity != null && !mActivity.equals(activity)){
			// A different activity arriving after the first still hands its intent to YSDK, then
			// finishes, so YSDK stays bound to the first activity and listeners are not registered
			// twice.
			YSDKApi.handleIntent(activity.getIntent());
			activity.finish();
		}else{
			// First activity, or the same one again: YSDK onCreate runs before handleIntent, and
			// mActivity is set before checkIsOnline reads it.
			YSDKApi.onCreate(activity);
			YSDKApi.handleIntent(activity.getIntent());
			mActivity = activity;			
			ysdkCallback = new YSDKCallback(activity);
			//设置用户回调
			YSDKApi.setUserListener(ysdkCallback);
			//设置异常捕获回调
			YSDKApi.setBuglyListener(ysdkCallback);
			checkIsOnline();
		}
	}
	
    /**
     * Shows the platform choice overlay; each button starts a YSDK login for its platform and
     * removes the overlay at once, so the later removal in YYB_Login_callback_success finds
     * nothing and its exception is caught.
     */
    public void yyb_login(Activity act, YYBLoginCallback callback) {
    	activity = act;

    	floatWindowManager = activity.getWindowManager();

        // Inflated without a parent because it is attached directly to the window manager; the
        // layout and ids are resolved by name through ResourceUtil.
        view = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutIdentifier(activity, "min77_login_yyb_layout"), null);
        wechat_iv = (ImageView) view.findViewById(ResourceUtil.getIdIdentifier(activity, "wechat_iv"));
        wechat_iv.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                YSDKApi.login(ePlatform.WX);
                floatWindowManager.removeView(view);
            }
        });
    	qq_iv = (ImageView) view.findViewById(ResourceUtil.getIdIdentifier(activity, "qq_iv"));
        qq_iv.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                YSDKApi.login(ePlatform.QQ);
                floatWindowManager.removeView(view);
            }
        });

        WindowManager.LayoutParams wmParams = createWMParams(activity);
        floatWindowManager.addView(view, wmParams);

        // Stored before the replay check below, since YYB_Login_callback_success calls it.
        callback_yyb = callback;
        
        // A login response already held in SDKConstants is delivered immediately, then cleared so
        // a later login call does not deliver it again.
        if(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA!=null){
        	SY7977SDK.getInstance().YYB_Login_callback_success(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA);
			Toast.makeText(act, "授权成功", Toast.LENGTH_LONG).show();
			SDKConstants.setOtherPlatformLoginResponseData(null);
        }
    }
    
    /**
     * Same as yyb_login except that the buttons leave the overlay in place, so it stays until
     * YYB_Login_callback_success or loginLocal removes it, and the WX button is hidden when WX is
     * not installed.
     */
    public void yyb_login_h5(Activity act, YYBLoginCallback callback) {
    	activity = act;

    	floatWindowManager = activity.getWindowManager();

        view = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutIdentifier(activity, "min77_login_yyb_layout"), null);
        wechat_iv = (ImageView) view.findViewById(ResourceUtil.getIdIdentifier(activity, "wechat_iv"));
        // Its result is discarded; only the second check below changes the view.
        YSDKApi.isPlatformInstalled(ePlatform.WX);
        wechat_iv.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                YSDKApi.login(ePlatform.WX);
            }
        });
    	qq_iv = (ImageView) view.findViewById(ResourceUtil.getIdIdentifier(activity, "qq_iv"));
        qq_iv.setOnClickListener(new View.OnClickListener() {
        	@Override
            public void onClick(View v) {
                YSDKApi.login(ePlatform.QQ);
            }
        });
        
        // GONE rather than INVISIBLE so the hidden button takes no space in the layout.
        if(YSDKApi.isPlatformInstalled(ePlatform.WX)){
        	wechat_iv.setVisibility(View.VISIBLE);
        }else{
        	wechat_iv.setVisibility(View.GONE);
        }

        WindowManager.LayoutParams wmParams = createWMParams(activity);
        floatWindowManager.addView(view, wmParams);

        callback_yyb = callback;
        
        if(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA!=null){
        	SY7977SDK.getInstance().YYB_Login_callback_success(SDKConstants.OTHERPLATFORMLOGINRESPONSEDATA);
			Toast.makeText(act, "授权成功", Toast.LENGTH_LONG).show();
			SDKConstants.setOtherPlatformLoginResponseData(null);
        }
    }
    
    public void yyb_logout() {
    	YSDKApi.logout();
    }
    /**
     * @Description 登录回调中的onActivityResult方法需调用
     */
    public void yyb_onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Forwards unchanged to YSDK; the lifecycle methods below do the same for their events.
    	YSDKApi.onActivityResult(requestCode, resultCode, data);
    }
    /** 
     * @Description 以下生命周期通知函数必须在游戏主activity相应的生命周期回调中完成对应调用
     */ 
    public void yyb_onRestart(Activity activity){
    	YSDKApi.onRestart(activity);
    }
    
    public void yyb_onResume(Activity activity){
    	YSDKApi.onResume(activity);
    }
    
    public void yyb_onPause(Activity activity){
    	YSDKApi.onPause(activity);
    }
    
    public void yyb_onStop(Activity activity){
    	YSDKApi.onStop(activity);
    }
    
    public void yyb_onDestroy(Activity activity){
    	YSDKApi.onDestroy(activity);
    }
    
    public void yyb_handleIntent(Intent intent){
    	YSDKApi.handleIntent(intent);
    }
    
    /**
     * Reports success before removing the overlay; removal is wrapped because yyb_login's buttons
     * may have removed the view already, which makes removeView throw.
     */
    public void YYB_Login_callback_success(OtherPlatformLoginResponseData datas) {
    	callback_yyb.onSuccess(datas);
    	
    	try {
			floatWindowManager.removeView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Uses the callback stored by the last w call, so w must have been called first.
     */
    public void YYB_w_callback_success() {
		callback.onSuccess();
    }
    
	/**
	 * Shown by w and dismissed in each branch of the check and order steps that onModelSuccesses
	 * handles.
	 */
	ProgressDialog dlg;
	/**
	 * Starts payment: the progress dialog appears first, every argument is stored, then the check
	 * task runs and its result continues in onModelSuccesses under "CheckResponseData".
	 */
	public void w(Activity activity, String user_id, String game_role_id, String game_role_name, String cp_trade_cn,
			String money, String money_type, String goods_id, String goods_name, String goods_desc, String server, String game_role_level, wCallback callback) {
		dlg = ProgressDialog.show(activity,null, "游戏支付正在加载...");
		
		this.activity = activity;
		this.user_id = user_id;
		this.game_role_id = game_role_id;
		this.game_role_name = game_role_name;
		this.cp_trade_cn = cp_trade_cn;
		this.money = money;
		this.money_type = money_type;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_desc = goods_desc;
		this.server = server;
		this.game_role_level = game_role_level;
		this.callback = callback;

    	// Only the user id and role level go into the check; the other fields wait in the
    	// instance.
    	CheckRequestData mCheckRequestData = new CheckRequestData(activity, user_id, game_role_level);
    	mCheckModel = new CheckModel(this, mCheckRequestData);
    	mCheckModel.executeTask();
	}
	
	/**
	 * 创建角色
	 * @param context
	 * @param user_id
	 * @param role_id
	 */
	public void createRole(Context context,String user_id,String role_id){
		// The new instance is not kept, so nothing here can query or cancel it; roleOnline,
		// roleLevel and serverLogin follow the same pattern.
		new CreateRole(context, user_id, role_id);
	}
	
	/**
	 * 角色上线
	 * @param context
	 * @param user_id
	 * @param role_id
	 */
	public void roleOnline(Context context,String user_id,String role_id){
		new RoleOnline(context, user_id, role_id);
	}
	
	/**
	 * 角色升级
	 * @param context
	 * @param user_id
	 * @param role_id
	 * @param level
	 */
	public void roleLevel(Context context,String user_id,String role_id,String level){
		new RoleLevel(context, user_id, role_id,level);
	}
	
	/**
	 * 服务器登录
	 * @param context
	 * @param server_id
	 * @param user_id
	 * @param login_time
	 */
	public void serverLogin(Context context,String server_id,String user_id,String login_time){
		new ServerLoginPresent(context, server_id, user_id, login_time);
	}

	/**
     * 初始化广点通
     * @param context
     */
    public void initUpdateGDT(Context context){
    	// Initialises GDTAction with the id and key read through MetadataHelper, then logs
    	// START_APP, so each call of this method logs one app start.
    	GDTAction.init(context, MetadataHelper.getGDTActionId(context), MetadataHelper.getGDTActionKey(context));
    	Logger.d("广点通日志","初始化广点通,ID:"+MetadataHelper.getGDTActionId(context));
    	updateAppStart();
    	
    }
    
    /**
     * 广点通日志记录应用开启
     */
    public void updateAppStart(){
    	GDTAction.logAction("START_APP");
    	Logger.d("广点通日志","updateAppStart,ACTIONTYPE_START_APP");
    }
    
    /**
     * 广点通日志记录成功注册用户
     */
    public void updateRegister(){
    	// Reads the YSDK login record only for its open_id, which becomes outer_action_id of the
    	// REGISTER action.
    	UserLoginRet ret = new UserLoginRet();
    	YSDKApi.getLoginRecord(ret);
    	String openid = ret.open_id;
    	JSONObject actionParam = new JSONObject();
    	try {actionParam.put("outer_action_id", openid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	GDTAction.logAction("REGISTER", actionParam);
    	Logger.d("广点通日志","updateRegister,ACTIONTYPE_REGISTER");
    }
    
    /**
     * 广点通日志记录充值事件
     */
    public void updatePay(){
    	GDTAction.logAction("PURCHASE");
    	Logger.d("广点通日志","updatePay,ACTIONTYPE_PURCHASE");
    }
    
    /**
     * Scratch state for jsonToString; both map and st1 are reused by every call and reset at its
     * start.
     */
    private Map<String, String> map = new HashMap<String, String>();
    
    private String st1 = "";
    private int page = 0;
    
    /**
     * The overlay from the latest login call; a new login replaces it.
     */
    private View view;
    @Override
    public void attachView(View view) {
    }

    @Override
    public void detachView() {
    }

    /**
     * Reports no attached view no matter what attachView was given.
     */
    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int taskType) {
    }

	/**
	 * Selects the retry delay: 1 gives 1000 ms, 2 gives 5000, 3 gives 15000, 4 gives 30000, 5
	 * gives 60000. Each retry raises it when it fires, so after the fifth retry it is 6 and a
	 * further failure schedules nothing.
	 */
	private int iSy7977SDKwRequestCount = 1;
    
	@Override
	public void onModelSuccesses(ResponseData responseData, String st) {
		try {
			if(st.equals("CheckResponseData")){
				CheckResponseData mCheckResponseData = (CheckResponseData) responseData;
				/*成功过则继续支付流程*/
				if(mCheckResponseData.getstates().equals("1")){
					Logger.d("w() is called in the thread : " + Thread.currentThread().getId());
					Logger.d("user_id = " + user_id + ", game_role_id = " + game_role_id + ", game_role_name = " + game_role_name +
						", cp_trade_cn = " + cp_trade_cn + ", money = " + money + ", money_type = " + money_type + 
						", goods_id = " + goods_id + ", goods_name = " + goods_name + ", goods_desc = " + goods_desc + ", server = " + server);
					
					// Example: o equal to "" leads to the YSDK order request; any other value
					// dismisses the dialog and hands every stored order field to launchForw.
					o = mCheckResponseData.getO();
            		if(o.equals("")){
            			UserLoginRet ret = new UserLoginRet();
            			// The return value gives the platform: 1 sets opentype "qq", 2 sets "wx";
            			// any other value leaves opentype and openkey empty.
            			int platform = YSDKApi.getLoginRecord(ret);
            			String opentype = "";
            			if(platform == 1){ 		//QQ
            				opentype = "qq";
            			}else if(platform == 2){		//WX
            				opentype = "wx";
            			}
            			String openid = ret.open_id;
            			String openkey = "";
            			if(opentype.equals("qq")){
            				// QQ sends the pay token as openkey, WX sends the access token.
            				openkey = ret.getPayToken();
            			}else if(opentype.equals("wx")){
            				openkey = ret.getAccessToken();
            			}
            			String pf = ret.pf;
            			String pfkey = ret.pf_key;
            			
                		YYBOrderRequestData mYYBOrderRequestData = new YYBOrderRequestData(activity,"yyb",opentype,openid,openkey,pf,pfkey,user_id,money,money_type,server,cp_trade_cn,goods_id,goods_name,game_role_id,game_role_name);
                		mYYBOrderModel = new YYBOrderModel(this, mYYBOrderRequestData);
                		mYYBOrderModel.executeTask();
                		
                	}else{
                		// Dismissed before launching, since the launched activity takes over the
                		// flow.
                		dlg.dismiss();
              			SYSSWLwActivity.launchForw(o, activity, user_id, game_role_id, game_role_name, cp_trade_cn, money, money_type, goods_id, goods_name, goods_desc, server, game_role_level, callback);
                	}
					
				}else{
					// A failed check shows the server message and ends the flow without calling
					// the payment callback.
					Toast.makeText(activity, mCheckResponseData.getMsg(), Toast.LENGTH_SHORT).show();
					dlg.dismiss();
				}
			}else if(st.equals("YYBOrderResponseData")){
				YYBOrderResponseData mYYBOrderResponseData = (YYBOrderResponseData) responseData;
				/*成功过则继续支付流程*/
    			if(mYYBOrderResponseData.getstates().equals("1")){
    				 // The order number is saved under "YYBOrder" so the delayed retries can read
    				 // it; each new order overwrites it.
    				 SharedPreferences share = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);  
    		         SharedPreferences.Editor edit = share.edit();
    		         edit.putString("order_sn", mYYBOrderResponseData.getOrderSn());
    		         edit.commit();
    		         
    		         // A plain string compare: only exactly "0" skips the recharge and notifies
    		         // the server at once; "0.00" goes to YSDK.
    		         if(mYYBOrderResponseData.getAmount().equals("0")){
    		        	 YYBwRequestData mYYBwRequestData = new YYBwRequestData(activity,"yyb",mYYBOrderResponseData.getOrderSn());
    		          	 mYYBwModel = new YYBwModel(this, mYYBwRequestData);
    		          	 mYYBwModel.executeTask();
    		          	 dlg.dismiss();
    		         }else{
    		        	 // Nothing is written to the stream, so appResData is an empty array.
    		        	 ByteArrayOutputStream baos = new ByteArrayOutputStream();
            			 byte[] appResData = baos.toByteArray();
            			 // The recharge result arrives at ysdkCallback, not here; the amount is
            			 // passed as the order response's string.
            			 YSDKApi.recharge("1",mYYBOrderResponseData.getAmount(), false, appResData, "7977_sdk", ysdkCallback);
    		  			 dlg.dismiss();
    		         }
    			}else{
    				// A failed order only closes the dialog; neither a toast nor the payment
    				// callback follows.
    				dlg.dismiss();
    			}
			}else if(st.equals("YYBwResponseData")){
				YYBwResponseData mYYBwResponseData = (YYBwResponseData) responseData;
				 //服务器通知是否成功
          		 if(mYYBwResponseData.getstates().equals("1")){
          			// Success is reported only once the server notification returns states "1".
          			callback.onSuccess();
          		 }else{
          	              //服务器通知不成功，延时后再通知一次，每次间隔递增
          	              if(iSy7977SDKwRequestCount == 1){
          	            	// Handler() binds to the calling thread's looper, so this result must
          	            	// arrive on a looper thread. Each retry re-reads order_sn from
          	            	// SharedPreferences and raises the count only when it fires; example:
          	            	// first failure waits 1000 ms and the count becomes 2, so a second
          	            	// failure waits 5000 ms.
          	            	Handler handler = new Handler();
          	            	handler.postDelayed(new Runnable(){
          	            	    public void run() {
          	            			SharedPreferences share = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
          	            			String order_sn = share.getString("order_sn", "");
          	            			YYBwRequestData mYYBwRequestData = new YYBwRequestData(activity,"yyb",order_sn);
          	            			mYYBwModel = new YYBwModel(SY7977SDK.this, mYYBwRequestData);
          	            			mYYBwModel.executeTask();
          	            			iSy7977SDKwRequestCount++;
          	            	    }
          	            	 }, 1000);
          	              }else if(iSy7977SDKwRequestCount == 2){
          	            	// Second retry, 5000 ms after the second failure.
          	            	Handler handler = new Handler();
          	            	handler.postDelayed(new Runnable(){
          	            	    public void run() {
          	            			SharedPreferences share = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
          	            			String order_sn = share.getString("order_sn", "");
          	            			YYBwRequestData mYYBwRequestData = new YYBwRequestData(activity,"yyb",order_sn);
          	            			mYYBwModel = new YYBwModel(SY7977SDK.this, mYYBwRequestData);
          	            			mYYBwModel.executeTask();
          	            			iSy7977SDKwRequestCount++;
          	            	    }
          	            	 }, 5000);
          	              }else if(iSy7977SDKwRequestCount == 3){
          	            	// Third retry, after 15000 ms.
          	            	Handler handler = new Handler();
          	            	handler.postDelayed(new Runnable(){
          	            	    public void run() {
          	            			SharedPreferences share = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
          	            			String order_sn = share.getString("order_sn", "");
          	            			YYBwRequestData mYYBwRequestData = new YYBwRequestData(activity,"yyb",order_sn);
          	            			mYYBwModel = new YYBwModel(SY7977SDK.this, mYYBwRequestData);
          	            			mYYBwModel.executeTask();
          	            			iSy7977SDKwRequestCount++;
          	            	    }
          	            	 }, 15000);
          	              }else if(iSy7977SDKwRequestCount == 4){
          	            	// Fourth retry, after 30000 ms.
          	            	Handler handler = new Handler();
          	            	handler.postDelayed(new Runnable(){
          	            	    public void run() {
          	            			SharedPreferences share = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
          	            			String order_sn = share.getString("order_sn", "");
          	            			YYBwRequestData mYYBwRequestData = new YYBwRequestData(activity,"yyb",order_sn);
          	            			mYYBwModel = new YYBwModel(SY7977SDK.this, mYYBwRequestData);
          	            			mYYBwModel.executeTask();
          	            			iSy7977SDKwRequestCount++;
          	            	    }
          	            	 }, 30000);
          	              }else if(iSy7977SDKwRequestCount == 5){
          	            	// Fifth and last retry, after 60000 ms; once it runs the count is 6.
          	            	Handler handler = new Handler();
          	            	handler.postDelayed(new Runnable(){
          	            	    public void run() {
          	            			SharedPreferences share = activity.getSharedPreferences("YYBOrder",Context.MODE_PRIVATE);
          	            			String order_sn = share.getString("order_sn", "");
          	            			YYBwRequestData mYYBwRequestData = new YYBwRequestData(activity,"yyb",order_sn);
          	            			mYYBwModel = new YYBwModel(SY7977SDK.this, mYYBwRequestData);
          	            			mYYBwModel.executeTask();
          	            			iSy7977SDKwRequestCount++;
          	            	    }
          	            	 }, 60000);
          	              }
          		 }
			}
		} catch (Exception e) {
		}
	}

	/**
     * json排序转字符串
     * @param st
     * @return
     */
    public String jsonToString(String st){
		// Builds a query-style string from a JSON object with keys sorted by String.compareTo;
		// example: {"b":"2","a":"1"} gives "a=1&b=2". An empty object or invalid JSON returns "",
		// and values are not encoded.
		map.clear();
		st1="";
		try {
			JSONObject jo = new JSONObject(st);      
			Iterator<String> iterator = jo.keys(); 	 
	 	   	String key = null;  
	 	   	while (iterator.hasNext()) {        
	 	   		key = iterator.next(); 	 
	 	   		// getString turns non-string values into their text form, so numbers and nested
	 	   		// objects are kept as text.
	 	   		map.put(key, jo.getString(key));        
	 	   	}  
	 	   
	        List<Map.Entry<String, String>> infoIds =new ArrayList<Map.Entry<String, String>>(map.entrySet());
	         //排序
	        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {   
	                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {      
	                    return o1.getKey().compareTo(o2.getKey());
	                }
	        }); 
	         
	        for (Map.Entry<String, String> m : infoIds) {
	         	// Each sorted pair is also printed to standard output.
	         	System.out.println(m.getKey() + ":" + m.getValue());
	         	st1+=m.getKey() + "=" + m.getValue()+"&";
	         }
			
	         if(st1.length() > 0){
	        	 // Drops the trailing "&" added after the last pair; skipped when there were no
	        	 // keys.
	        	 st1=st1.substring(0, st1.length()-1);
	         }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return st1;
    }

	
	public class JsInteraction {
		@JavascriptInterface
		public String getKey(String st) {
			return st;
		}
	}

	/**
	 * 生成WindowManager.LayoutParams用于创建窗口
	 * */
	private WindowManager.LayoutParams createWMParams(final Activity activity) {
		// Full-screen translucent overlay anchored top-left at 0,0; no type or flags are set, so
		// LayoutParams defaults apply. The size comes from the display metrics at call time, so a
		// later rotation does not resize an overlay already added.
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		
		wmParams.format = PixelFormat.TRANSLUCENT;

		wmParams.gravity = Gravity.LEFT | Gravity.TOP;

		wmParams.width = activity.getResources().getDisplayMetrics().widthPixels;
		
		wmParams.height = activity.getResources().getDisplayMetrics().heightPixels;

		wmParams.x = 0;
		wmParams.y = 0;

		return wmParams;
	}
	
	/*检测渠道是否上线*/
    private void checkIsOnline(){
    	// Runs on mActivity, which init sets just before calling this.
    	new CheckOtherPlatformOnline(mActivity).executeTask();
    	Logger.d("pTest:checkIsOnline");
    }
    
    /**
     * Entry for local login: closes the overlay when CLOSELOGINButton is set, restores the SDK
     * token, then picks the stored user, a guest login when no token exists, or an account fetch
     * using the token.
     */
    public void loginLocal(){
    	Logger.d("pTest:loginLocal");
    	try {
    		if(SDKConstants.CLOSELOGINButton){
    			// Wrapped because the overlay may never have been added or may already be removed,
    			// which makes removeView throw.
    			floatWindowManager.removeView(view);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        // 本地化
        String sdkTokenId = SharedPreferencesUtil.getSdkTokenId(mActivity);
        // The stored token becomes the global SDK token before either login path runs.
        SDKConstants.SDK_TOKEN=sdkTokenId;
        User user = SharedPreferencesUtil.getLoginData(mActivity);
        // A stored user is reused only when it passes checkUser and CLOSELOGIN is set; otherwise
        // the token decides the path.
        if (user.checkUser() && SDKConstants.CLOSELOGIN) {
            loginLocalUser(user);
            
        } else {
        	if(TextUtils.isEmpty(sdkTokenId)){
        		guestLogin();
        	}else{
        		getLoginData(sdkTokenId);
        	}
        }
    }

    public void loginLocalUser(User user){
        // The stored credentials are passed to ysdkCallback.onLoginFail, so init must have created
        // ysdkCallback first.
        ysdkCallback.onLoginFail(user.getUserName(),user.getPassword());
        Logger.d("pTest:本地登录:"+user.getUserName());
    }
    
    /*第一次进入游客登陆*/
    public void guestLogin(){
    	// Used when no SDK token is stored, such as on first launch.
    	new GuestLoginPresent(mActivity).executeTask();
    	Logger.d("pTest:一键登录");
    }
    
    public void getLoginData(String sdkToken){
    	Logger.d("pTest:获取用户名密码");
    	// Fetches the account for the stored token through GetAccountInfoPresent.
    	new GetAccountInfoPresent(mActivity,sdkToken).executeTask();
    }
    
	/**
	 * Left empty; this class handles task results in onModelSuccesses.
	 */
	@Override
	public void onModelSuccess(ResponseData responseData) {
		
	}

	/**
	 * Left empty, so a failed task neither closes the dialog nor calls the payment callback.
	 */
	@Override
	public void onModelFail(Error error) {
		
	}
	
}
