/*
 * Tests START's two paths. On first run it wipes the app's data folder except lib, sets the
 * first-run flag in the PREFERENCE file to false and holds Manager back behind a dialog. On later
 * runs it goes straight to Manager. press clicks a button of the latest dialog and drains the main
 * looper. next names the next started intent by class, or by action for implicit intents such as
 * the sound settings one.
 */
package com.TEST.android.lvh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class STARTTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String next(START start) {
		Intent intent = shadowOf(start).getNextStartedActivity();
		// Explicit intents carry a component; the sound settings intent has only an action, so it
		// is reported by that.
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
	}

	@Test
	public void firstRunWipesDataKeepsLibAndWelcomesBeforeManager() throws Exception {
		// The cache folder's parent is taken as the app's data folder, the one that first run
		// clears.
		File data = new File(app.getCacheDir().getParent());
		File stale = new File(data, "stale.txt");
		assertTrue(stale.createNewFile());
		File lib = new File(data, "lib");
		assertTrue(lib.mkdir());

		START start = Robolectric.buildActivity(START.class).setup().get();

		assertFalse(stale.exists());
		assertTrue(lib.isDirectory());
		// With true as the default, a missing flag would fail; first run must have written false.
		assertFalse(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstrun1.9.0.4", true));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Nothing starts until the welcome dialog is answered.
		assertNull(shadowOf(start).getNextStartedActivity());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Manager.class.getName(), next(start));
		assertTrue(start.isFinishing());
	}

	@Test
	public void laterRunOpensManagerAtOnce() {
		// Storing false in advance skips the first-run branch entirely.
		app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstrun1.9.0.4", false).commit();

		START start = Robolectric.buildActivity(START.class).setup().get();

		// No dialog at all on a later run.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Manager.class.getName(), next(start));
		assertTrue(start.isFinishing());
	}

	@Test
	public void settingsDialogOpensManagerAndSoundSettings() {
		START start = Robolectric.buildActivity(START.class).setup().get();
		// Called directly to show the notice. Being the latest dialog, its buttons are the ones
		// press clicks, not the first-run dialog's.
		start.ShowIcsNotice();
		press(AlertDialog.BUTTON_POSITIVE);
		// The latest start comes out first.
		assertEquals("android.settings.SOUND_SETTINGS", next(start));
		assertEquals(Manager.class.getName(), next(start));
		assertTrue(start.isFinishing());
	}

	@Test
	public void settingsDialogNoThanksOpensOnlyManager() {
		START start = Robolectric.buildActivity(START.class).setup().get();
		start.ShowIcsNotice();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Manager.class.getName(), next(start));
		// The negative button starts nothing beyond Manager.
		assertNull(shadowOf(start).getNextStartedActivity());
		assertTrue(start.isFinishing());
	}
}
