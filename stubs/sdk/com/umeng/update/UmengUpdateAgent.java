package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update check (the SDK and its service are not served): finds no update.
 */
public class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
