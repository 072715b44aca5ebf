/*
 * Hosts the app's four-tab home screen. onCreate builds the four tab fragments once and wires the
 * four bottom buttons to listeners, and selectTab shows the chosen fragment by hiding the current
 * one and then adding or showing the new one. currentTab holds the index now shown, and is -1
 * until the first selection. When the stored app version differs from the one in code, a
 * first-open flow is started for a result, and onActivityResult sends that result to login or
 * register. onResume fetches the unread notification count when a token exists, and leaving tab 2
 * while the unread count is nonzero marks every notification read.
 */
package tv.velbedor.xzs_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import tv.velbedor.xzs_android.R;
import tv.velbedor.xzs_android.support.api.ApiClient;
import tv.velbedor.xzs_android.support.api.Prefs;
import tv.velbedor.xzs_android.ui.dialog.VipDialog;
import tv.velbedor.xzs_android.ui.fragment.HomeFragment;
import tv.velbedor.xzs_android.ui.fragment.MeFragment;
import tv.velbedor.xzs_android.ui.fragment.NotificationsFragment;
import tv.velbedor.xzs_android.ui.fragment.WishesSearchFragment;

@Router(":a")
public class MainActivity extends BaseActivity
        implements VipDialog.VipListener {

    /**
     * Request code for the first-open flow; onActivityResult checks it before reading that flow's
     * result codes.
     */
    private static int firstOpenRequestCode = 0;

    List<Fragment> fragments;

    /**
     * -1 means no fragment has been added yet, so selectTab must add without hiding anything.
     */
    int currentTab = -1;

    View tabButton1, tabButton2, tabButton3, tabButton4;
    ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4;
    /**
     * Indexed like fragments: position 0 to 3 is the same tab in both lists.
     */
    List<TextView> tabTexts;

    Toolbar toolbar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The search menu is inflated, but returning false keeps the options menu from being
        // displayed.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two page codes act; any other result code from the first-open flow starts
        // nothing.
        if (requestCode == firstOpenRequestCode) {
            if (resultCode == FirstOpenActivity.PAGE_SECOND) {
                // Go to log in
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            }
            if (resultCode == FirstOpenActivity.PAGE_THIRD) {
                // Go to register
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
            }
        }
    }

    @Override
    public void onPayRequested() {
        // Go to pay
        startActivity(new Intent(this, PaymentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UmengUpdateAgent.update(this);

        setContentView(R.layout.activity_main);

        // The new version is saved before the intro starts, so the intro appears once for each
        // version change and not on every launch.
        if (!Prefs.getAppVersion(this).equals("2.2.1")) {
            Prefs.setAppVersion(this, "2.2.1");
            startActivityForResult(new Intent(this, FirstOpenActivity.class), firstOpenRequestCode);
        }

        // The order of adds fixes the tab positions 0 to 3 that selectTab and the four tab
        // listeners use.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new WishesSearchFragment());
        fragments.add(new NotificationsFragment());
        fragments.add(new MeFragment());

        // Tab bar
        tabIcon1 = (ImageView) findViewById(R.id.bottom_image1);
        tabIcon2 = (ImageView) findViewById(R.id.bottom_image2);
        tabIcon3 = (ImageView) findViewById(R.id.bottom_image3);
        tabIcon4 = (ImageView) findViewById(R.id.bottom_image4);
        tabTexts = new ArrayList<>();
        tabTexts.add((TextView) findViewById(R.id.bottom_text1));
        tabTexts.add((TextView) findViewById(R.id.bottom_text2));
        tabTexts.add((TextView) findViewById(R.id.bottom_text3));
        tabTexts.add((TextView) findViewById(R.id.bottom_text4));
        tabIcon1.setImageResource(R.drawable.tab_home_selected);
        tabTexts.get(0).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        tabButton1 = findViewById(R.id.bottom_button1);
        tabButton1.setOnClickListener(new MainTab0ClickListener(this));
        tabButton2 = findViewById(R.id.bottom_button2);
        tabButton2.setOnClickListener(new MainTab1ClickListener(this));
        tabButton3 = findViewById(R.id.bottom_button3);
        tabButton3.setOnClickListener(new MainTab2ClickListener(this));
        tabButton4 = findViewById(R.id.bottom_button4);
        tabButton4.setOnClickListener(new MainTab3ClickListener(this));
        // currentTab is still -1 here, so the home fragment is added without a hide.
        selectTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Update unread mark
        if (Prefs.getToken(this) != null) {
            // Runs on every resume, so the unread count is refreshed after returning from other
            // screens; UnreadCountCallback handles the reply.
            ApiClient.getApi().getUnreadNotificationCount(Prefs.getToken(this))
                    .enqueue(new UnreadCountCallback(this));
        }
    }

    /**
     * super is not called, so no view or fragment state goes into the bundle; after recreation
     * onCreate builds and adds new fragments instead of getting restored ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing here
    }

    /**
     * Switches the visible tab to pos (0 to 3): it updates the highlight, marks notifications read
     * when leaving tab 2, swaps fragments, and records pos last.
     */
    void selectTab(int pos) {
        // The notifications tab needs a login. The early return leaves currentTab, the highlight
        // and the visible fragment as they were.
        if (pos == 2 && Prefs.getToken(this) == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // Change icons & texts when choose new tab
        resetTabColors();
        switch (pos) {
            case 0:
                tabIcon1.setImageResource(R.drawable.tab_home_selected);
                tabTexts.get(0).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                break;
            case 1:
                tabIcon2.setImageResource(R.drawable.tab_database_selected);
                tabTexts.get(1).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                break;
            case 2:
                tabIcon3.setImageResource(R.drawable.tab_notifications_selected);
                tabTexts.get(2).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                break;
            case 3:
                tabIcon4.setImageResource(R.drawable.tab_me_selected);
                tabTexts.get(3).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                break;
        }

        FragmentManager ft = getSupportFragmentManager();

        // currentTab still holds the tab being left, because it is only updated at the end. For
        // example, going from 2 to 0 with 3 unread sends one mark-all-read request.
        if (currentTab == 2 && pos != 2 && Prefs.getUnreadCount() != 0) {
            // Leave "message" tab
            ApiClient.getApi().markAllNotificationsRead(Prefs.getToken(this))
                    .enqueue(new ClearUnreadCallback(this));
        }

        // Each fragment is added on its first visit only; later visits use hide/show, which keeps
        // the fragment and its state alive.
        if (!fragments.get(pos).isAdded()) {
            if (currentTab != -1) {
                ft.beginTransaction().hide(fragments.get(currentTab)).add(R.id.fl_container, fragments.get(pos)).commit();
            } else {
                ft.beginTransaction().add(R.id.fl_container, fragments.get(pos)).commit();
            }
        } else {
            // A fragment is only already added after some tab has been shown, so currentTab is a
            // valid index here.
            ft.beginTransaction().hide(fragments.get(currentTab)).show(fragments.get(pos)).commit();
            // Only returning to an already-added notifications fragment refreshes its two lists
            // here; on the first visit it has just been added instead.
            if (pos == 2) {
                // Refresh both lists
                NotificationsFragment notificationsFragment = (NotificationsFragment) fragments.get(pos);
                notificationsFragment.commentFragment.refresh();
                notificationsFragment.systemFragment.refresh();
            }
        }

        currentTab = pos;
    }

    /**
     * Puts all four icons and labels back to their unselected drawables and color.
     */
    private void resetTabColors() {
        tabIcon1.setImageResource(R.drawable.tab_home);
        tabIcon2.setImageResource(R.drawable.tab_database);
        tabIcon3.setImageResource(R.drawable.tab_notifications);
        tabIcon4.setImageResource(R.drawable.tab_me);

        for (TextView tabText: tabTexts) {
            tabText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTabBarUnselected));
        }
    }
}
