/*
 * Runs the app from its launcher entry and prints what the first real screen shows, asserting
 * nothing. It looks up the launcher activity through the package manager, launches it and waits
 * for it to finish. It then launches the activity that one started, waits until its progress bar
 * is no longer shown, lays the content view out and prints every visible non-empty text in the
 * tree.
 */
package com.mad.muftitariqmasood;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mad.muftitariqmasood.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class Start extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Constants.SETTINGS = null;
        // Only the launcher activity of this package matches; get(0) below throws if the manifest
        // declares none.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // The class name is resolved at run time, so the cast is unchecked; that is what the
        // method's SuppressWarnings covers.
        final Activity splash = launch((Class<Activity>) Class.forName(name), launcher);
        waitFor(splash::isFinishing);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // getComponent must be set on the started intent, or this line throws a
        // NullPointerException.
        final Activity screen = launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        waitFor(() -> !shown(screen, R.id.mainactivity_progress_bar));
        View content = screen.findViewById(android.R.id.content);
        layOut(content);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(content);
    }

    /**
     * Walks the tree depth-first, parent before children. A view that is not VISIBLE (GONE or
     * INVISIBLE) stops the walk, so none of its descendants is printed. Buttons print too, since
     * Button extends TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The instanceof test in the loop condition makes a leaf view run zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
