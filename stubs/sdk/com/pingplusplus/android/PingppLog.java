package com.pingplusplus.android;

/**
 * Stand-in for Ping++'s log switch (the SDK is not served).
 */
public class PingppLog {
    public static boolean DEBUG = false;
}
