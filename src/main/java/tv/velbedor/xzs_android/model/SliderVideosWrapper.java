/*
 * Holds only an array of SliderVideo in one field.
 */
package tv.velbedor.xzs_android.model;

public class SliderVideosWrapper {
	public SliderVideo[] sliderVideos;
}
