/*
 * Loads one pet's abilities on a background thread, sorts them by required level and passes them
 * to the pet fragment on the UI thread, holding the list in a field between the two steps.
 */
package de.rensarex.wowpetdex.task;

import android.content.Context;
import android.os.AsyncTask;

import de.rensarex.wowpetdex.PetFragment;
import de.rensarex.wowpetdex.model.Ability;
import de.rensarex.wowpetdex.model.AbilityModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoadAbilities extends AsyncTask<Void, Void, Void> {

	private PetFragment mPetFragment;
	private Context mContext;
	private int mPetId;	
	private List<Ability> mAbilityList;

	
	public LoadAbilities(PetFragment petFragment, int petId) {
		this.mPetFragment = petFragment;
		this.mPetId = petId;
		// The fragment must be attached here, because its activity supplies the context that is
		// read later on the background thread.
		this.mContext = petFragment.getActivity().getApplicationContext();
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		
		mAbilityList = AbilityModel.get(mContext).getAbilityList(mPetId);
		
		// Sorts the list in place by ascending level: for levels 10 and 1 the comparator gives 1,
		// so level 1 comes first, and equal levels give 0.
		Collections.sort(mAbilityList, new Comparator<Ability>() {
	        @Override
	        public int compare(Ability ability1, Ability ability2)
	        {
	        	return ability1.getRequiredLevel() > ability2.getRequiredLevel() ? 1 : (ability1.getRequiredLevel() < ability2.getRequiredLevel() ) ? -1: 0 ;  	
	        }
		});
		
		return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
		// A fragment that left its activity meanwhile has no views to fill.
		if (mPetFragment.getActivity() != null) {
			mPetFragment.setAbilites(mAbilityList);
		}
	}

}
