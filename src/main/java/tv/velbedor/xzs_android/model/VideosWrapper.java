/*
 * Holds only an array of Video, in the field videos.
 */
package tv.velbedor.xzs_android.model;

public class VideosWrapper {
	public Video[] videos;
}
