/*
 * Fetches the pets of one type on a background thread and passes them to the type list fragment on
 * the UI thread; the type is fixed when the task is built.
 */
package de.rensarex.wowpetdex.task;

import android.os.AsyncTask;

import de.rensarex.wowpetdex.TypePetListFragment;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;

import java.util.List;

public class LoadTypePets extends AsyncTask<Void, Void, List<Pet>> {

	private TypePetListFragment mPetListFragment;	
	private int mType;	
	
	public LoadTypePets(TypePetListFragment petListFragment, int type) {
		this.mPetListFragment = petListFragment;
		this.mType = type;
	}
	
	
	@Override
	protected List<Pet> doInBackground(Void... params) {
		// The stored type is passed straight to the model, with no check here.
		return PetModel.get(mPetListFragment.getActivity()).getTypePetList(mType);
	}
	
	@Override
	protected void onPostExecute(List<Pet> petList) {
        mPetListFragment.populateList(petList);
        super.onPostExecute(petList);
	}
}
