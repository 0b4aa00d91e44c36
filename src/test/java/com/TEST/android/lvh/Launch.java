/*
 * Follows the launch path by resolving the package's launch intent instead of naming a class, so
 * it runs whatever activity the manifest marks as the entry point. It assumes that activity shows
 * a dialog on creation and starts a PreferenceActivity from its positive button. Otherwise the
 * dialog lookup is null or the cast fails.
 */
package com.TEST.android.lvh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in Robolectric as a launcher would: `mvn -q test -Dtest=Launch`. Prints the
 * first screen's dialog, presses its button and prints the titles of the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.TEST.android.lvh");
		Activity first = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Relies on a dialog being shown at creation, which STARTTest shows happens while the
		// first-run flag is unset.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(first).getNextStartedActivity();
		PreferenceActivity screen = (PreferenceActivity) Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		PreferenceScreen preferences = screen.getPreferenceScreen();
		System.out.println("== " + screen.getTitle());
		// Only top-level preferences are printed; children of nested screens are not visited.
		for (int i = 0; i < preferences.getPreferenceCount(); i++) {
			System.out.println(preferences.getPreference(i).getTitle());
		}
	}
}
