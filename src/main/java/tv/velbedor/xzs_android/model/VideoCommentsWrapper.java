/*
 * Holds only an array of VideoComment, in the field comments.
 */
package tv.velbedor.xzs_android.model;

public class VideoCommentsWrapper {
	public VideoComment[] comments;
}
