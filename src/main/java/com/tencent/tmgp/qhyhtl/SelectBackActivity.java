/*
 * Shows the back-key chooser and reports the user's choice back to MainActivity as a result code:
 * switch account (TYPE_CHANGE) or exit (TYPE_EXIT).
 */
package com.tencent.tmgp.qhyhtl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class SelectBackActivity extends Activity {
    /**
     * Both values differ from RESULT_CANCELED (0), which a back press in this screen produces and
     * MainActivity ignores.
     */
    public static final int TYPE_EXIT = 1;
    public static final int TYPE_CHANGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_back);
    }


    /**
     * 切换账号
     */
    public void selectCamera(View view) {
        setResult(TYPE_CHANGE);
        finish();
    }

    /**
     * 退出游戏
     */
    public void selectImage(View view) {
        setResult(TYPE_EXIT);
        finish();
    }
}
