/*
 * Runs a character's pet import off the main thread and reports the outcome in a long toast.
 * doInBackground builds ImportPets from the region code, realm and character name, and its
 * wasSuccesfull result picks the message.
 */
package de.rensarex.wowpetdex.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import de.rensarex.wowpetdex.R;
import de.rensarex.wowpetdex.model.ImportPets;

public class LoadImportPet extends AsyncTask<Void, Void, Boolean> {

	/**
	 * The API's region codes, in the order of R.array.region.
	 */
	private static final String[] REGIONS = { "us", "eu", "kr", "tw" };

	private int mRegion;
	private String mRealm;
	private String mCharName;
	private Context mContext;

	public LoadImportPet(int region, String realm, String charName, Context context) {
		this.mRegion = region;
		this.mRealm = realm;
		this.mCharName = charName;
		// Holding the application context, not the caller's activity, keeps the toast usable after
		// that screen is gone.
		this.mContext = context.getApplicationContext();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// mRegion indexes REGIONS directly, so only 0 to 3 are accepted.
		return new ImportPets(mContext, REGIONS[mRegion], mRealm, mCharName).wasSuccesfull();
	}

	@Override
	protected void onPostExecute(Boolean success) {
		Toast.makeText(mContext, success ? R.string.import_success : R.string.import_failed,
				Toast.LENGTH_LONG).show();
	}
}
