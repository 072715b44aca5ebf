/*
 * Builds the account screen as a list whose rows depend on whether a token is stored. Logged out,
 * there is a login header and five entries; logged in, there is an avatar header, the same five
 * entries and a logout row. MeAdapter rechecks the token on each count, type and view request, and
 * onResume and LogoutDialogListener call notifyDataSetChanged so the list follows login state.
 * Taps go to MeItemClickListener. Payment and image-pick results come back in onActivityResult,
 * which either refetches the user or resolves the image path and requests an upload token.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;

public class MeFragment extends BaseFragment
{
	/**
	 * Package-visible so LogoutDialogListener can refresh the list after clearing the login state.
	 */
	MeAdapter adapter;
	private View rootView;
	private ListView listView;
	/**
	 * These request codes tell results apart in onActivityResult, so they must differ.
	 * MeItemClickListener starts the payment screen with PAYMENT_REQUEST.
	 */
	static int PICK_IMAGE_REQUEST = 1;
	static int PAYMENT_REQUEST = 2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getArguments() != null)
		{
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_me, container, false);
		listView = (ListView)rootView.findViewById(R.id.me_listview);
		adapter = new MeAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MeItemClickListener(this));

		return rootView;
	}

	/**
	 * Opens the share panel with five social platforms, fixed text and title, the share icon image
	 * and a target link. MeItemClickListener calls it for row 5 in both login states.
	 */
	final void share()
	{
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
				{
						SHARE_MEDIA.WEIXIN,
						SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.SINA,
						SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE
				};

		new ShareAction(getActivity())
				.setDisplayList(displaylist)
				.withText("分享链接 ")
				.withTitle("青果视界 - 真实的体验, 真实的青果视界")
				.withMedia(new UMImage(getContext(), R.drawable.share_icon))
				.withTargetUrl("http://share-home.example")
				.open();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// After a successful payment, the user record is fetched again with the stored token, and
		// UserInfoCallback handles the reply.
		if (requestCode == PAYMENT_REQUEST && resultCode == Activity.RESULT_OK)
		{
			((BaseActivity)getActivity()).showSnackbar("会员开通成功", false);

			String token = Prefs.getToken(getContext());
			ApiClient.getApi().getUser(token).enqueue(new UserInfoCallback(this));
		}

		// The data check matters because the picked image's URI arrives inside the result intent.
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null)
		{
			Uri uri = data.getData();
			System.out.println(uri);
			String[] filePath = {MediaStore.Images.Media.DATA};
			String imageUrl = null;
			// Asks the content resolver for the file-path column of the picked image.
			Cursor cursor = getContext().getContentResolver().query(uri, filePath, null, null, null);

			// When the query gives no cursor, the path part of the URI is used as the image
			// location instead.
			if (cursor != null)
			{
				try
				{
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePath[0]);
					imageUrl = cursor.getString(columnIndex);
					cursor.close();
				}
				catch (RuntimeException e)
				{
					// A null, an empty cursor or a missing column in this lookup abandons the
					// upload quietly, before the loading indicator is shown.
					return;
				}
			}
			else
			{
				imageUrl = uri.getPath();
			}

			((BaseActivity)getActivity()).showLoading();
			// The upload starts by requesting an upload token; AvatarTokenCallback receives it
			// together with the local image path.
			ApiClient.getApi().getUptoken().enqueue(new AvatarTokenCallback(this, imageUrl));
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-renders on return because another screen may have changed the stored token, name or
		// avatar that the rows read.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Serves fixed rows and reads the login state from Prefs on every call instead of caching it,
	 * so a notifyDataSetChanged is enough to switch layouts.
	 */
	class MeAdapter extends BaseAdapter
	{
		final MeFragment fragment = MeFragment.this;
		private LayoutInflater inflater;
		/**
		 * There are four view types, matching getViewTypeCount. The list recycles a view only into
		 * a position of the same type, which lets getView cast a recycled view's tag without
		 * checking it. TYPE_FIRST_ITEM is the logged-out header.
		 */
		private static final int TYPE_HEADER = 0;
		private static final int TYPE_FIRST_ITEM = 1;
		private static final int TYPE_ITEM = 2;
		private static final int TYPE_LAST_ITEM = 3;

		public MeAdapter()
		{
			// getContext() needs the fragment to be attached; that holds because the adapter is
			// built in onCreateView.
			inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getItemViewType(int position)
		{
			// Logged in, position 0 is the avatar header (TYPE_HEADER). Logged out, position 0 is
			// the login header (TYPE_FIRST_ITEM). Every other row is TYPE_ITEM.
			return Prefs.getToken(getContext()) == null
					? getLoggedOutViewType(position)
					: getLoggedInViewType(position);
		}

		private int getLoggedInViewType(int position)
		{
			if (position == 0)
			{
				return TYPE_HEADER;
			}
			else if (position == 8)
			{
				return TYPE_LAST_ITEM;
			}
			else
			{
				return TYPE_ITEM;
			}
		}

		private int getLoggedOutViewType(int position)
		{
			if (position == 0)
			{
				return TYPE_FIRST_ITEM;
			}
			else
			{
				return TYPE_ITEM;
			}
		}

		@Override
		public int getViewTypeCount()
		{
			return 4;
		}

		@Override
		public Object getItem(int position)
		{
			// Rows carry no data objects; clicks are handled by position.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getCount()
		{
			// Logged out, there are 6 rows: the header plus five entries at positions 0–5. Logged
			// in, there are 7: the avatar header, five entries and logout at positions 0–6.
			return Prefs.getToken(getContext()) == null ? 6 : 7;
		}

		private View getLoggedOutView(int position, View convertView, ViewGroup parent)
		{
			// holder stays null for position 0, and the switch below has no case for that
			// position.
			ItemViewHolder holder = null;

			if (convertView == null)
			{
				// Position 0 inflates the login header with no holder. Its login button gets
				// LoginClickListener only when the view is first inflated.
				if (position != 0)
				{
					convertView = inflater.inflate(R.layout.list_item_common_type1, null);
					holder = new ItemViewHolder();
					holder.icon = (ImageView)convertView.findViewById(R.id.image_view);
					holder.title = (TextView)convertView.findViewById(R.id.text_view);
					holder.detail = (TextView)convertView.findViewById(R.id.detail_text_view);
					holder.insetSeparator = convertView.findViewById(R.id.inset_separator);
					holder.groupSeparator = convertView.findViewById(R.id.group_separator);
					convertView.setTag(holder);
				}
				else
				{
					convertView = inflater.inflate(R.layout.list_item_me_unloggedin, null);
					convertView.findViewById(R.id.login_button).setOnClickListener(new LoginClickListener(this));
				}
			}
			else
			{
				if (position != 0)
				{
					// Recycled views for non-header positions have the item type, so their tag is
					// an ItemViewHolder.
					holder = (ItemViewHolder)convertView.getTag();
				}
			}

			//noinspection ConstantConditions
			switch (position)
			{
				// Rows 1 and 3 show the inset separator, and rows 2, 4 and 5 show the group
				// separator. Each case sets both separators and resets the detail text, so a
				// recycled row keeps nothing from its previous position.
				case 1:
					holder.showInsetSeparator();
					holder.icon.setImageResource(R.drawable.me_feedback);
					holder.title.setText("吐槽");
					holder.detail.setText("");
					break;

				case 2:
					holder.showGroupSeparator();
					holder.icon.setImageResource(R.drawable.bought);
					holder.title.setText("开通会员");
					holder.detail.setText("");
					break;

				case 3:
					holder.showInsetSeparator();
					holder.icon.setImageResource(R.drawable.me_favorite);
					holder.title.setText("我的收藏");
					holder.detail.setText("");
					break;

				case 4:
					holder.showGroupSeparator();
					holder.icon.setImageResource(R.drawable.my_follow);
					holder.title.setText("我的关注");
					holder.detail.setText("");
					break;

				case 5:
					holder.showGroupSeparator();
					holder.icon.setImageResource(R.drawable.me_share);
					holder.title.setText("分享青果视界");
					holder.detail.setText("");
					break;
			}

			return convertView;
		}

		private View getLoggedInView(int position, View convertView, ViewGroup parent)
		{
			ItemViewHolder holder = null;
			LoggedInViewHolder viewHolder = null;

			if (convertView == null)
			{
				if (position == 7)
				{
					convertView = inflater.inflate(R.layout.list_item_logout, null);
				}
				else if (position != 0)
				{
					convertView = inflater.inflate(R.layout.list_item_common_type1, null);
					holder = new ItemViewHolder();
					holder.icon = (ImageView)convertView.findViewById(R.id.image_view);
					holder.title = (TextView)convertView.findViewById(R.id.text_view);
					holder.detail = (TextView)convertView.findViewById(R.id.detail_text_view);
					holder.insetSeparator = convertView.findViewById(R.id.inset_separator);
					holder.groupSeparator = convertView.findViewById(R.id.group_separator);
					convertView.setTag(holder);
				}
				else
				{
					// Only position 0 uses TYPE_HEADER, so a recycled header always carries this
					// LoggedInViewHolder in its tag.
					convertView = inflater.inflate(R.layout.list_item_me_loggedin, null);
					viewHolder = new LoggedInViewHolder();
					viewHolder.bgAvatar = (ImageView)convertView.findViewById(R.id.bg_avatar_image_view);
					viewHolder.avatar = (ImageView)convertView.findViewById(R.id.avatar_imageview);
					viewHolder.username = (TextView)convertView.findViewById(R.id.username_textview);
					convertView.setTag(viewHolder);
				}
			}
			else
			{
				if (position == 7)
				{
				}
				else if (position != 0)
				{
					holder = (ItemViewHolder)convertView.getTag();
				}
				else
				{
					viewHolder = (LoggedInViewHolder)convertView.getTag();
				}
			}

			//noinspection ConstantConditions
			switch (position)
			{
				case 0:
					// The avatar is loaded twice: blurred with radius 25 as the header background,
					// and sharp in the avatar view; both show the placeholder until loading
					// finishes.
					Picasso
							.with(getContext())
							.load(Prefs.getAvatarUrl(getContext()))
							.placeholder(R.drawable.rabbit_avatar)
							.fit()
							.centerCrop()
							.transform(new BlurTransformation(getContext(), 25))
							.noFade()
							.into(viewHolder.bgAvatar);

					Picasso
							.with(getContext())
							.load(Prefs.getAvatarUrl(getContext()))
							.placeholder(R.drawable.rabbit_avatar)
							.fit()
							.centerCrop()
							.noFade()
							.into(viewHolder.avatar);

					// A new PickImageClickListener is set on the avatar each time the header is
					// bound.
					viewHolder.avatar.setOnClickListener(new PickImageClickListener(this));
					viewHolder.username.setText(Prefs.getUsername(getContext()));
					break;

				case 1:
					holder.showInsetSeparator();
					holder.icon.setImageResource(R.drawable.me_feedback);
					holder.title.setText("吐槽");
					holder.detail.setText("");
					break;

				case 2:
					holder.showGroupSeparator();
					holder.icon.setImageResource(R.drawable.bought);
					holder.title.setText("开通会员");
					holder.detail.setText("");
					break;

				case 3:
					holder.showInsetSeparator();
					holder.icon.setImageResource(R.drawable.me_favorite);
					holder.title.setText("我的收藏");
					holder.detail.setText("");
					break;

				case 4:
					holder.showGroupSeparator();
					holder.icon.setImageResource(R.drawable.my_follow);
					holder.title.setText("我的关注");
					holder.detail.setText("");
					break;

				case 5:
					holder.showGroupSeparator();
					holder.icon.setImageResource(R.drawable.me_share);
					holder.title.setText("分享青果视界");
					holder.detail.setText("");
					break;

				case 6:
					holder.showGroupSeparator();
					// Clears any icon left over from a recycled row, because the logout row has no
					// icon.
					holder.icon.setImageBitmap(null);
					holder.title.setText("退出登录");
					holder.detail.setText("");
					break;
			}

			return convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// getCount, getItemViewType and this method all use the same token check, so one
			// layout pass sees a consistent set of rows.
			return Prefs.getToken(getContext()) == null
					? getLoggedOutView(position, convertView, parent)
					: getLoggedInView(position, convertView, parent);
		}

		/**
		 * Caches a common row's views in its tag so that binding a recycled row skips
		 * findViewById.
		 */
		private class ItemViewHolder
		{
			public ImageView icon;
			public TextView title;
			public TextView detail;
			public View groupSeparator;
			public View insetSeparator;

			public void showGroupSeparator()
			{
				groupSeparator.setVisibility(View.VISIBLE);
				insetSeparator.setVisibility(View.GONE);
			}

			public void showInsetSeparator()
			{
				insetSeparator.setVisibility(View.VISIBLE);
				groupSeparator.setVisibility(View.GONE);
			}
		}

		private class LoggedInViewHolder
		{
			public ImageView bgAvatar;
			public ImageView avatar;
			public TextView username;
		}
	}
}
