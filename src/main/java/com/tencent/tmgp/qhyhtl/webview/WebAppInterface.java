/*
 * Serves as the JavaScript bridge that MainActivity registers on its WebView, turning page calls
 * into SDK reports and payments. Each report call reads its fields from a JSON string or
 * positional arguments, stores them in instance fields, wraps them in a request-data object and
 * runs the matching model with this object as presenter. Results come back through
 * onModelSuccesses, keyed by the response class name. A states of "0" is sent to the page as a
 * checkSignError call, and a role creation with any other states schedules a role-online report.
 * Page loads and logout go through the WebJsCallBack supplied by the activity.
 */
package com.tencent.tmgp.qhyhtl.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.sy7977.sdk.app.network.entity.request.CreateRoleRequestData;
import com.sy7977.sdk.app.network.entity.request.RoleLevelRequestData;
import com.sy7977.sdk.app.network.entity.request.RoleOnlineRequestData;
import com.sy7977.sdk.app.network.entity.request.ServerLoginRequestData;
import com.sy7977.sdk.app.network.entity.response.CreateRoleResponseData;
import com.sy7977.sdk.app.network.entity.response.ResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleLevelResponseData;
import com.sy7977.sdk.app.network.entity.response.RoleOnlineResponseData;
import com.sy7977.sdk.app.network.model.BaseModel;
import com.sy7977.sdk.app.network.model.CreateRoleModel;
import com.sy7977.sdk.app.network.model.RoleLevelModel;
import com.sy7977.sdk.app.network.model.RoleOnlineModel;
import com.sy7977.sdk.app.network.model.ServerLoginModel;
import com.sy7977.sdk.app.network.present.BasePresent;
import com.sy7977.sdk.app.network.util.AssetsUtil;
import com.sy7977.sdk.app.network.util.MetadataHelper;
import com.sy7977.sdk.callback.wCallback;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.yyb.SY7977SDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BasePresent so the models can report back to it; only onModelSuccesses acts on a
 * result.
 */
public class WebAppInterface implements BasePresent {

    /**
     * Must be an Activity for h5Pay, which casts it; it is also used for the app id and channel
     * lookups.
     */
    Context context;
    /**
     * Fields suffixed _rl belong to the role-level report and those suffixed _sl to server login.
     * The _cr and unsuffixed fields are shared by create-role and role-online, and serverLogin
     * also writes mApp_id and mPlatform.
     */
    private String mTime_rl;
    private String mPlatform_rl;
    private String mUser_id_cr;
    private String mRole_id;
    private String mPlatform;
    private String mApp_channel;
    private String mApp_id;
    private String mGame_sign;
    private String mUser_id_rl;
    private String mRole_id_rl;
    private String mLevel_rl;
    private String mGame_sign_rl;
    private String mApp_id_rl;

    private String mUser_id_sl;
    private String mServer_id_sl;
    private String mLogin_time_sl;
    private String mTime_sl;
    private String mGame_sign_sl;

    /**
     * Payment fields are filled by h5Pay and keep the last order's values between calls.
     */
    private String mUser_id = "12345";
    private String mGame_role_id = "1232";
    private String mGame_role_name = "愤怒的小鸡";
    private String mGame_role_level = "5";
    private String mCp_trade_cn = "20170102121011";
    // 金额
    private String mMoney = "0.01";
    // 货币类型
    private String mMoney_type = "CNY";
    // 商品ID
    private String mGoods_id = "1";
    private String mGoods_name = "10 金币";
    // 商品描述
    private String mGoods_desc = "充值获得10 金币";
    private String mServer = "s1";

    private String mTime;
    private String mtime;
    private String msign;
    private long firstTime = 0;
    private String gameUrl;


    private BaseModel mCreateRoleModel;
    private BaseModel mRoleLevelModel;
    private BaseModel mRoleOnlineModel;
    private BaseModel mCheckH5PaySignModel;
    private BaseModel mServerLoginModel;



    /**
     * Receives page loads, including javascript: URLs, and logout requests; MainActivity loads the
     * URL into its WebView and posts the logout to its Handler.
     */
    private WebJsCallBack webJsCallBack;

    /**
     * Implemented by the host activity, so this bridge can act on the WebView and the session
     * without holding the activity's views.
     */
    public interface WebJsCallBack {
        void loadUrl(String url);

        void logout();
    }

    public WebAppInterface(Context context, WebJsCallBack webJsCallBack) {
        this.context = context;
        this.webJsCallBack = webJsCallBack;

    }

    private static final String APP_CACHE_DIRNAME = "/7977webcache";


    /**
     * A missing key makes getString throw JSONException, which is caught and printed, so a partial
     * payload sends no report.
     */
    @JavascriptInterface
    public void roleLevel(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            // The app id comes from the app's metadata, not from the page.
            mApp_id_rl= MetadataHelper.getAppId(context);
            mUser_id_rl = jo.getString("user_id");
            mRole_id_rl = jo.getString("role_id");
            mLevel_rl = jo.getString("level");
            mTime_rl = jo.getString("time");
            mGame_sign_rl = jo.getString("game_sign");
            // 平台标识
            mPlatform_rl = "android";
            RoleLevelRequestData mRoleLevelRequestData = new RoleLevelRequestData(context,mApp_id_rl,mUser_id_rl,mRole_id_rl,mLevel_rl,mTime_rl,mGame_sign_rl,mPlatform_rl);
            mRoleLevelModel = new RoleLevelModel(this,mRoleLevelRequestData);
            mRoleLevelModel.executeTask();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Positional form of the JSON overload; sign takes the place of game_sign and the same request
     * is built.
     */
    @JavascriptInterface
    public void roleLevel(String user_id,String role_id,String level,String time,String sign) {

        mApp_id_rl= MetadataHelper.getAppId(context);
        mUser_id_rl = user_id;
        mRole_id_rl = role_id;
        mLevel_rl = level;
        mTime_rl = time;
        mGame_sign_rl = sign;
        // 平台标识
        mPlatform_rl = "android";

        RoleLevelRequestData mRoleLevelRequestData = new RoleLevelRequestData(context,mApp_id_rl,mUser_id_rl,mRole_id_rl,mLevel_rl,mTime_rl,mGame_sign_rl,mPlatform_rl);
        mRoleLevelModel = new RoleLevelModel(this,mRoleLevelRequestData);
        mRoleLevelModel.executeTask();

    }

    @JavascriptInterface
    public void roleOnline(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            // Stores into the fields shared with createRole. sendRoleOnline builds the request
            // from them straight away, so a later call that overwrites them does not change this
            // request.
            mUser_id_cr = jo.getString("user_id");
            mRole_id = jo.getString("role_id");
            mTime = jo.getString("time");
            mGame_sign = jo.getString("game_sign");
            // 平台标识
            mPlatform = "android";
            mApp_channel = AssetsUtil.getChannelId(context);
            mApp_id = MetadataHelper.getAppId(context);
            sendRoleOnline();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void roleOnline(String user_id,String role_id,String time,String sign) {
        mApp_channel = AssetsUtil.getChannelId(context);
        mApp_id = MetadataHelper.getAppId(context);
        mUser_id_cr = user_id;
        mRole_id = role_id;
        mTime = time;
        mGame_sign = sign;
        // 平台标识
        mPlatform = "android";
        sendRoleOnline();
    }

    /**
     * Sends the create-role report; when the reply's states is not "0", onModelSuccesses queues a
     * role-online report built from these same fields.
     */
    @JavascriptInterface
    public void createRole(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            mUser_id_cr = jo.getString("user_id");
            mRole_id = jo.getString("role_id");
            mTime = jo.getString("time");
            mGame_sign = jo.getString("game_sign");
            mApp_channel = AssetsUtil.getChannelId(context);
            mApp_id = MetadataHelper.getAppId(context);
            // 平台标识
            mPlatform = "android";
            CreateRoleRequestData mCreateRoleRequestData = new  CreateRoleRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
            mCreateRoleModel = new CreateRoleModel(this,mCreateRoleRequestData);
            mCreateRoleModel.executeTask();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void createRole(String user_id,String role_id,String time, String sign) {
        mApp_channel = AssetsUtil.getChannelId(context);
        mApp_id = MetadataHelper.getAppId(context);
        mUser_id_cr = user_id;
        mRole_id = role_id;
        mTime = time;
        mGame_sign = sign;

        // 平台标识
        mPlatform = "android";

        CreateRoleRequestData mCreateRoleRequestData = new  CreateRoleRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
        mCreateRoleModel = new CreateRoleModel(this,mCreateRoleRequestData);
        mCreateRoleModel.executeTask();

    }
    // 调用SDK支付接口，直接进入到SDK支付流程
    @JavascriptInterface
    public void h5Pay(String jsonString) {
        Logger.d("充值:"+jsonString);
        try {
            // The page's cp_trade_sn key fills mCp_trade_cn. A missing key aborts the whole
            // payment through the JSONException catch, before the SDK is called.
            JSONObject jo = new JSONObject(jsonString);
            // 用户编号
            mUser_id = jo.getString("user_id");
            // 游戏角色ID
            mGame_role_id = jo.getString("game_role_id");
            // 游戏角色名称
            mGame_role_name = jo.getString("game_role_name");
            // 游戏角色等级
            mGame_role_level = jo.getString("game_role_level");
            // 商户订单号
            mCp_trade_cn = jo.getString("cp_trade_sn");
            // 金额
            mMoney = jo.getString("money");
            // 货币类型
            mMoney_type = jo.getString("money_type");
            // 商品ID
            mGoods_id = jo.getString("goods_id");
            // 商品名称
            mGoods_name = jo.getString("goods_name");
            // 商品描述
            mGoods_desc = jo.getString("goods_desc");
            // 充值区服
            mServer = jo.getString("server");
            // 时间戳
            mtime = jo.getString("time");
            // 签名串
            msign = jo.getString("game_sign");
            MetadataHelper.getAppId(context);

            // Role name, goods name and description arrive URL-encoded; decoding as UTF-8 turns
            // "10%20gold" into "10 gold" and "+" into a space. UTF-8 is always supported, so this
            // catch does not fire.
            try {
                mGame_role_name = URLDecoder.decode(mGame_role_name, "UTF-8");
                mGoods_name = URLDecoder.decode(mGoods_name, "UTF-8");
                mGoods_desc = URLDecoder.decode(mGoods_desc, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // context is cast to Activity here, so the bridge must be constructed with one; the
            // payment callbacks take no action.
            SY7977SDK.getInstance().w((Activity) context, mUser_id, mGame_role_id, mGame_role_name, mCp_trade_cn,
                    mMoney, mMoney_type, mGoods_id, mGoods_name, mGoods_desc, mServer,mGame_role_level,new wCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(com.sy7977.sdk.entity.Error error) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other reports, this one has only a JSON form; it overwrites mApp_id and
     * mPlatform, which create-role and role-online also use.
     */
    @JavascriptInterface
    public void serverLogin(String jsonString) {
        try {
            JSONObject jo = new JSONObject(jsonString);
            mUser_id_sl= jo.getString("user_id");
            mServer_id_sl = jo.getString("server_id");
            mLogin_time_sl = jo.getString("login_time");
            mTime_sl = jo.getString("time");
            mGame_sign_sl = jo.getString("game_sign");
            mApp_id = MetadataHelper.getAppId(context);
            // 平台标识
            mPlatform = "android";
            ServerLoginRequestData mServerLoginRequestData = new ServerLoginRequestData(context,mApp_id,mServer_id_sl,mUser_id_sl,mLogin_time_sl,mTime_sl,mGame_sign_sl,mPlatform);
            mServerLoginModel = new ServerLoginModel(this,mServerLoginRequestData);
            mServerLoginModel.executeTask();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 上报角色在线
    private void sendRoleOnline() {
        RoleOnlineRequestData mRoleOnlineRequestData = new  RoleOnlineRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
        mRoleOnlineModel = new  RoleOnlineModel(WebAppInterface.this,mRoleOnlineRequestData);
        mRoleOnlineModel.executeTask();
    }

    // 游戏界面注销登录
    @JavascriptInterface
    public void logout() {
        // Forwarded to the activity, which posts it to its Handler because this method runs off
        // the main thread.
        webJsCallBack.logout();
    }


    /**
     * Presenter hooks for a view this bridge does not have: attach, detach and cancel do nothing,
     * and isViewAttached is always false.
     */
    @Override
    public void detachView() {

    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public boolean isViewAttached() {
        return false;
    }

    @Override
    public void cancelTask(int taskType) {

    }

    /**
     * Only the two-argument onModelSuccesses reacts to results; this method and onModelFail take
     * no action.
     */
    @Override
    public void onModelSuccess(ResponseData data) {

    }

    @Override
    public void onModelSuccesses(ResponseData data,String st){
        // st names the response class, and any other value is ignored. For each known response, a
        // states of "0" sends the response message to the page's checkSignError.
        if (st.equals("CreateRoleResponseData")) {
            CreateRoleResponseData createRoleResponseData = (CreateRoleResponseData) data;
            if (createRoleResponseData.getStates().equals("0")) {
                // JSONObject.quote turns the message into a quoted JS string, so sign "bad"
                // becomes "sign \"bad\"" and cannot break out of the javascript: call.
                webJsCallBack.loadUrl("javascript:checkSignError(" + JSONObject.quote(createRoleResponseData.getMsg()) + ")");
            } else {
                // 创建角色成功后延时上报角色在线
                final RoleOnlineRequestData roleOnlineRequestData = new RoleOnlineRequestData(context,mApp_channel,mApp_id,mUser_id_cr,mRole_id,mTime,mGame_sign,mPlatform);
                // new Handler() binds to the Looper of the thread delivering this callback, and
                // that thread runs the delayed report.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRoleOnlineModel = new RoleOnlineModel(WebAppInterface.this,roleOnlineRequestData);
                        mRoleOnlineModel.executeTask();
                    }
                }, 300000);
            }
        }else if (st.equals("RoleOnlineResponseData")){
            RoleOnlineResponseData roleOnlineResponseData = (RoleOnlineResponseData) data;
            if (roleOnlineResponseData.getStates().equals("0")) {
                webJsCallBack.loadUrl("javascript:checkSignError(" + JSONObject.quote(roleOnlineResponseData.getMsg()) + ")");
            }
        }else if (st.equals("RoleLevelResponseData")){
            RoleLevelResponseData roleLevelResponseData = (RoleLevelResponseData) data;
            if (roleLevelResponseData.getStates().equals("0")) {
                webJsCallBack.loadUrl("javascript:checkSignError(" + JSONObject.quote(roleLevelResponseData.getMsg()) + ")");
            }
        }
    }

    @Override
    public void onModelFail(Error error) {

    }

}
