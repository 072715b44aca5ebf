/*
 * Logs the user out when the confirm button of the logout dialog is pressed. It clears the stored
 * token, avatar URL, username and unlocked flag, unbinds the account from the cloud push service,
 * redraws the Me list and hides the badge view.
 */
package tv.velbedor.xzs_android.ui.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.Prefs;

class LogoutDialogListener implements DialogInterface.OnClickListener
{
	final MeItemClickListener itemListener;

	LogoutDialogListener(MeItemClickListener itemListener)
	{
		this.itemListener = itemListener;
	}

	/**
	 * The adapter picks logged-in or logged-out rows by whether the stored token is null, so the
	 * token must be cleared before the list is refreshed below.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Clear user local information
		Prefs.setToken(this.itemListener.fragment.getContext(), null);
		Prefs.setAvatarUrl(this.itemListener.fragment.getContext(), null);
		Prefs.setUsername(this.itemListener.fragment.getContext(), null);
		Prefs.setUserUnlockedAll(this.itemListener.fragment.getContext(), false);

		// Unbind user from cloud push
		CloudPushService cloudPushService = AlibabaSDK.getService(CloudPushService.class);
		cloudPushService.unbindAccount();

		// Refresh UI
		this.itemListener.fragment.adapter.notifyDataSetChanged();

		// Hide the badge
		TextView textView = (TextView)this.itemListener.fragment.getActivity().findViewById(R.id.badge);
		// The badge is looked up among the hosting activity's views, not the fragment's own.
		// INVISIBLE keeps its layout space.
		textView.setVisibility(View.INVISIBLE);
	}
}
