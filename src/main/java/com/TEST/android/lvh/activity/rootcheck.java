/*
 * Shows the root_check layout with two buttons: ok opens RootTools and closes this screen, cancel
 * just closes it.
 */
package com.TEST.android.lvh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.TEST.android.lvh.R;

public class rootcheck extends Activity {

	Button agree;
	Button disagree;
	boolean TERMS;
	boolean CheckBoxPreference;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        // Must run before findViewById, which otherwise returns null for both buttons, and the
        // listener calls below would throw.
        setContentView(R.layout.root_check);
        
        agree = (Button) findViewById(R.id.ok);
        disagree = (Button) findViewById(R.id.cancel);
        
        agree.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
      				    
        				Intent intent = new Intent(rootcheck.this, RootTools.class);
        				startActivity(intent);
        				// Finishing after the start removes this prompt from the back stack, so
        				// back from RootTools does not return here.
        				KillActivity();
        			}        		
        		});
        	
        disagree.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        				
        				KillActivity();
        			}        		
        		});
    }

	// Finished with this activity
	public void KillActivity() {
	    this.finish();
	}
}
