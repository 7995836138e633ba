/*
 * Shows the overlay layout and closes it with a fade-out animation, either from the back key or
 * from a view's click handler.
 */
package com.melsadex.yourather;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Overlay extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.overlay);
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		overridePendingTransition(0, R.anim.transition_fadeout);
	}
    
    /**
     * Takes a View so that a layout's onClick attribute can call it, and closes the screen the
     * same way as the back key.
     */
    public void dismissOverlay(View view) {
    	super.onBackPressed();
		
		overridePendingTransition(0, R.anim.transition_fadeout);
    }
}
