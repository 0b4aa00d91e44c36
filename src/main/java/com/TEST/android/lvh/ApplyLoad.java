/*
 * Loads an equalizer profile of five integer band values from a text file in the Volume+ folder on
 * external storage and writes them into the preference file for the current audio routing.
 * onCreate picks the routing, which is bluetooth A2DP, then wired headset, otherwise speaker, and
 * asks the user to confirm. On Yes, it reads the file named by the "FileName" intent extra into
 * the static BAND fields. ApplyValues then parses those values, stores them and finishes the
 * activity.
 */
package com.TEST.android.lvh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ApplyLoad extends PreferenceActivity {
	static SharedPreferences preferences1;
	static int Routing;
	/**
	 * Each holds the raw text of one file line. It is null when the file ends early, because
	 * readLine returns null at end of stream.
	 */
	static String BAND1;
	static String BAND2;
	static String BAND3;
	static String BAND4;
	static String BAND5;
	private AudioManager mAudioManager;
	protected boolean useHeadphone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get Audio Routing Devices
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		String mode = "speaker";
		// A2DP is tested first, so bluetooth wins when both a bluetooth and a wired headset are
		// connected.
		if (mAudioManager.isBluetoothA2dpOn()) {
			mode = "bluetooth";
		} else if (mAudioManager.isWiredHeadsetOn()) {
			mode = "headset";
		} else {
			mode = "speaker";
		}
		getSharedPreferences("com.TEST.android.lvh." + mode, MODE_PRIVATE);

		final String PassedFile = getIntent().getStringExtra("FileName");
		Log.i("DEBUG", "Trying to read from: /sdcard/Volume+/" + PassedFile);

		// Build Dialog Box
		AlertDialog.Builder alertbox11 = new AlertDialog.Builder(this);
		alertbox11
				.setMessage("The file you chose to Load will be applied to the active routing which currently is the - "
						+ mode
						+ " - settings\n\nIf you wish to apply the profile to a different routing, please connect the wired or bluetooth headset.\n\nAm I OK to apply the profile to the "
						+ mode + " settings?");
		alertbox11.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

				try {
					File f = new File(Environment.getExternalStorageDirectory() + "/Volume+/" + PassedFile);
					FileInputStream fileIS = new FileInputStream(f);
					BufferedReader buf = new BufferedReader(
							new InputStreamReader(fileIS));

					// First line is blank; the five band values follow
					buf.readLine();
					// The file layout mirrors what Save writes: one leading newline, then one
					// value per line, in band order.
					for (int count = 0; count < 5; count++) {
						String lineIn = buf.readLine();
						if (count == 0) {
							BAND1 = lineIn;
						} else if (count == 1) {
							BAND2 = lineIn;
						} else if (count == 2) {
							BAND3 = lineIn;
						} else if (count == 3) {
							BAND4 = lineIn;
						} else if (count == 4) {
							BAND5 = lineIn;
						}
					}
					buf.close();

					// ApplyValues runs inside the try. A missing or non-numeric line makes
					// Integer.parseInt throw, which shows the failure toast instead of the success
					// one.
					ApplyValues();
					Toasty(PassedFile + " Loaded Successfully!");
				} catch (Exception e) {
					System.out.println("Cannot read from file");
					Toasty(PassedFile + " Failed to Load! :(");
				}
			}
		});
		alertbox11.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Closes the activity without touching any preferences.
				Kill();
			}
		});
		alertbox11.show();
	}

	public void Toasty(String string) {
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	public void ApplyValues() {
		Log.i("BAND1", BAND1);
		Log.i("BAND2", BAND2);
		Log.i("BAND3", BAND3);
		Log.i("BAND4", BAND4);
		Log.i("BAND5", BAND5);
		// The routing is read again at apply time. If a headset is connected or removed while the
		// dialog is open, the values go to the new routing's preference file.
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		String mode = "speaker";
		if (mAudioManager.isBluetoothA2dpOn()) {
			mode = "bluetooth";
		} else if (mAudioManager.isWiredHeadsetOn()) {
			mode = "headset";
		} else {
			mode = "speaker";
		}
		preferences1 = getSharedPreferences("com.TEST.android.lvh." + mode,
				MODE_PRIVATE);

		int EqBand1 = Integer.parseInt(BAND1);
		int EqBand2 = Integer.parseInt(BAND2);
		int EqBand3 = Integer.parseInt(BAND3);
		int EqBand4 = Integer.parseInt(BAND4);
		int EqBand5 = Integer.parseInt(BAND5);

		// One editor is reused. Each commit writes the changes gathered so far, and the keys match
		// the ones Save reads back.
		SharedPreferences.Editor editor = preferences1.edit();
		editor.putInt("BANDONE", EqBand1).commit();
		editor.putInt("BANDTWO", EqBand2).commit();
		editor.putInt("BANDTHREE", EqBand3).commit();
		editor.putInt("BANDFOUR", EqBand4).commit();
		editor.putInt("BANDFIVE", EqBand5).commit();
		finish();
	}

	public void Kill() {
		finish();
	}

}
