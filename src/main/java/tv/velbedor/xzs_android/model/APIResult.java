/*
 * Response envelope pairing a numeric code and a message with a payload of type T.
 */
package tv.velbedor.xzs_android.model;

public class APIResult<T> {
	public int code;
	public String message;
	public T payload;
}
