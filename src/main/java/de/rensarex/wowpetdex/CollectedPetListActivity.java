package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

/**
 * This activity creates the list of collected pets.
 */
public class CollectedPetListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		// Hosts a CollectedPetListFragment as this activity's only fragment.
		return new CollectedPetListFragment();
	}
}
