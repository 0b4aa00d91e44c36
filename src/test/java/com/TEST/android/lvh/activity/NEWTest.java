/*
 * Checks that NEW's dialog cannot be cancelled and that the activity stays open until the dialog's
 * positive button is pressed.
 */
package com.TEST.android.lvh.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NEWTest {

	@Test
	public void dialogCannotBeCancelledAndItsButtonFinishes() {
		NEW news = Robolectric.buildActivity(NEW.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(news.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work the click posted before checking that the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(news.isFinishing());
	}
}
