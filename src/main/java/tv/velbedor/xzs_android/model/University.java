/*
 * University record whose boxed numeric fields stay null unless set. admitProbability is a string,
 * and tags is a string array.
 */
package tv.velbedor.xzs_android.model;

public class University {
	public Integer id;
	public String iconUrl;
	public String coverUrl;
	public String name;
	public Integer topicId;
	public String introduction;
	public String address;
	public Integer score;
	public RecentScores[] recentScores;
	public Integer predictScore;
	public String admitProbability;
	public String category;
	public String[] tags;
	public String affiliatedTo;
	public LowestMajor lowestMajor;
	public Integer videoId;
	public Integer rank;
	public String phone;

	/**
	 * Score for one year, with the year kept as a String and the score as an Integer.
	 */
	public static class RecentScores {
		public String year;
		public Integer score;
	}

	/**
	 * Name, year string and Integer score held in the lowestMajor field.
	 */
	public static class LowestMajor {
		public String name;
		public String year;
		public Integer score;
	}
}
