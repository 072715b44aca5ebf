/*
 * Groups CommentNotification entries with a separate, nullable Integer unread count.
 */
package tv.velbedor.xzs_android.model;

public class CommentNotificationsWrapper {
	public CommentNotification[] commentNotifications;
	public Integer unreadCount;
}
