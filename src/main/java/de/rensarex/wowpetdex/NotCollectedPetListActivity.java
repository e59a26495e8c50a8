package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

/**
 * This activity creates the list of not collected pets.
 */
public class NotCollectedPetListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		// Hosts a NotCollectedPetListFragment as this activity's only fragment.
		return new NotCollectedPetListFragment();
	}
}
