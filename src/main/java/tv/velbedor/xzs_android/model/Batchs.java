/*
 * Two arrays of Batch, each entry holding a year string and int lines.
 */
package tv.velbedor.xzs_android.model;

public class Batchs {
	public Batch[] artsBatch;
	public Batch[] scienceBatch;
	
	public static class Batch {
		public String year;
		public int[] lines;
	}
}
