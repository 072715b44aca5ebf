/*
 * Sends an upvote for one comment when its button is tapped. It keeps the adapter, the comment and
 * the row holder for CommentUpvoteCallback, which copies the server's vote state into both.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

import tv.velbedor.xzs_android.model.VideoComment;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;

class CommentUpvoteClickListener implements View.OnClickListener {
    final VideoActivity.VideoDetailAdapter adapter;
    final VideoComment comment;
    final VideoActivity.VideoDetailAdapter.CommentViewHolder holder;

    CommentUpvoteClickListener(VideoActivity.VideoDetailAdapter adapter, VideoComment comment, VideoActivity.VideoDetailAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Views update only when the reply arrives; the token, the adapter's video id and the
        // comment id identify the vote.
        ApiClient.getApi()
                .upvoteVideoComment(Prefs.getToken(adapter.context), adapter.video.id, comment.id)
                .enqueue(new CommentUpvoteCallback(this));
    }
}
