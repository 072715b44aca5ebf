/*
 * Public-field holder pairing a nullable Integer id with a name.
 */
package tv.velbedor.xzs_android.model;

public class College {
	public Integer id;
	public String name;
}
