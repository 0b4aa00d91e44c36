/*
 * Tests Save under Robolectric against the speaker preference file, the one in use because no test
 * turns on a headset or Bluetooth. storeBands gives every test five known bands. tick sets the
 * custom equalizer box, which Save requires before it offers its name dialog. nameAndOk types a
 * name and confirms. The test must mark external storage as mounted for Save to write anything.
 */
package com.TEST.android.lvh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * The profile folder that Manager lists and ApplyLoad reads.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Volume+");
	/**
	 * Typing rock is expected to produce rock.txt, so Save adds the extension itself.
	 */
	private final File saved = new File(folder, "rock.txt");

	@Before
	public void storeBands() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.TEST.android.lvh.speaker", Context.MODE_PRIVATE).edit()
				.putInt("BANDONE", 3).putInt("BANDTWO", -1).putInt("BANDTHREE", 0).putInt("BANDFOUR", 7).putInt("BANDFIVE", 12)
				.commit();
	}

	private static void tick() {
		// Sets the same key the Manager checkbox stores, for the speaker routing only.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.TEST.android.lvh.speaker", Context.MODE_PRIVATE).edit()
				.putBoolean("dsp.eq.enable", true).commit();
	}

	private static Save nameAndOk() {
		Save save = Robolectric.buildActivity(Save.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("rock");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return save;
	}

	@Test
	public void writesTheBandsIntoItsFolderAndFinishes() throws Exception {
		tick();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Save save = nameAndOk();
		// A leading newline, then the five bands in order, one per line; ApplyLoadTest feeds this
		// same layout back in.
		assertEquals("\n3\n-1\n0\n7\n12\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		assertTrue(save.isFinishing());
	}

	@Test
	public void refusesWithoutTheCustomEqBox() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Save save = Robolectric.buildActivity(Save.class).setup().get();
		assertEquals("哎呀, 你需要点击 '自定义均衡器' 复选框加载保存的设置!)", ShadowToast.getTextOfLatestToast());
		assertTrue(save.isFinishing());
		// Save refuses at creation, before any folder is made.
		assertFalse(folder.exists());
	}

	@Test
	public void writesNothingWithoutStorage() {
		tick();
		Save save = nameAndOk();
		assertEquals("Error, SDCard is not present. Please insert an SDcard and try again.", ShadowToast.getTextOfLatestToast());
		assertFalse(saved.exists());
		// After the storage error the activity stays open instead of finishing.
		assertFalse(save.isFinishing());
	}
}
