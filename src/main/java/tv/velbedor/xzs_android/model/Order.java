/*
 * Order record with an Integer amount plus body, orderId and subject strings.
 */
package tv.velbedor.xzs_android.model;

public class Order {
	public Integer amount;
	public String body;
	public String orderId;
	public String subject;
	
}
