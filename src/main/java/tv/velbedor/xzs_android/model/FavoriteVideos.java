/*
 * Holds only a Video array, in the field favoriteVideos.
 */
package tv.velbedor.xzs_android.model;

public class FavoriteVideos {
	public Video[] favoriteVideos;
}
