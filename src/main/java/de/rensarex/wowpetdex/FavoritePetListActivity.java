package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

/**
 * This activity creates the list of favorite pets.
 */
public class FavoritePetListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		// Hosts a FavoritePetListFragment as this activity's only fragment.
		return new FavoritePetListFragment();
	}
}
