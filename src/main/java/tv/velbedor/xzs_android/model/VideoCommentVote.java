/*
 * Vote counts and flags: the same four fields that VideoComment carries.
 */
package tv.velbedor.xzs_android.model;

public class VideoCommentVote {
	public Integer upvote;
	public Integer downvote;
	public Boolean userUpvoted;
	public Boolean userDownvoted;
}
