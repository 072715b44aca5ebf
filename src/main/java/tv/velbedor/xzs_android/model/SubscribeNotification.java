/*
 * Notification linking a Topic and a Video, with a nullable read flag.
 */
package tv.velbedor.xzs_android.model;

public class SubscribeNotification {
	public Integer id;
	public Boolean isRead;
	public Topic topic;
	public Video video;
}
