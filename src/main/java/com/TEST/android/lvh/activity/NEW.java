/*
 * Shows a single non-cancelable message dialog over an empty activity and finishes the activity
 * once its only button is pressed.
 */
package com.TEST.android.lvh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

public class NEW extends Activity {
	
	Button agree;
	Button disagree;
	boolean TERMS;
	boolean CheckBoxPreference;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(
                this);
        // Without this, back or an outside tap would dismiss the dialog but leave the blank
        // activity running, since only the button calls KillActivity.
        alertbox.setCancelable(false);
        alertbox.setMessage("新版本更新：\n更新了Root工具菜单，修复了部分Bug");
	    alertbox.setPositiveButton("NICE!",
	   	 		new DialogInterface.OnClickListener() {
	   	 			// do something when the button is clicked
	   	 			public void onClick(DialogInterface arg0, int arg1) {
	   	 				KillActivity();
	   	 			}
	   	    	});
	    alertbox.show();	   
   	    
    }

	// Finished with this activity
	public void KillActivity() {
	    this.finish();
	}
        
}
