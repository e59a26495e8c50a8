package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

/**
 * This activity creates the list of all pets.
 */
public class AllPetListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		// Hosts an AllPetListFragment as this activity's only fragment.
		return new AllPetListFragment();
	}
}
