/*
 * Shows the signed-in user's comment-reply notifications as a paged list. refresh loads page 1 of
 * 10 items through CommentNotificationsCallback, which replaces the adapter's array, and loadMore
 * fetches the next page through CommentNotificationsPageCallback, which appends to it. The flags,
 * page counter, adapter and footer are package fields that those callbacks, the click listener and
 * the scroll listener read and change through their fragment reference. A click opens the video
 * and may mark the item read, and that success path calls refresh again.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.CommentNotification;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

public class CommentNotificationFragment extends BaseFragment {

  CommentNotificationAdapter adapter;

  /**
   * Cleared by the later-page callback after each reply, success or not.
   */
  boolean loading = false;
  /**
   * Set when a reply shows there is nothing more to fetch; refresh clears it before asking for
   * page 1.
   */
  boolean allLoaded = false;
  boolean initialLoadDone = false;

  private View rootView;
  private ListView listView;
  /**
   * This is the page number of the last request; a failed one is stepped back. It starts at 1,
   * loadMore advances it and refresh sets it back to 1.
   */
  int page = 1;
  /**
   * Footer row with a loading text. The first-page callback hides it on a short page, and the
   * later-page callback changes its text when paging ends.
   */
  View footerView;
  TextView footerText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_comment_notifications, container, false);

    listView = (ListView) rootView.findViewById(R.id.list_view);

    // add empty view
    final View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, null);
    ((TextView) emptyView.findViewById(R.id.detail_text_view)).setText("还没有人回复你的评论哦");
    ((ViewGroup) listView.getParent()).addView(emptyView);
    // The empty view is added to the list's parent so it is part of the layout; the ListView shows
    // it only while the adapter count is 0.
    listView.setEmptyView(emptyView);

    // add list footer
    footerView = inflater.inflate(R.layout.list_footer_loading, null);
    footerText = (TextView) footerView.findViewById(R.id.loading_text);
    // The footer goes in before setAdapter, as older ListView versions require.
    listView.addFooterView(footerView);

    // add adapter
    adapter = new CommentNotificationAdapter();
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new CommentItemClickListener(this));

    listView.setOnScrollListener(new CommentListScrollListener(this));

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from another screen starts again at page 1.
    refresh();
  }

  public void refresh() {
    // Without a token nothing is requested and the list keeps what it had.
    if (Prefs.getToken(getContext()) != null) {
      page = 1;
      allLoaded = false;
      ((BaseActivity) getActivity()).showLoading();
      ApiClient.getApi()
        .getCommentNotifications(Prefs.getToken(getContext()), page, 10)
        .enqueue(new CommentNotificationsCallback(this));
    }
  }


  /**
   * Advances the page before asking, so after refresh this requests page 2; it uses the same size
   * of 10 that the callbacks' end checks rely on.
   */
  final void loadMore() {
    page++;

    ApiClient.getApi()
        .getCommentNotifications(Prefs.getToken(getContext()), page, 10)
        .enqueue(new CommentNotificationsPageCallback(this));
  }


  class CommentNotificationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private CommentNotification[] notifications;

    public CommentNotificationAdapter() {
      inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the whole array and redraws; a null array gives a count of 0.
     */
    public void setNotifications(CommentNotification[] notifications) {
      this.notifications = notifications;
      notifyDataSetChanged();
    }

    /**
     * Expects an array already set, since it reads its length: with 10 shown and 10 new it builds
     * 20 entries, the new ones at indexes 10 to 19.
     */
    public void appendNotifications(CommentNotification[] notifications) {
      CommentNotification[] newNotifications = new CommentNotification[this.notifications.length + notifications.length];
      System.arraycopy(this.notifications, 0, newNotifications, 0, this.notifications.length);
      System.arraycopy(notifications, 0, newNotifications, this.notifications.length, notifications.length);
      this.notifications = newNotifications;
      notifyDataSetChanged();
    }

    public CommentNotification[] getNotifications() {
      return this.notifications;
    }

    @Override
    public int getViewTypeCount() {
      return 1;
    }

    @Override
    public int getItemViewType(int position) {
      return 0;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public Object getItem(int position) {
      // Always null; the listeners read items by position through getNotifications, and getItemId
      // is just the position.
      return null;
    }

    @Override
    public int getCount() {
      return this.notifications == null ? 0 : notifications.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      // Rows are inflated once and then reused, and the holder kept in the tag saves the
      // findViewById lookups on reuse.
      if (convertView == null)  {
        convertView = inflater.inflate(R.layout.list_item_comment_notification, null);
        holder = new ViewHolder();
        holder.usernameText = (TextView) convertView.findViewById(R.id.username_text_view);
        holder.videoNameText = (TextView) convertView.findViewById(R.id.video_name_text_view);
        holder.contentText = (TextView) convertView.findViewById(R.id.content_text_view);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar_image_view);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.usernameText.setText(notifications[position].fromUser.username);
      holder.videoNameText.setText(notifications[position].video.title);
      holder.contentText.setText(notifications[position].content);
      // Every field is set on each call, including the background and the name color, because a
      // reused row still holds the previous item's values; read items get white and unread ones a
      // fixed tint.
      if (notifications[position].isRead) convertView.setBackgroundColor(Color.WHITE);
      else convertView.setBackgroundColor(0xffe0f7ff);
      Picasso.with(getContext())
          .load(notifications[position].fromUser.avatarUrl)
          .placeholder(R.drawable.loading_bg)
          .fit()
          .centerCrop()
          .into(holder.avatarView);

      // Users with unlockedAllVideos get a red name, others a fixed default color.
      if (notifications[position].fromUser.unlockedAllVideos) holder.usernameText.setTextColor(Color.RED);
      else holder.usernameText.setTextColor(0xa1021b24);

      return convertView;
    }

    private class ViewHolder {
      public ImageView avatarView;
      public TextView usernameText;
      public TextView videoNameText;
      public TextView contentText;
    }

  }

}
