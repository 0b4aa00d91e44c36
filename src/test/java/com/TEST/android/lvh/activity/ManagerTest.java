/*
 * Exercises Manager's preference screen in three ways. It checks which routing file the custom
 * equalizer box writes to and which activity each entry starts. It also checks how the Load list
 * is filled from the Volume+ folder and handed to ApplyLoad. open builds the activity and drains
 * the main looper. pick clicks a preference's row by treating its order as its list position.
 */
package com.TEST.android.lvh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;

import com.TEST.android.lvh.ApplyLoad;
import com.TEST.android.lvh.Save;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private static Manager open() {
		Manager manager = Robolectric.buildActivity(Manager.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return manager;
	}

	private static void pick(Manager manager, String key) {
		// Relies on a flat screen inflated from XML, where the order matches the row: the fourth
		// preference has order 3 and sits at position 3.
		int position = manager.findPreference(key).getOrder();
		manager.getListView().performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customEqBoxIsStoredForTheActiveRouting() {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		Manager manager = open();
		// No profile folder yet: Load lists nothing.
		assertEquals(0, ((ListPreference) manager.findPreference("load")).getEntries().length);
		// Clicking the checkbox row toggles it from unset to checked.
		pick(manager, "dsp.eq.enable");
		assertTrue(app.getSharedPreferences("com.TEST.android.lvh.headset", Context.MODE_PRIVATE).getBoolean("dsp.eq.enable", false));
		// The speaker file stays unset, showing that the write went only to the routing chosen in
		// onCreate.
		assertFalse(app.getSharedPreferences("com.TEST.android.lvh.speaker", Context.MODE_PRIVATE).getBoolean("dsp.eq.enable", false));
	}

	@Test
	public void eachEntryStartsItsActivity() {
		Manager manager = open();
		List<String> started = new ArrayList<>();
		for (int i = 0; i < manager.getPreferenceScreen().getPreferenceCount(); i++) {
			// Only rows that carry an intent are clicked, in screen order. Each click adds one
			// started activity, so the list follows that order.
			if (manager.getPreferenceScreen().getPreference(i).getIntent() != null) {
				manager.getListView().performItemClick(null, i, i);
				started.add(shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
			}
		}
		// The expected list fixes both which entries exist and their order on screen.
		assertEquals(Arrays.asList(Save.class.getName(), rootcheck.class.getName(), NEW.class.getName(),
				GO.class.getName(), CREDITS.class.getName(), DISCLAIMER.class.getName()), started);
	}

	@Test
	public void loadListsProfilesAndHandsThePickToApplyLoad() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Volume+");
		// mkdirs must return true, so the folder cannot already exist at this point.
		assertTrue(folder.mkdirs());
		assertTrue(new File(folder, "rock.txt").createNewFile());
		assertTrue(new File(folder, "jazz.txt").createNewFile());
		Manager manager = open();
		List<CharSequence> shown = Arrays.asList(((ListPreference) manager.findPreference("load")).getEntries());
		// File.list gives no fixed order, so the names are checked as a set.
		assertEquals(2, shown.size());
		assertTrue(shown.containsAll(Arrays.asList("jazz.txt", "rock.txt")));

		pick(manager, "load");
		// The dialog's rows follow the entries array, so the index of rock.txt in it is the row to
		// tap.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, shown.indexOf("rock.txt"), 0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(manager).getNextStartedActivity();
		assertEquals(ApplyLoad.class.getName(), intent.getComponent().getClassName());
		// ApplyLoad receives the exact file name, extension included.
		assertEquals("rock.txt", intent.getStringExtra("FileName"));
	}
}
