package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

/**
 * The app's searchable activity: it shows the pets whose name holds the search query.
 */
public class SearchActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new SearchFragment();
	}
}
