package tv.velbedor.xzs_android;

// Declare all custom permissions used in this app
public final class Permissions {
	
	public static final class PushPermissions {
		/**
		 * Prefixed with the application id, so it changes whenever APPLICATION_ID does.
		 */
		public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
	}
	
}
