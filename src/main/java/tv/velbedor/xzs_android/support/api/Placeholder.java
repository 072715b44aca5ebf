/*
 * Declares an empty public class with no members or behaviour.
 */
package tv.velbedor.xzs_android.support.api;

public class Placeholder {
}
