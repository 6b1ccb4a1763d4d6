/*
 * Resolves layout and view ids by name against the context's own package. Android's getIdentifier
 * returns 0 when no resource of that name and type exists.
 */
package com.sy7977.sdk.util;

import android.content.Context;

/**
 * Looks up the app package's resources by name.
 */
public class ResourceUtil {

    public static int getLayoutIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
