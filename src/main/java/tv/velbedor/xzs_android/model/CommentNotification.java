/*
 * Notification with content, a nullable read flag, the sending User and a Video.
 */
package tv.velbedor.xzs_android.model;

public class CommentNotification {
	public Integer id;
	public String content;
	public Boolean isRead;
	public User fromUser;
	public Video video;
}
