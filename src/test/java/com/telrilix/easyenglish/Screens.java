package com.telrilix.easyenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Opens screens as the app does, and reads and taps what they show. */
final class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static HomePage startHome() {
        return open(HomePage.class, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the list has rows, for lists filled from a worker thread. */
    static void idleUntilFilled(ListView list) throws InterruptedException {
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().isEmpty()); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    static View tab(HomePage home, int index) {
        ViewPager pager = home.findViewById(R.id.pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static ListView lessons(HomePage home, int tab) {
        return tab(home, tab).findViewById(R.id.gridView1);
    }

    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return rows;
    }

    /** Taps the row with this title and answers the screen that the tap started. */
    static Intent tap(ListView list, String title) {
        int position = rows(list).indexOf(title);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return nextScreen();
    }

    static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String folderOf(Intent intent) {
        return intent.getStringExtra("folder_name");
    }

    /** The text views that show on the screen, in the order drawn. */
    static List<TextView> shownTexts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            texts.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static TextView shownText(Activity activity, String part) {
        for (TextView text : shownTexts(activity.getWindow().getDecorView())) {
            if (text.getText().toString().contains(part)) {
                return text;
            }
        }
        return null;
    }

    /** Whether the ad stand-in was asked for this, as it logs. */
    static boolean adAsked(String what) {
        return ShadowLog.getLogsForTag("AppBrain").stream().anyMatch(item -> item.msg.equals(what));
    }
}
