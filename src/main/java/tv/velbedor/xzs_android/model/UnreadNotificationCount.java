/*
 * Three primitive int unread counters, which default to zero and are never null.
 */
package tv.velbedor.xzs_android.model;

public class UnreadNotificationCount {
	public int unreadCount;
	public int unreadSubscribeNotificationsCount;
	public int unreadCommentNotificationsCount;
}
