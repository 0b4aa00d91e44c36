/*
 * Exports the five equalizer band values of the current audio routing to a named text file in the
 * Volume+ folder, in the format ApplyLoad reads. onCreate picks the routing's preference file and
 * stops unless "dsp.eq.enable" is true. It then reads the bands, creates the folder if needed and
 * prompts for a name. The OK handler checks the storage state through SDCardCheck before writing.
 * The activity finishes after a successful save, a cancel, or the custom-EQ refusal.
 */
package com.TEST.android.lvh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class Save extends Activity {
	EditText edittext;
	private AudioManager mAudioManager;
	protected boolean useHeadphone;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savelayout);

		// Sends the app's UPDATE broadcast on every launch, before the custom-EQ check.
		sendBroadcast(new Intent("com.TEST.android.lvh.UPDATE"));
		edittext = (EditText) findViewById(R.id.edits);

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		String mode = "speaker";
		if (mAudioManager.isBluetoothA2dpOn()) {
			mode = "bluetooth";
		} else if (mAudioManager.isWiredHeadsetOn()) {
			mode = "headset";
		} else {
			mode = "speaker";
		}
		SharedPreferences customPrefs = getSharedPreferences(
				"com.TEST.android.lvh." + mode, MODE_PRIVATE);

		//Abort if Custom EQ is not checked
		boolean CustomCheck = customPrefs.getBoolean("dsp.eq.enable", false);
		if (CustomCheck != true) {
			Toast.makeText(
					getBaseContext(),
					"哎呀, 你需要点击 '自定义均衡器' 复选框加载保存的设置!)",
					Toast.LENGTH_LONG).show();
			// finish does not stop onCreate, so the return is what keeps the naming dialog from
			// being built and shown.
			End();
			return;
		}

		// Grab stored values
		int EqBand1 = customPrefs.getInt("BANDONE", 0);
		int EqBand2 = customPrefs.getInt("BANDTWO", 0);
		int EqBand3 = customPrefs.getInt("BANDTHREE", 0);
		int EqBand4 = customPrefs.getInt("BANDFOUR", 0);
		int EqBand5 = customPrefs.getInt("BANDFIVE", 0);

		// Convert to Strings
		final String BAND1 = Integer.toString(EqBand1);
		final String BAND2 = Integer.toString(EqBand2);
		final String BAND3 = Integer.toString(EqBand3);
		final String BAND4 = Integer.toString(EqBand4);
		final String BAND5 = Integer.toString(EqBand5);

		// Create Directory
		File dir = new File(Environment.getExternalStorageDirectory() + "/Volume+");
		if (!dir.exists() || !dir.isDirectory()) {
			String newFolder = "/Volume+";
			String extStorageDirectory = Environment.getExternalStorageDirectory()
					.toString();
			// mkdir creates only the last path segment, so this relies on the external storage
			// root already existing.
			new File(extStorageDirectory + newFolder).mkdir();
			Toast.makeText(getBaseContext(), "'sdcard/Volume+' Folder created",
					Toast.LENGTH_SHORT).show();
		}

		// Dialog Box
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		alertbox.setTitle("Save Custom EQ Settings");
		alertbox.setMessage("Please Name your Settings");

		// Set an EditText view to get user input
		final EditText input2 = new EditText(this);
		alertbox.setView(input2);

		alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichbutton) {
				Editable value = input2.getText();
				// Copies the typed name into the layout's own EditText as well.
				edittext.setText(value);
				String Name = value.toString();

				// When storage is not usable, SDCardCheck has already shown its toast, nothing is
				// written, and the activity stays open.
				if (SDCardCheck()) {
					try {
						// The name is used as typed. For example, "Rock" becomes Volume+/Rock.txt,
						// and an existing file of that name is truncated and overwritten by the
						// FileOutputStream.
						File myFile = new File(dir, Name + ".txt");
						myFile.createNewFile();
						FileOutputStream fOut = new FileOutputStream(myFile);
						OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
						// This leading blank line is the one ApplyLoad skips before reading the
						// five bands.
						myOutWriter.append("\n");
						myOutWriter.append(BAND1 + "\n");
						myOutWriter.append(BAND2 + "\n");
						myOutWriter.append(BAND3 + "\n");
						myOutWriter.append(BAND4 + "\n");
						myOutWriter.append(BAND5 + "\n");
						// Closing the writer flushes the buffered characters into fOut before the
						// stream itself is closed.
						myOutWriter.close();
						fOut.close();
						Toast.makeText(getBaseContext(), "saved to /sdcard/Volume+/"
								+ Name + ".txt", Toast.LENGTH_SHORT).show();
						End();
					} catch (Exception e) {
						Toast.makeText(getBaseContext(), e.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichbutton) {
				finish();
			}
		});

		alertbox.show();
	}

	/**
	 * Returns whether external storage can be written. MEDIA_MOUNTED returns true, each listed
	 * unusable state shows a long explanatory toast and returns false, and any other state returns
	 * true. The result is always a non-null Boolean.
	 */
	public Boolean SDCardCheck() {
		String auxSDCardStatus = Environment.getExternalStorageState();

		Boolean StorageCheck;
		if (auxSDCardStatus.equals(Environment.MEDIA_MOUNTED)) {
			StorageCheck = true;
		} else if (auxSDCardStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			Toast.makeText(
					this,
					"Warning, SDCard Is in Read Only mode. You cannot save custom settings but you can still load them.",
					Toast.LENGTH_LONG).show();
			StorageCheck = false;
		} else if (auxSDCardStatus.equals(Environment.MEDIA_NOFS)) {
			Toast.makeText(
					this,
					"Error, SDCard is present but cannot be used. This could be due to an unsupported file system or corruption.",
					Toast.LENGTH_LONG).show();
			StorageCheck = false;
		} else if (auxSDCardStatus.equals(Environment.MEDIA_REMOVED)) {
			Toast.makeText(this,
					"Error, SDCard is not present. Please insert an SDcard and try again.",
					Toast.LENGTH_LONG).show();
			StorageCheck = false;
		} else if (auxSDCardStatus.equals(Environment.MEDIA_SHARED)) {
			Toast.makeText(
					this,
					"Error, SDCard is currently not readable. It could be in Mass Storage mode. Please disconnect from your computer and try again.",
					Toast.LENGTH_LONG).show();
			StorageCheck = false;
		} else if (auxSDCardStatus.equals(Environment.MEDIA_UNMOUNTABLE)) {
			Toast.makeText(this,
					"Error, SDCard cannot be mounted. This is usually due to file corruption.",
					Toast.LENGTH_LONG).show();
			StorageCheck = false;
		} else if (auxSDCardStatus.equals(Environment.MEDIA_UNMOUNTED)) {
			Toast.makeText(this, "Error, SDCard is not mounted.", Toast.LENGTH_LONG)
					.show();
			StorageCheck = false;
		} else {
			// States not listed above are treated as usable and produce no toast.
			StorageCheck = true;
		}

		return StorageCheck;
	}

	/**
	 * Called after a successful save and on the custom-EQ refusal path.
	 */
	public void End() {
		finish();
	}
}
