package tv.velbedor.xzs_android.ui.activity;

/**
 * Weibo share activity.
 */
public class WBShareActivity extends com.umeng.socialize.media.WBShareCallBackActivity {
}
