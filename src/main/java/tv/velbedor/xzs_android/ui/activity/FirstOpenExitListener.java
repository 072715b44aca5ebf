/*
 * Ends the guide screen when clicked: the activity reached through the GuidePagerAdapter gets
 * result code FirstOpenActivity.PAGE_FIRST and is then finished.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.view.View;

class FirstOpenExitListener implements View.OnClickListener{

    final FirstOpenActivity.GuidePagerAdapter listener;
    final FirstOpenActivity activity;
    FirstOpenExitListener(FirstOpenActivity.GuidePagerAdapter listener, FirstOpenActivity activity){
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        listener.activity.setResult( FirstOpenActivity.PAGE_FIRST);
        listener.activity.finish();
    }
}
