package tv.velbedor.xzs_android;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "example.demo.android";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 8;
	public static final String VERSION_NAME = "2.3.1";
}
