/*
 * Sets up the whole process when the app starts, in a fixed order. It installs MultiDex first,
 * then records the singleton and installs LeakCanary. Next it configures the share platforms and
 * the payment log flag, registers the Xiaomi and Huawei push channels, and finally starts the
 * asynchronous SDK init. That init chains through AppInitCallback and CloudPushCallback to
 * push-account binding.
 */
package tv.velbedor.xzs_android.support;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.pingplusplus.android.PingppLog;
import com.umeng.socialize.PlatformConfig;

public class ApplicationInstance extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the framework has created the
     * application.
     */
    private static ApplicationInstance instance;

    public static ApplicationInstance getInstance() {
        return instance;
    }

    private com.squareup.leakcanary.RefWatcher refWatcher;

    /**
     * Any Context from this app works: the cast succeeds because its application context is this
     * class. The result is null if called before onCreate has run.
     */
    public static com.squareup.leakcanary.RefWatcher getRefWatcher(Context context) {
        ApplicationInstance application = (ApplicationInstance) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed during attachBaseContext, before onCreate, so classes in secondary dex files
        // can be loaded by everything that onCreate touches.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refWatcher = com.squareup.leakcanary.LeakCanary.install(this);


        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PingppLog.DEBUG = true;

        // 注册小米推送
         MiPushRegister.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        HuaWeiRegister.register(this);

        // Started last, so the push channels above are registered before push registration can
        // begin in AppInitCallback.onSuccess.
        AlibabaSDK.asyncInit(this, new AppInitCallback(this));
    }
}
