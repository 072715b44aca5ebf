package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng share's platform keys (the SDK is not served): keeps the keys it is given.
 */
public class PlatformConfig {
    public static final Map<String, String[]> configs = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        configs.put("sina", new String[]{appKey, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("qq", new String[]{appId, appKey});
    }
}
