/*
 * Lists the pet type names from the pet_types resource. When one is tapped, it starts
 * TypePetListActivity with that type's numeric code in the PET_TYPE extra, which
 * TypePetListFragment reads.
 */
package de.rensarex.wowpetdex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import de.rensarex.wowpetdex.R;
import de.rensarex.wowpetdex.TypePetListActivity;
import de.rensarex.wowpetdex.model.PetModel;

public class ChooseTypeDialog extends DialogFragment {

	public static String CHOOSE_TYPE = "chooseType";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceSate) {
		final String[] types = getResources().getStringArray(R.array.pet_types);

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());

		builder.setTitle(R.string.choose_type).setItems(types,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						int type = 0;
						// Turns the list position into the type code stored for pets, because the
						// two orders differ: position 3 sends 1 and position 6 sends 0. A position
						// past 9 keeps the initial 0.
						switch (item) {
						case 0:
							type = 8;
							break;
						case 1:
							type = 7;
							break;
						case 2:
							type = 4;
							break;
						case 3:
							type = 1;
							break;
						case 4:
							type = 6;
							break;
						case 5:
							type = 2;
							break;
						case 6:
							type = 0;
							break;
						case 7:
							type = 5;
							break;
						case 8:
							type = 9;
							break;
						case 9:
							type = 3;
							break;
						default:
							break;
						}
						final Intent intent = new Intent(getActivity()
								.getApplicationContext(),
								TypePetListActivity.class);
						intent.putExtra(PetModel.PET_TYPE, type);
						startActivity(intent);
					}
				});
		return builder.create();

	}
}
