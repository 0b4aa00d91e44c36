package com.TEST.android.lvh.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.TEST.android.lvh.ApplyLoad;
import com.TEST.android.lvh.R;

import java.io.File;

/**
 * The main screen: the active routing's preferences, and an entry for each other part of the app.
 */
public class Manager extends PreferenceActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same order as ApplyLoad and Save, so the box shown is the one they read.
		AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		String mode = "speaker";
		if (mAudioManager.isBluetoothA2dpOn()) {
			mode = "bluetooth";
		} else if (mAudioManager.isWiredHeadsetOn()) {
			mode = "headset";
		}
		getPreferenceManager().setSharedPreferencesName("com.TEST.android.lvh." + mode);
		addPreferencesFromResource(R.xml.manager);

		// Picking a profile hands its name to ApplyLoad; the pick itself is not stored.
		findPreference("load").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				Intent intent = new Intent(Manager.this, ApplyLoad.class);
				intent.putExtra("FileName", (String) newValue);
				startActivity(intent);
				return false;
			}
		});
	}

	/** Lists the profiles again on each return, so one saved meanwhile shows. */
	@Override
	protected void onResume() {
		super.onResume();
		// The folder where Save writes and ApplyLoad reads; a missing one lists nothing.
		String[] names = new File(Environment.getExternalStorageDirectory() + "/Volume+").list();
		if (names == null) {
			names = new String[0];
		}
		ListPreference load = (ListPreference) findPreference("load");
		load.setEntries(names);
		load.setEntryValues(names);
	}
}
