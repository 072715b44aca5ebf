/*
 * Refers to a video by videoId, with separate mobile and pc image URLs.
 */
package tv.velbedor.xzs_android.model;

public class SliderVideo {
	public Integer videoId;
	public String mobileImgUrl;
	public String pcImgUrl;
}
