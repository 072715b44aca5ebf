/*
 * Pairs an array of SliderVideo entries with an array of Topic.
 */
package tv.velbedor.xzs_android.model;

public class HomeRecommends {
	public SliderVideo[] sliderVideos;
	public Topic[] topics;
}
