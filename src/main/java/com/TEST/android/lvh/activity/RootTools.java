package com.TEST.android.lvh.activity;

import android.app.Activity;

/**
 * The root tools menu that rootcheck opens. The manifest gives its title; the app names no items
 * for it.
 */
public class RootTools extends Activity {
}
