/*
 * Integer universityVideoCount, with three prices held as strings rather than numbers.
 */
package tv.velbedor.xzs_android.model;

public class PurchaseInfo {
	public Integer universityVideoCount;
	public String price1;
	public String price2;
	public String price3;
}
