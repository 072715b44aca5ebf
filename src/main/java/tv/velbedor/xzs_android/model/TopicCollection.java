/*
 * Named collection with an Integer id and an array of Topic.
 */
package tv.velbedor.xzs_android.model;

public class TopicCollection {
	public Integer id;
	public String name;

	public Topic[] topics;
}
