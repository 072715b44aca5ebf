/*
 * Named major whose Scores object keeps score strings and Integer years in two separate arrays.
 */
package tv.velbedor.xzs_android.model;

public class UniversityMajor {
	public String name;
	public Scores scores;
	public static class Scores {
		public String[] score;
		public Integer[] year;
	}
}
