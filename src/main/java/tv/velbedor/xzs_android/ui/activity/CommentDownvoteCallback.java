/*
 * Receives the server's answer to a comment downvote and brings the comment model and its row's
 * views in line with it. A success copies all four vote fields from the payload and then redraws
 * the icons and counts from the model, so the server's tally replaces whatever the row showed. A
 * network failure hides the loading indicator and shows the network-error snackbar.
 */
package tv.velbedor.xzs_android.ui.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.APIResult;
import tv.velbedor.xzs_android.model.VideoCommentVote;

class CommentDownvoteCallback implements Callback<APIResult<VideoCommentVote>> {
    final CommentDownvoteClickListener parent;

    CommentDownvoteCallback(CommentDownvoteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<APIResult<VideoCommentVote>> call, Response<APIResult<VideoCommentVote>> response) {
        // A null body or a nonzero code leaves the model and views untouched and shows no message.
        if (response.body() != null && response.body().code == 0) {
            parent.comment.userUpvoted = response.body().payload.userUpvoted;
            parent.comment.userDownvoted = response.body().payload.userDownvoted;
            parent.comment.upvote = response.body().payload.upvote;
            parent.comment.downvote = response.body().payload.downvote;
            // Each icon reflects the user's own vote: userUpvoted false with userDownvoted true
            // gives a plain upvote icon and a selected downvote icon.
            parent.holder.upvoteImageView.setImageResource(parent.comment.userUpvoted ? R.drawable.upvote_selected : R.drawable.upvote);
            parent.holder.downvoteImageView.setImageResource(parent.comment.userDownvoted ? R.drawable.downvote_selected : R.drawable.downvote);
            parent.holder.upvoteCountTextView.setText(Integer.toString(parent.comment.upvote));
            parent.holder.downvoteCountTextView.setText(Integer.toString(parent.comment.downvote));
        }
    }

    @Override
    public void onFailure(Call<APIResult<VideoCommentVote>> call, Throwable t) {
        parent.adapter.activity.hideLoading();
        parent.adapter.activity.showSnackbar(parent.adapter.activity.getString(R.string.network_error), false);
    }
}
