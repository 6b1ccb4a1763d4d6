/*
 * Hosts the game's web page behind the SDK's H5 login. onCreate initialises the SDK and starts
 * login; the success callback stores the game URL and calls init(), which shows a loading image
 * and loads that URL into the WebView. When any page other than the 404 page finishes at progress
 * 100, the background image and isbn_tv text are hidden. A logout, whether it comes from the
 * page's JavaScript through the Handler, from a button or from the back-key chooser, ends the SDK
 * session, shows the login background, moves the WebView to the 404 page and starts login again.
 */
package com.tencent.tmgp.qhyhtl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sy7977.sdk.app.network.entity.response.OtherPlatformLoginResponseData;
import com.sy7977.sdk.callback.YYBLoginCallback;
import com.sy7977.sdk.callback.wCallback;
import com.sy7977.sdk.config.SDKConstants;
import com.sy7977.sdk.util.Logger;
import com.sy7977.sdk.util.TimestampUtil;
import com.sy7977.sdk.yyb.SY7977SDK;
import com.tencent.tmgp.qhyhtl.webview.UserWebView;
import com.tencent.tmgp.qhyhtl.webview.WebAppInterface;

import java.util.Date;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Message code that makes the Handler run logout(); the JavaScript bridge's logout callback
     * sends it.
     */
    private static final int LOGOUT = 0;
    /**
     * Request code for SelectBackActivity, matched in onActivityResult to tell its result apart
     * from results meant for the SDK, which are forwarded first.
     */
    private static final int BACK_SELECT = 10011;
    private TextView isbnText;
    private ImageView iv;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means the next
     * press always shows the toast.
     */
    private long firstTime = 0;
    // 使用x5 webview
    private UserWebView mX5WebView;
    // 加载游戏的URL
    private String gameUrl;

    // 404页面URL
    private final String url404 = "https://game.example/404.html";
    /**
     * Created in onCreate and cleared in onDestroy; it runs logout() on the main thread, because
     * JavaScript interface methods are invoked on a WebView background thread.
     */
    private Handler handler;


    private Button YYB_login;
    private Button logout;

    private Button roleLevel;
    private Button createRole;
    private Button createWait;
    private Button serverLogin;
    private Button wtest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The SDK flags are set before init() so they are in place before the SDK is initialised
        // and login is started.
        Logger.DEBUG_ON = false;
        SDKConstants.CLOSELOGIN = true;
        SDKConstants.CLOSELOGINButton = true;
        initTestButton();
        iv = (ImageView) findViewById(R.id.iv);
        isbnText = (TextView) findViewById(R.id.isbn_tv);
        // The WebView is only looked up here; it receives its URL, bridge and client in
        // initWebView after a successful login.
        mX5WebView = (UserWebView) findViewById(R.id.x5_webview);
        SY7977SDK.getInstance().init(this);

        // The login result arrives in yybLoginCallback, and only its success path calls init(), so
        // gameUrl is loaded only after a login succeeds.
        SY7977SDK.getInstance().yyb_login_h5(this, yybLoginCallback);

        initHandler();
    }

    /**
     * Binds each SDK action button to this activity's onClick, which dispatches on the view id.
     */
    private void initTestButton() {
        YYB_login = (Button) findViewById(R.id.YYB_login);
        YYB_login.setOnClickListener(this);
        logout = (Button) findViewById(R.id.logout);
        logout.setOnClickListener(this);
        roleLevel = (Button) findViewById(R.id.roleLevel);
        roleLevel.setOnClickListener(this);
        createRole = (Button) findViewById(R.id.createRole);
        createRole.setOnClickListener(this);
        createWait = (Button) findViewById(R.id.createWait);
        createWait.setOnClickListener(this);
        serverLogin = (Button) findViewById(R.id.serverLogin);
        serverLogin.setOnClickListener(this);
        wtest = (Button) findViewById(R.id.test);
        wtest.setOnClickListener(this);
    }

    /**
     * Called from the login success callback, and again after each re-login, so the loading image
     * shows while the game page loads.
     */
    public void init() {
        showLoadingView();
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {

        // Each call attaches a new WebAppInterface under the name "Android" and a new
        // WebViewClient to the same view; the bridge's loadUrl and logout calls come back into
        // this activity.
        mX5WebView = (UserWebView) findViewById(R.id.x5_webview);
        loadUrl(gameUrl);
        mX5WebView.addJavascriptInterface(new WebAppInterface(this, new WebAppInterface.WebJsCallBack() {
            // JS交互接口，加载URL
            @Override
            public void loadUrl(String url) {
                MainActivity.this.loadUrl(url);
            }

            // JS回调登录Logout，回到SDK登录页面
            @Override
            public void logout() {
                // Posted to the Handler rather than calling logout() directly, because this runs
                // on the WebView's JavaScript thread and logout() changes views.
                handler.sendEmptyMessage(LOGOUT);
            }
        }), "Android");

        mX5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, including links the page follows, stays in this WebView
                // instead of being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                Logger.d(url);
                Log.d("h5", "h5:onPageFinished" + url + ",pr:" + mX5WebView.getProgress());
                Log.e("tag", "test2018:" + mX5WebView.getProgress());
                Log.e("tag", "test2018:" + url);
                // The game view is revealed only when progress reads 100, and never for the 404
                // page that logout() loads, so the login background stays up after a logout.
                if (mX5WebView.getProgress() == 100) {
                    //当加载的页面不是404页面就开始游戏
                    if (!url.equals(url404)) {
                        showGameView();
                    }
                }
                Log.d("h5", "h5:close");

            }
        });
    }

    /**
     * Guarded so repeated calls keep one Handler; it is created in onCreate on the main thread, so
     * its messages run there.
     */
    private void initHandler() {
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case LOGOUT:
                            logout();
                            break;
                    }
                }
            };
        }
    }

    /**
     * 游戏内注销处理，回到登陆界面，重新执行登录流程
     */
    private void logout() {
        // The order matters: the SDK session ends, the login background returns, and the WebView
        // leaves the game page so onPageFinished cannot reveal it. Only then does a fresh login
        // start, and its success reloads the game through init().
        SY7977SDK.getInstance().yyb_logout();
        showLoginView();
        loadUrl(url404);
        SY7977SDK.getInstance().yyb_login_h5(this, yybLoginCallback);
    }

    /**
     * 应用宝登录接口回调
     */
    private YYBLoginCallback yybLoginCallback = new YYBLoginCallback() {
        @Override
        public void onSuccess(OtherPlatformLoginResponseData otherPlatformLoginResponseData) {
            Logger.d("测试日志", "登陆成功" + otherPlatformLoginResponseData.toString());
            Logger.d("测试日志", "user_id:" + otherPlatformLoginResponseData.getUserId());
            // gameUrl must be set before init(), which loads it.
            gameUrl = otherPlatformLoginResponseData.getH5_game_url();
            Logger.d("测试日志", "应用宝:" + gameUrl);
            init();
        }

        @Override
        public void onError(com.sy7977.sdk.entity.Error error) {
            Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 显示加载界面
     */
    private void showLoadingView() {
        iv.setVisibility(View.VISIBLE);
        iv.setBackgroundResource(R.drawable.game_bg2);
        isbnText.setVisibility(View.GONE);
    }

    /**
     * 显示登录界面
     */
    private void showLoginView() {
        iv.setVisibility(View.VISIBLE);
        iv.setBackgroundResource(R.drawable.game_bg);
        isbnText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示游戏界面，隐藏背景图和版号文字
     */
    private void showGameView() {
        Log.d("h5", "h5:showGameView");
        isbnText.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
    }

    /**
     * 加载web界面
     */
    private void loadUrl(String url) {
        mX5WebView.loadUrl(url);
    }

    /**
     * 根据requestCode处理SDK回调和返回选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the SDK first, whatever the request code, so the SDK's own
        // activities get their results.
        SY7977SDK.getInstance().yyb_onActivityResult(requestCode, resultCode, data);
        // Only the back-key chooser's result is handled here; a RESULT_CANCELED (0) from
        // dismissing it matches neither type and does nothing.
        if (requestCode == BACK_SELECT) {
            if (resultCode == SelectBackActivity.TYPE_CHANGE) {
                logout();
            } else if (resultCode == SelectBackActivity.TYPE_EXIT) {
                // finish() closes the activity, then System.exit(0) ends the whole process.
                finish();
                System.exit(0);
            }
        }
    }

    /**
     * 生命周期接口
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SY7977SDK.getInstance().yyb_onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SY7977SDK.getInstance().yyb_onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SY7977SDK.getInstance().yyb_onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SY7977SDK.getInstance().yyb_onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SY7977SDK.getInstance().yyb_onDestroy(this);
        // 游戏销毁的时候销毁webview
        if (mX5WebView != null) {
            mX5WebView.destroy();
        }
        handler = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SY7977SDK.getInstance().yyb_handleIntent(intent);
    }

    /**
     * 监听系统返回事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back is handled on key-up. A press more than 2000 ms after the last toasted press shows
        // the toast; a press within 2000 ms opens the chooser. For example, presses at 10000 ms
        // and 11500 ms differ by 1500, so the second opens SelectBackActivity, while a press at
        // 12500 ms would only show the toast again because 2500 > 2000.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    // Both branches return true so the key never reaches the default handling,
                    // which would finish the activity.
                    return true;
                } else {
                    startActivityForResult(new Intent(this, SelectBackActivity.class), BACK_SELECT);
                    return true;
                }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.YYB_login:
                SY7977SDK.getInstance().yyb_login_h5(this, yybLoginCallback);
                break;
            case R.id.logout:
                logout();
                break;
            case R.id.test:

                String user_id = "12345";
                // 金额
                String money = "0.1";
                // 货币类型
                String money_type = "CNY";
                // 商品ID
                String goods_id = "1";
                String server = "s1";
                // 商户订单号
                String cp_trade_cn = TimestampUtil.getMilliSecondTime();
                // 商品名称
                String goods_name = "10 金币";
                // 游戏角色ID
                String game_role_id = "1232";
                // 游戏角色名称
                String game_role_name = "愤怒的小鸡";
                // 商品描述
                String goods_desc = "充值获得10 金币";
                // 游戏角色等级
                String game_role_level = "30";
                // Starts the SDK payment flow with the fixed values above; the callback only logs
                // success, error or cancel.
                SY7977SDK.getInstance().w(this, user_id, game_role_id, game_role_name, cp_trade_cn, money, money_type, goods_id, goods_name, goods_desc, server, game_role_level, new wCallback() {
                    @Override
                    public void onSuccess() {
                        Logger.d("测试支付:onSuccess");
                    }

                    @Override
                    public void onError(com.sy7977.sdk.entity.Error error) {
                        Logger.d("测试支付:" + error.toString());
                    }

                    @Override
                    public void onCancel() {
                        Logger.d("测试支付:onCancel");
                    }
                });

                break;
            case R.id.createRole:
                SY7977SDK.getInstance().createRole(this.getApplicationContext(), "123", "321");
                break;
            case R.id.createWait:
                SY7977SDK.getInstance().roleOnline(this.getApplicationContext(), "12fds3", "3fds21");
                break;
            case R.id.roleLevel:
                SY7977SDK.getInstance().roleLevel(this.getApplicationContext(), "12fds3", "3fds21", "2");
                break;
            case R.id.serverLogin:
                // The login time is in whole seconds: 1234567 ms divided by 1000 gives "1234", and
                // the remainder is dropped.
                SY7977SDK.getInstance().serverLogin(this.getApplicationContext(), "12345", "1232", String.valueOf(new Date().getTime() / 1000));
                break;
            default:
                break;
        }
    }

}
