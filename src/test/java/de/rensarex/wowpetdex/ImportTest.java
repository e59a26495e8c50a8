/*
 * Exercises the character import against a local HTTPS stub server that answers from a file of
 * canned characters. Each test fills the main screen's import dialog as a user would, waits for
 * the toast the background import shows, then checks the collected count kept in preferences and
 * the collected and not-collected lists. The whole class shares one server, started before its
 * first test and stopped after its last.
 */
package de.rensarex.wowpetdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import de.rensarex.wowpetdex.model.ImportPets;
import de.rensarex.wowpetdex.model.PetModel;

import java.nio.file.Paths;
import java.util.Arrays;

import stub.BattleNetStub;

public class ImportTest extends AppTest {
	private static HttpsServer server;

	@BeforeClass
	public static void startBattleNet() throws Exception {
		// The stub serves on port 443 with the key store found under the stub.keys system
		// property, so that property must be set when the class runs.
		server = BattleNetStub.start(Paths.get("stubs/battlenet/characters.txt"),
				Paths.get(System.getProperty("stub.keys"), "server.p12"), 443);
	}

	@AfterClass
	public static void stopBattleNet() {
		// A delay of 0 closes the server at once without waiting for open exchanges.
		server.stop(0);
	}

	private static AlertDialog importDialog(MainActivity main) {
		main.findViewById(R.id.import_character).performClick();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Fills the dialog as a user does, presses Import and returns the message the import shows. */
	private static String importPets(MainActivity main, int region, int realm, String name) {
		AlertDialog dialog = importDialog(main);
		Spinner regions = (Spinner) dialog.findViewById(R.id.spinner_region);
		// Each idle lets the spinner's selection take effect; a new region refills the realm
		// spinner, so the realm is picked only after it.
		regions.setSelection(region);
		idle();
		((Spinner) dialog.findViewById(R.id.spinner_realm_names)).setSelection(realm);
		idle();
		return pressImport(dialog, name);
	}

	private static String pressImport(AlertDialog dialog, String name) {
		((EditText) dialog.findViewById(R.id.char_name)).setText(name);
		// Clearing earlier toasts makes the wait below end on this import's toast, not on one left
		// from a former import.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void importMarksTheCharactersPetsAndIsRemembered() {
		MainActivity main = start();
		assertEquals("The pets were imported.", importPets(main, 1, 1, "Rensar"));
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(main).getInt(ImportPets.NUM_COLLECTED, 0));

		CollectedPetListActivity collected = click(main, R.id.show_collected, CollectedPetListActivity.class);
		assertEquals(Arrays.asList("Azure Whelpling", "Bombay Cat", "Mechanical Squirrel", "Wood Frog"),
				names(collected));
		// The counter shows the stored count, 5, over the 14 pets, and the not-collected list
		// holds the other 10 rows.
		assertEquals("Collected: 5/14", text(collected, R.id.num_collected));
		NotCollectedPetListActivity notCollected = click(main, R.id.show_not_collected,
				NotCollectedPetListActivity.class);
		assertEquals(10, names(notCollected).size());
		assertEquals("Not collected: 10/14", text(notCollected, R.id.num_collected));

		// The dialog opens with the last import's choices, and another region brings its realms and
		// imports from its first one.
		AlertDialog dialog = importDialog(main);
		Spinner regions = (Spinner) dialog.findViewById(R.id.spinner_region);
		Spinner realms = (Spinner) dialog.findViewById(R.id.spinner_realm_names);
		assertEquals("Europe", regions.getSelectedItem().toString());
		assertEquals("Antonidas", realms.getSelectedItem().toString());
		assertEquals("Rensar", ((EditText) dialog.findViewById(R.id.char_name)).getText().toString());
		regions.setSelection(0);
		idle();
		assertEquals("Area 52", realms.getSelectedItem().toString());
		assertEquals("The pets were imported.", pressImport(dialog, "Tester"));
	}

	@Test
	public void failedImportsMarkNothing() {
		MainActivity main = start();
		// Region 1 with realm 0 and a name the stub does not know fails, and no pet is marked
		// collected.
		assertEquals("The pets could not be imported.", importPets(main, 1, 0, "Nobody"));
		assertTrue(PetModel.get(main).getCollectedList().isEmpty());
		// An answer that holds no pets is no import either.
		server.createContext("/wow/character/aegwynn/broken", exchange -> {
			// Status 200 with length -1 sends no body, so the request itself succeeds while the
			// answer holds no pets.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		assertEquals("The pets could not be imported.", importPets(main, 1, 0, "broken"));

		// With no active network, the import fails and leaves both the collected list and the
		// stored count empty.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("The pets could not be imported.", importPets(main, 1, 0, "Rensar"));
		assertTrue(PetModel.get(main).getCollectedList().isEmpty());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(main).getInt(ImportPets.NUM_COLLECTED, 0));
	}
}
