package com.alibaba.sdk.android.push;

/**
 * Stand-in for Alibaba push's result callback (the SDK is not served).
 */
public interface CommonCallback {
    void onSuccess();

    void onFailed(String errorCode, String errorMessage);
}
