/*
 * Checks rootcheck's two buttons, found by their layout ids. ok starts RootTools and finishes,
 * while cancel finishes without starting anything.
 */
package com.TEST.android.lvh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.TEST.android.lvh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class rootcheckTest {

	@Test
	public void okOpensRootToolsAndFinishes() {
		rootcheck check = Robolectric.buildActivity(rootcheck.class).setup().get();
		check.findViewById(R.id.ok).performClick();
		// RootTools has no body, so only the started class name is checked.
		assertEquals(RootTools.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
		assertTrue(check.isFinishing());
	}

	@Test
	public void cancelOnlyFinishes() {
		rootcheck check = Robolectric.buildActivity(rootcheck.class).setup().get();
		check.findViewById(R.id.cancel).performClick();
		assertNull(shadowOf(check).getNextStartedActivity());
		assertTrue(check.isFinishing());
	}
}
