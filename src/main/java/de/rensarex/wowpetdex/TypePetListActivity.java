/*
 * Hosts a single TypePetListFragment through the SingleFragmentActivity base, which asks
 * createFragment for it.
 */
package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

public class TypePetListActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new TypePetListFragment();
	}
}
