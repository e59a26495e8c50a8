/*
 * Hosts a single StrenthWeaknessFragment through the createFragment hook of
 * SingleFragmentActivity.
 */
package de.rensarex.wowpetdex;

import android.support.v4.app.Fragment;

import de.rensarex.wowpetdex.intent.SingleFragmentActivity;

public class StrenthWeaknessActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new StrenthWeaknessFragment();
	}
}
