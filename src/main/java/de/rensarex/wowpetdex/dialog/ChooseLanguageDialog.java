/*
 * Shows the choices from the language_array resource. On a tap, it saves the chosen position under
 * the language preference key and calls the host activity's loadLanguage. The host must implement
 * onLanguageClicked, and onAttach enforces this. Database.getAbilityList later reads the saved
 * position to pick ability names.
 */
package de.rensarex.wowpetdex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import de.rensarex.wowpetdex.R;

public class ChooseLanguageDialog extends DialogFragment {

	public static String CHOOSE_LANGUAGE = "chooseLanguage";
	public static String SELECTEDLANGUAGE = "language";

	public interface onLanguageClicked {
		public void loadLanguage();
	}

	private onLanguageClicked mCallback;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Make sure that the container activity implemented the callback
		try {
			// If the cast fails, attachment ends with a ClassCastException that names the
			// activity.
			mCallback = (onLanguageClicked) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement loadLanguage");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceSate) {
		final String[] language = getResources().getStringArray(
				R.array.language_array);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.langauge).setItems(language,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(getActivity())
								.edit();
						editor.putInt(SELECTEDLANGUAGE, item);
						// apply writes the value to the in-memory preferences at once and to disk
						// later, so loadLanguage already sees the new position.
						editor.apply();
						mCallback.loadLanguage();
					}
				});
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		return builder.create();
	}
}
