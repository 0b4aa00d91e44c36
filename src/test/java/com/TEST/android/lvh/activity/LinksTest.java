/*
 * Drives GO, CREDITS and DISCLAIMER, each of which starts a view intent for its page on creation
 * and then finishes. Both tests loop over PAGES, which pairs each class with the page id its link
 * must end in.
 */
package com.TEST.android.lvh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GO, CREDITS and DISCLAIMER each open their own page. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
	private static final Object[][] PAGES = { { GO.class, "16" }, { CREDITS.class, "375" }, { DISCLAIMER.class, "33" } };

	@Test
	public void eachOpensItsPageAndFinishes() {
		for (Object[] page : PAGES) {
			Activity link = Robolectric.buildActivity(((Class<?>) page[0]).asSubclass(Activity.class)).setup().get();
			Intent view = shadowOf(link).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// The id is compared as text at the end of the intent's data string.
			assertEquals("http://volumetool.example/?page_id=" + page[1], view.getDataString());
			assertTrue(link.isFinishing());
		}
	}

	@Test
	public void eachStaysOpenWhenNothingViewsTheLink() {
		// Makes Robolectric refuse intents that no activity resolves, so the start fails. Each
		// link must then report no started activity and stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Object[] page : PAGES) {
			Activity link = Robolectric.buildActivity(((Class<?>) page[0]).asSubclass(Activity.class)).setup().get();
			assertNull(shadowOf(link).getNextStartedActivity());
			assertFalse(link.isFinishing());
		}
	}
}
