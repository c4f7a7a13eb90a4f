// Stand-in for the analytics SDK (not served by a registry here). It sends nothing anywhere.
package com.tendcloud.tenddata;

import android.content.Context;

public final class LYPlatformAnalyticsUtil {

    public static void initLy(Context context) {}
}
