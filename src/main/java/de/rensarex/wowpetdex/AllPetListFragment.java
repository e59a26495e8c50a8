/*
 * Shows the full pet list: on creation it sets the activity title and starts LoadAllPets, which is
 * given this fragment to fill.
 */
package de.rensarex.wowpetdex;

import android.os.Bundle;

import de.rensarex.wowpetdex.intent.PetListFragment;
import de.rensarex.wowpetdex.task.LoadAllPets;

public class AllPetListFragment extends PetListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setTitle(R.string.pet_list);
		new LoadAllPets(this).execute();
	}
}
