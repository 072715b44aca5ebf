/*
 * Declares an empty package-private class with no fields or methods.
 */
package tv.velbedor.xzs_android.ui.fragment;

class UniversityPlaceholder {
}
