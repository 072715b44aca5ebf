/*
 * Holds only an array of Topic in one field.
 */
package tv.velbedor.xzs_android.model;

public class TopicsWrapper {
	public Topic[] topics;
}
