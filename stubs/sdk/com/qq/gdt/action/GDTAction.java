/* Stand-in for the GDT ad-tracking SDK, which is not to be had here: it records init and each action. */
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    /** "init ID" and each action logged since, with its parameters. */
    public static final List<String> log = new ArrayList<>();

    public static void init(Context context, String actionId, String actionKey) {
        log.add("init " + actionId);
    }

    public static void logAction(String actionType) {
        log.add(actionType);
    }

    public static void logAction(String actionType, JSONObject actionParam) {
        log.add(actionType + " " + actionParam);
    }
}
