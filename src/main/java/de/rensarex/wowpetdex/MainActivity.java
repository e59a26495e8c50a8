package de.rensarex.wowpetdex;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.dialog.ChooseLanguageDialog;
import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

/**
 * This activity creates the main menu to choose between following options: 1.
 * Show all pets. 2. Show the pets by type. 3. Show the list of type strength
 * and weaknesses. 4. Select a new language. 5. Show the favorite pets. 6.
 * Import pets. 7. Show the list of collected pets 8. Show the list of not
 * collected pets.
 */
public class MainActivity extends SingleFragmentActivity implements
		ChooseLanguageDialog.onLanguageClicked {

	@Override
	protected Fragment createFragment() {
		// Runs before the fragment is created, so the main screen never shows the up arrow.
		noUpButton();

		return new MainFragment();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void noUpButton() {
		// getActionBar() exists only from Honeycomb on, so older versions skip this call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getActionBar().setDisplayHomeAsUpEnabled(false);

	}

	@Override
	public void loadLanguage() {
		MainFragment mainFragment = (MainFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragmentContainer);

		// The fragment can be absent before it is added, so the language is reloaded only when it
		// is present.
		if (mainFragment != null) {
			mainFragment.loadLanguage();
		}
	}
}
