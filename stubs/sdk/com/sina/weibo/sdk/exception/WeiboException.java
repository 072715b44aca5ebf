package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's error (the SDK is not served).
 */
public class WeiboException extends RuntimeException {
}
