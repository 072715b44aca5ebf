package com.alibaba.sdk.android.callback;

/**
 * Stand-in for Alibaba's SDK init callback (the SDK is not served).
 */
public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
