/*
 * Holds the backend base address and the charge endpoint, built by appending its path to it.
 */
package tv.velbedor.xzs_android.support.constants;

public class ApiUrls {
    public static final String BASE_URL = "https://api.app-backend.example/v2/";

    public static final String PURCHASE_CHARGE_URL = BASE_URL+ "purchase/charge";
}
