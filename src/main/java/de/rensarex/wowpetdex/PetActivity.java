/*
 * Hosts a single PetFragment, supplied through SingleFragmentActivity's createFragment hook.
 */
package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

public class PetActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new PetFragment();
	}

}
