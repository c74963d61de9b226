package com.brimedex.minttismct.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brimedex.minttismct.home.activity.HomeActivity;
import com.brimedex.minttismct.sys.activity.MyDeviceActivity;

/**
 * An empty activity that forwards to {@link MyDeviceActivity} on top of {@link HomeActivity},
 * if this activity is the root of its task.
 */
public class NotificationActivity extends Activity {

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Forward only when opened as a fresh task; otherwise the existing stack is kept and this
		// activity just closes.
		if (isTaskRoot()) {

			Intent parentIntent = new Intent(this, HomeActivity.class);
			parentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			/*
			 * Start the parent activity first so that MyDeviceActivity gets a back stack.
			 */
			Intent myDeviceActIntent = new Intent(this, MyDeviceActivity.class);
			Bundle extras = getIntent().getExtras();
			myDeviceActIntent.putExtras(extras);

			// Activities start in array order, so MyDeviceActivity ends on top and Back returns to
			// HomeActivity.
			startActivities(new Intent[]{parentIntent, myDeviceActIntent});
		}

		// Always finishes, so this activity never stays in the back stack.
		finish();
	}
}
