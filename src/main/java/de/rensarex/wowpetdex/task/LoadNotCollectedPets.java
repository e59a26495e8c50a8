/*
 * Fetches the pets the model reports as not yet collected on a background thread and passes them
 * to the matching list fragment on the UI thread.
 */
package de.rensarex.wowpetdex.task;

import android.os.AsyncTask;

import de.rensarex.wowpetdex.NotCollectedPetListFragment;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;

import java.util.List;

public class LoadNotCollectedPets extends AsyncTask<Void, Void, List<Pet>> {

	private NotCollectedPetListFragment mPetListFragment;	
	
	public LoadNotCollectedPets(NotCollectedPetListFragment petListFragment) {
		this.mPetListFragment = petListFragment;
	}
	
	
	@Override
	protected List<Pet> doInBackground(Void... params) {
		return PetModel.get(mPetListFragment.getActivity()).getNotCollectedList();
	}
	
	@Override
	protected void onPostExecute(List<Pet> petList) {
        // This runs on the UI thread once the background query has returned.
        mPetListFragment.populateList(petList);
        super.onPostExecute(petList);
	}
}
