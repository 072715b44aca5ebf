/*
 * Named entity with a nullable Integer id and an array of University.
 */
package tv.velbedor.xzs_android.model;

public class Major {
	public Integer id;
	public String name;
	public University[] universities;
}
