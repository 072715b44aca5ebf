/*
 * Comment with an author User, an Integer createdAt, vote counts, and userUpvoted and
 * userDownvoted flags.
 */
package tv.velbedor.xzs_android.model;

public class VideoComment {
	public Integer id;
	public String content;
	public User commentator;
	public Integer createdAt;
	public Integer upvote;
	public Integer downvote;
	public Boolean userUpvoted;
	public Boolean userDownvoted;
}
