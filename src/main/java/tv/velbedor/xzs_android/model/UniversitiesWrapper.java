/*
 * Holds only an array of University in one field.
 */
package tv.velbedor.xzs_android.model;

public class UniversitiesWrapper {
	public University[] universities;
}
