/*
 * Runs the database's createDb step off the UI thread and delivers no result, since it has no
 * onPostExecute.
 */
package de.rensarex.wowpetdex.task;

import android.content.Context;
import android.os.AsyncTask;

import de.rensarex.wowpetdex.db.Database;

public class LoadDb extends AsyncTask<Void, Void, Void> {

	private Database mDb;
	
	public LoadDb(Context context) {
		mDb = new Database(context);
	}
	
	
	@Override
	protected Void doInBackground(Void... params) {
		mDb.createDb();
		return null;
	}
}
