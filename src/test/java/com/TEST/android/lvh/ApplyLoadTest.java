/*
 * Checks ApplyLoad end to end under Robolectric. Each test writes a profile into the Volume+
 * folder, starts ApplyLoad on it and answers its confirmation dialog. It then inspects the
 * per-routing preference files and the latest toast. The helper load does all the setup, so every
 * assertion runs after the dialog click and the main looper have finished. The routing picks the
 * file name: "com.TEST.android.lvh." plus speaker, headset or bluetooth. A test that turns on no
 * audio output therefore expects the speaker file.
 */
package com.TEST.android.lvh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApplyLoadTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private ApplyLoad load(String contents, int button) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Volume+");
		folder.mkdirs();
		// The profile name is fixed at p.txt, which is also the name the toasts repeat.
		Files.write(new File(folder, "p.txt").toPath(), contents.getBytes("UTF-8"));
		Intent intent = new Intent(app, ApplyLoad.class).putExtra("FileName", "p.txt");
		ApplyLoad applyLoad = Robolectric.buildActivity(ApplyLoad.class, intent).setup().get();
		// setup() has already shown ApplyLoad's dialog by this point, so the latest dialog is the
		// one whose button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the work the click posted, such as the toast and finish, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return applyLoad;
	}

	private SharedPreferences prefs(String mode) {
		return app.getSharedPreferences("com.TEST.android.lvh." + mode, Context.MODE_PRIVATE);
	}

	@Test
	public void yesWritesTheBandsToTheActiveRouting() throws Exception {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setBluetoothA2dpOn(true);
		// Five band values, one per line after a leading blank line, the same layout SaveTest
		// expects Save to write.
		ApplyLoad applyLoad = load("\n3\n-1\n0\n7\n12\n", AlertDialog.BUTTON_POSITIVE);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("- bluetooth -"));
		SharedPreferences bluetooth = prefs("bluetooth");
		// 99 is the default, and no band here equals it, so a missing key fails instead of passing
		// as zero.
		assertEquals(3, bluetooth.getInt("BANDONE", 99));
		assertEquals(-1, bluetooth.getInt("BANDTWO", 99));
		assertEquals(0, bluetooth.getInt("BANDTHREE", 99));
		assertEquals(7, bluetooth.getInt("BANDFOUR", 99));
		assertEquals(12, bluetooth.getInt("BANDFIVE", 99));
		// With A2DP on, the speaker file must stay untouched, because the bands go only to the
		// active routing.
		assertTrue(prefs("speaker").getAll().isEmpty());
		assertEquals("p.txt Loaded Successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(applyLoad.isFinishing());
	}

	@Test
	public void noFinishesAndWritesNothing() throws Exception {
		ApplyLoad applyLoad = load("\n3\n-1\n0\n7\n12\n", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(applyLoad.isFinishing());
		assertTrue(prefs("speaker").getAll().isEmpty());
	}

	@Test
	public void shortFileFailsAndWritesNothing() throws Exception {
		// Only three of the five values are given. The empty speaker file shows that not even
		// those three get stored.
		load("\n3\n-1\n0\n", AlertDialog.BUTTON_POSITIVE);
		assertEquals("p.txt Failed to Load! :(", ShadowToast.getTextOfLatestToast());
		assertTrue(prefs("speaker").getAll().isEmpty());
	}
}
