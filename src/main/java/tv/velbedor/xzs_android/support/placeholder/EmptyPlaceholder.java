package tv.velbedor.xzs_android.support.placeholder;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class EmptyPlaceholder {}
