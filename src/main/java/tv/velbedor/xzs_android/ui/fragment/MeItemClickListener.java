/*
 * Routes taps on the Me list by position, using the same token check as the adapter so that
 * positions match the rows shown. Logged out, rows 1 and 5 open feedback and sharing, and rows 2
 * to 4 open login. Logged in, the rows open feedback, payment (unless the account is already
 * unlocked), favorites, followed topics, sharing, or a logout confirmation whose confirm button
 * runs LogoutDialogListener.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.activity.BaseActivity;
import tv.velbedor.xzs_android.ui.activity.FavoriteVideosActivity;
import tv.velbedor.xzs_android.ui.activity.FeedbackActivity;
import tv.velbedor.xzs_android.ui.activity.FollowedTopicsActivity;
import tv.velbedor.xzs_android.ui.activity.LoginActivity;
import tv.velbedor.xzs_android.ui.activity.PaymentActivity;

class MeItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * LogoutDialogListener reaches the context, adapter and activity through this field.
	 */
	final MeFragment fragment;

	MeItemClickListener(MeFragment f)
	{
		this.fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (Prefs.getToken(fragment.getContext()) == null)
		{
			// Position 0, the header, falls through to default and does nothing here.
			switch (position)
			{
				case 1:
					Intent feedbackIntent = new Intent(fragment.getContext(), FeedbackActivity.class);
					fragment.startActivity(feedbackIntent);
					break;

				case 2:
					fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
					break;

				case 3:
					fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
					break;

				case 4:
					fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
					break;

				case 5:
					fragment.share();
					break;

				default:
					break;
			}
		}
		else
		{
			switch (position)
			{
				case 1:
					Intent feedbackIntent = new Intent(fragment.getContext(), FeedbackActivity.class);
					fragment.startActivity(feedbackIntent);
					break;

				case 2:
					// An already unlocked user gets a message instead of a second purchase.
					if (Prefs.isUserUnlockedAll(fragment.getContext()))
					{
						((BaseActivity)fragment.getActivity()).showSnackbar("你已经开通过会员,不要重复开通哦~", false);
					}
					else
					{
						Intent paymentActivityIntent = new Intent(fragment.getContext(), PaymentActivity.class);
						// Started for a result so that MeFragment.onActivityResult can refetch the
						// user when PAYMENT_REQUEST returns RESULT_OK.
						fragment.startActivityForResult(paymentActivityIntent, MeFragment.PAYMENT_REQUEST);
					}
					break;

				case 3:
					Intent favIntent = new Intent(fragment.getContext(), FavoriteVideosActivity.class);
					fragment.startActivity(favIntent);
					break;

				case 4:
					Intent followedTopicsIntent = new Intent(fragment.getContext(), FollowedTopicsActivity.class);
					fragment.startActivity(followedTopicsIntent);
					break;

				case 5:
					fragment.share();
					break;

				case 6:
					// The negative button has a null listener, so it only dismisses the dialog;
					// only confirm logs out.
					new AlertDialog.Builder(fragment.getActivity(), R.style.AppCompatAlertDialogStyle)
							.setTitle("确认登出您的青果视界账户吗")
							.setNegativeButton("取消", null)
							.setPositiveButton("确认", new LogoutDialogListener(this))
							.create()
							.show();
					break;

				default:
					break;
			}
		}
	}
}
