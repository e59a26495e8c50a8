/*
 * Fetches only the pets the model reports as collected on a background thread, then hands that
 * list to the collected-pets fragment on the UI thread.
 */
package de.rensarex.wowpetdex.task;

import android.os.AsyncTask;

import de.rensarex.wowpetdex.CollectedPetListFragment;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;

import java.util.List;

public class LoadCollectedPets extends AsyncTask<Void, Void, List<Pet>> {

	private CollectedPetListFragment mPetListFragment;	
	
	public LoadCollectedPets(CollectedPetListFragment petListFragment) {
		this.mPetListFragment = petListFragment;
	}
	
	
	@Override
	protected List<Pet> doInBackground(Void... params) {
		return PetModel.get(mPetListFragment.getActivity()).getCollectedList();
	}
	
	@Override
	protected void onPostExecute(List<Pet> petList) {
        // This is delivered on the UI thread, where the fragment can refill its list.
        mPetListFragment.populateList(petList);
        super.onPostExecute(petList);
	}
}
