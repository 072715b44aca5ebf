/*
 * Three levels of naming. A level1Name groups MinorCategory entries, and each of those groups
 * entries of the nested Major type, which has a primitive int id and is distinct from the
 * top-level Major.
 */
package tv.velbedor.xzs_android.model;

public class MajorCategory {
	public String level1Name;
	public MinorCategory[] level2s;
	
	public static class MinorCategory {
		public String level2Name;
		public Major[] level3s;
		
		public static class Major {
			public int id;
			public String name;
		}
	}
}
