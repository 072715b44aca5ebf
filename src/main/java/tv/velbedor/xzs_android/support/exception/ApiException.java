/*
 * Checked exception that carries only a message and no cause.
 */
package tv.velbedor.xzs_android.support.exception;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public ApiException(String message){
        super(message);
    }
}
