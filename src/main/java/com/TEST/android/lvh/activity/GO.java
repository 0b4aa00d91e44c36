/*
 * Sends a fixed web address to the system's link viewer and finishes right after, so this activity
 * only acts as a launcher.
 */
package com.TEST.android.lvh.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class GO extends Activity {

	
	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://volumetool.example/?page_id=16"));
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

	    			
				try {
					startActivity(intent);
					// Runs only after a successful launch; if ActivityNotFoundException is thrown,
					// the catch swallows it and the activity is not finished.
					close();
					
				} catch (ActivityNotFoundException e) {
					
				}
	  
            }

		
	// Closes the activity
	public void close() {
	    this.finish(); // finish activity
	}
    
}
