/*
 * Fetches the pets the model marks as favorites on a background thread, then hands the list to the
 * favorites fragment on the UI thread.
 */
package de.rensarex.wowpetdex.task;

import android.os.AsyncTask;

import de.rensarex.wowpetdex.FavoritePetListFragment;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;

import java.util.List;

public class LoadFavoritePets extends AsyncTask<Void, Void, List<Pet>> {

	private FavoritePetListFragment mPetListFragment;	
	
	public LoadFavoritePets(FavoritePetListFragment petListFragment) {
		this.mPetListFragment = petListFragment;
	}
	
	
	@Override
	protected List<Pet> doInBackground(Void... params) {
		return PetModel.get(mPetListFragment.getActivity()).getFavoriteList();
	}
	
	@Override
	protected void onPostExecute(List<Pet> petList) {
        // This is called on the UI thread with the list exactly as the model returned it.
        mPetListFragment.populateList(petList);
        super.onPostExecute(petList);
	}
}
