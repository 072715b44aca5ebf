/*
 * User record holding a token string alongside profile strings; its id and unlock flag are boxed
 * and can be null.
 */
package tv.velbedor.xzs_android.model;

public class User {
	public String token;
	public Integer id;
	public Boolean unlockedAllVideos;
	public String phone;
	public String username;
	public String avatarUrl;
	public String province;
	public String subject;
}
