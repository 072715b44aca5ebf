/*
 * Topic record whose counters and userFollowed flag use boxed types, so each stays null unless
 * set. It nests its own Video array.
 */
package tv.velbedor.xzs_android.model;

public class Topic {
	public Integer id;
	public String name;
	public String mobileImgUrl;
	public String pcImgUrl;
	public Integer videoCount;
	public Integer playCount;
	public Integer followCount;
	public String desc;
	public String shortDesc;
	public Boolean userFollowed;

	public Video[] videos;
}
