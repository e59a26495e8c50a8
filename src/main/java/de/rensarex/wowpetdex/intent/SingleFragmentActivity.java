package de.rensarex.wowpetdex.intent;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import de.rensarex.wowpetdex.R;

/**
 * Hosts the one fragment that createFragment supplies in R.id.fragmentContainer, with the action
 * bar's up button turned on.
 */
public abstract class SingleFragmentActivity extends FragmentActivity {

	protected abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		upButton();

		FragmentManager fm = getSupportFragmentManager();
		// A fragment restored with the activity is kept, so it is only added once.
		if (fm.findFragmentById(R.id.fragmentContainer) == null) {
			fm.beginTransaction().add(R.id.fragmentContainer, createFragment()).commit();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void upButton() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(true);
	}
}
