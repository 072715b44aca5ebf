/*
 * Lists notifications for subscribed topics. The paging state (loading, allLoaded,
 * initialLoadDone, page) sits in package-private fields that the helper classes built with this
 * fragment can reach. refresh loads page 1 through SubscribeNotificationsCallback, and
 * loadNextPage loads later pages through SubscribeNotificationsPageCallback. NotificationAdapter
 * keeps the items in an array that grows by copying. Row taps go to NotificationItemClickListener
 * and topic name taps go to SubscribeTopicClickListener.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.model.SubscribeNotification;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

/**
 * Paged list of notifications for subscribed topics, 10 per page. Every onResume call triggers a
 * refresh.
 */
public class SystemNotificationsFragment extends BaseFragment {

    private View rootView;
    View footerView;
    TextView footerText;

    NotificationAdapter notificationAdapter;
    private ListView listView;

    boolean loading = false;
    boolean allLoaded = false;
    boolean initialLoadDone = false;

    /**
     * Number of the last page requested; refresh sets it back to 1 and loadNextPage raises it
     * before each request.
     */
    int page = 1;

    /**
     * The page number goes up before the request, so the first call asks for page 2.
     * SubscribeNotificationsPageCallback appends the results.
     */
    final void loadNextPage() {
        page++;
        ApiClient.getApi().getSubscribeNotifications(Prefs.getToken(getContext()), page, 10).enqueue
                (new SubscribeNotificationsPageCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstance) {
        rootView = inflater.inflate(R.layout.fragment_system_notifications, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);

        // The empty view is added to the list's parent because setEmptyView only toggles its
        // visibility; the view must already be in the layout to appear.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.list_empty_view, null);
        //noinspection ConstantConditions
        ((TextView) emptyView.findViewById(R.id.detail_text_view)).setText
                ("你关注的专题还没有更新哦");
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);

        // The loading footer is added before setAdapter, since on older platform versions a footer
        // could not be added once an adapter was set.
        footerView = inflater.inflate(R.layout.list_footer_loading, null);
        footerText = (TextView) footerView.findViewById(R.id.loading_text);
        listView.addFooterView(footerView);

        // The adapter's inflater field calls getContext when the adapter is built, so it has to be
        // created while the fragment is attached.
        notificationAdapter = new NotificationAdapter();

        listView.setAdapter(notificationAdapter);

        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        listView.setOnScrollListener(new NotificationsScrollListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because refresh runs on every resume, coming back from a screen opened here, such as
        // VideoActivity, reloads page 1.
        refresh();
    }

    /**
     * Does nothing without a stored token. It starts paging over: page 1 replaces the list.
     */
    public void refresh() {
        if (Prefs.getToken(getContext()) != null) {
            page = 1;
            // allLoaded is cleared along with page, so the reloaded sequence can page forward
            // again.
            allLoaded = false;
            ((BaseActivity) getActivity()).showLoading();
            ApiClient.getApi().getSubscribeNotifications(Prefs.getToken(getContext()), page, 10).enqueue
                    (new SubscribeNotificationsCallback(this));
        }
    }

    class NotificationAdapter extends BaseAdapter {
        final SystemNotificationsFragment fragment = SystemNotificationsFragment.this;
        /**
         * Stays null until the first setNotifications; getCount treats null as an empty list.
         */
        SubscribeNotification[] notifications;
        private LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        public void setNotifications(SubscribeNotification[] notifications) {
            this.notifications = notifications;
            notifyDataSetChanged();
        }

        /**
         * Builds an array of old plus new length and copies both into it. For example, 10 held
         * plus 10 arriving gives 20, with the new items at indexes 10 to 19. setNotifications must
         * have run first, because the current array is read without a null check.
         */
        public void appendNotifications(SubscribeNotification[] notifications) {
            SubscribeNotification[] newNotifications = new SubscribeNotification[this.notifications
                    .length + notifications.length];
            System.arraycopy(this.notifications, 0, newNotifications, 0, this.notifications.length);
            System.arraycopy(notifications, 0, newNotifications, this.notifications.length,
                    notifications.length);
            this.notifications = newNotifications;
            notifyDataSetChanged();
        }

        public SubscribeNotification[] getNotifications() {
            // Returns the live array, not a copy. The click listener and the read callback set
            // isRead on its items directly.
            return notifications;
        }

        @Override
        public int getViewTypeCount() {
            // Every row uses the same layout, so there is one view type, numbered 0.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            return notifications == null ? 0 : notifications.length;
        }

        @Override
        public Object getItem(int position) {
            // Always null; callers index getNotifications() instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; it is not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new row caches its two TextViews in a holder stored as its tag,
            // and a reused row reads them back.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_subscribe_notification, null);
                viewHolder = new ViewHolder();
                viewHolder.topicNameView = (TextView) convertView.findViewById(R.id
                        .topic_name_text_view);
                viewHolder.videoNameView = (TextView) convertView.findViewById
                        (R.id.video_name_text_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.topicNameView.setText(notifications[position].topic.name);
            viewHolder.videoNameView.setText(notifications[position].video.title);
            // Read rows are white and unread rows light blue (opaque ARGB). Both cases set the
            // color, because a recycled row may carry the other one.
            if (notifications[position].isRead) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(0xffe0f7ff);
            }
            // A new listener is set on each bind, so a recycled row's topic name points at its
            // current position.
            viewHolder.topicNameView.setOnClickListener(new SubscribeTopicClickListener(this,
                    position));
            return convertView;
        }

        private class ViewHolder {
            public TextView topicNameView;
            public TextView videoNameView;
        }
    }
}
