/*
 * Routes launch to Manager. A missing first-run flag in the private PREFERENCE store triggers a
 * wipe of the app data directory except lib, saves the flag, and shows a welcome dialog whose
 * button or cancel opens Manager and finishes; otherwise Manager opens and this activity finishes
 * at once. deleteDir does the recursive removal, and ShowIcsNotice offers a sound-settings detour
 * before Manager.
 */
package com.TEST.android.lvh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.io.File;

public class START extends Activity {
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A missing key reads as true, so a fresh install, or one whose stored key differs from
        // this exact string, takes the first-run path.
        boolean firstrun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("firstrun1.9.0.4", true);  
		if (firstrun) {
			
			// Clear the app data directory, keeping only the native libraries
			File cache = getCacheDir();
			// The cache directory's parent is the app's private data directory, so shared
			// preference files and databases are deleted as well.
			File appDir = new File(cache.getParent());
			if (appDir.exists()) {
				String[] children = appDir.list();
				for (String s : children) {
					// lib is kept so native libraries survive; every other entry, cache included,
					// is removed.
					if (!s.equals("lib")) {
						File f = new File(appDir, s);
						deleteDir(f);
					}
				}
			}
				
				// Saved only after the wipe, which removes preference files; commit writes it
				// synchronously before the dialog appears.
				getSharedPreferences("PREFERENCE", MODE_PRIVATE)
						.edit()
						.putBoolean("firstrun1.9.0.4", false)
						.commit();

			final AlertDialog.Builder alertbox11 = new AlertDialog.Builder(
		    this);
			alertbox11.setMessage("您好，欢迎使用音量控制 v1.9.0.4!\n\n"+
					  "你一定想知道更新了什么:\n"+
					  "更新普通加强 - 音量增强现在不需要进入均衡器进行设置\n"+
					  "低音增强和回声/延迟修复!\n"+
					  "更新了Root工具菜单 - 各种选项，补丁与修复等等!\n\n*" +
					  " 尚不能完美支持安卓4.1系统 (果冻豆)\n"+
					  "目前只支持音乐修改，尚不支持系统声音的修改.\n" +
					  "友情汉化：译者甲!\nSampleDev");
			alertbox11.setPositiveButton("进入!",
	                new DialogInterface.OnClickListener() {
	                    // do something when the button is clicked
	                    public void onClick(DialogInterface arg0, int arg1) {
	                        Intent intent = new Intent(START.this, Manager.class);
	                        startActivity(intent);
	                        Exit();
	                    }
	                });
			// Backing out of the dialog opens Manager too, instead of leaving an empty screen.
			alertbox11.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					startActivity(new Intent(START.this, Manager.class));
					Exit();
				}
			});

	        // show the alert
		    alertbox11.show();
				 
			}
			// ELSE GO TO THE NEXT ACTIVITY
			else {
				Intent intent = new Intent(this, Manager.class);
		        startActivity(intent);
		        Exit();
			}
						
	    
    	}

	public static boolean deleteDir(File dir) {
		boolean result = false;
		if ((dir != null) & dir.isDirectory()) {
			String[] children = dir.list();
			// Children go depth-first; the first one that fails to delete makes the call return
			// false at once, leaving later siblings and this directory in place, e.g. if a is
			// listed before b and a fails, b survives.
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
					return result;
			}
		}
		// The directory is now empty so delete it
		result = dir.delete();
		return result;
	}

	// Closes this activity
	public void Exit() {
	    this.finish();
	}

	public void ShowIcsNotice()
	{
		// Below HONEYCOMB, Manager opens directly and, unlike every other path, this activity is
		// not finished.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		
		final AlertDialog.Builder alertbox1 = new AlertDialog.Builder(
	        this);
	        
		alertbox1.setMessage("** Ignore everything written here if you are running a CyanogenMod ROM! **\n\n"+
				 "It looks like you're running Ice Cream Sandwich so you may need to perform additional steps to get Volume+ working. \n"+
				 "Click on the 'Go to Settings' button below, click on 'Music Effects' and tick 'Volume+'\n\n"+
				 "If there is no 'Music Effects' option, don't worry, it's not essential!\n");
		alertbox1.setPositiveButton("Go to Settings",
	            new DialogInterface.OnClickListener() {
	                // do something when the button is clicked
	                public void onClick(DialogInterface arg0, int arg1) {
	                    Intent intent = new Intent(START.this, Manager.class);
	                    startActivity(intent);
	                    // Settings is started on top of Manager, so leaving it lands there; arg1
	                    // is BUTTON_POSITIVE (-1), and a negative request code delivers no result.
	                    startActivityForResult(new Intent("android.settings.SOUND_SETTINGS"), arg1);
	                    Exit();
	                }
	            });
	    alertbox1.setNegativeButton("No Thanks",
	            new DialogInterface.OnClickListener() {
	                // do something when the button is clicked
	                public void onClick(DialogInterface arg0, int arg1) {
	                    Intent intent = new Intent(START.this, Manager.class);
	        	        startActivity(intent);
	        	        Exit();
	                }
	            });
	    alertbox1.show();
	
		}
		else
		{
		Intent intent = new Intent(this, Manager.class);
		startActivity(intent);
		}
	}
}
