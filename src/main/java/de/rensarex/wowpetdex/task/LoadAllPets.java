/*
 * Reads the full pet list on a background thread and, once it is ready, passes it to the list
 * fragment on the UI thread.
 */
package de.rensarex.wowpetdex.task;

import android.os.AsyncTask;

import de.rensarex.wowpetdex.intent.PetListFragment;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;

import java.util.List;

public class LoadAllPets extends AsyncTask<Void, Void, List<Pet>> {

	private PetListFragment mPetListFragment;	
	
	public LoadAllPets(PetListFragment petListFragment) {
		this.mPetListFragment = petListFragment;
	}
	
	
	@Override
	protected List<Pet> doInBackground(Void... params) {
		return PetModel.get(mPetListFragment.getActivity()).getPetList();
	}
	
	@Override
	protected void onPostExecute(List<Pet> petList) {
        // This runs on the UI thread, so the fragment may touch its views when it receives the
        // list.
        mPetListFragment.populateList(petList);
        super.onPostExecute(petList);
	}
}
