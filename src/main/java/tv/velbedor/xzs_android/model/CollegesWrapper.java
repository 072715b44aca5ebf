/*
 * Holds only an array of College objects in one field.
 */
package tv.velbedor.xzs_android.model;

public class CollegesWrapper {
	public College[] colleges;
}
