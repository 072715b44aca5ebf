/*
 * Holds a single uptoken string and nothing else.
 */
package tv.velbedor.xzs_android.model;

public class Uptoken {
	public String uptoken;
}
