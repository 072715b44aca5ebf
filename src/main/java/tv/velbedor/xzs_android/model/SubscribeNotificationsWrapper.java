/*
 * Groups SubscribeNotification entries with a separate, nullable Integer unread count.
 */
package tv.velbedor.xzs_android.model;

public class SubscribeNotificationsWrapper {
	public SubscribeNotification[] subscribeNotifications;
	public Integer unreadCount;
}
