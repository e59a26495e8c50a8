/*
 * Runs a pet search the way the system delivers one: an ACTION_SEARCH intent carrying the query is
 * resolved through the package manager, checked to reach SearchActivity as the default searchable,
 * and then used to start it. The test covers case-insensitive matching, an empty result, opening a
 * found pet and leaving the results for the all-pets list.
 */
package de.rensarex.wowpetdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

public class SearchTest extends AppTest {

	private static SearchActivity search(AllPetListActivity from, String query) throws Exception {
		Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(from.getPackageName())
				.putExtra(SearchManager.QUERY, query);
		// The manifest makes SearchActivity the app's searchable activity for every screen.
		ResolveInfo searchable = from.getPackageManager().resolveActivity(search, 0);
		assertEquals(SearchActivity.class.getName(), searchable.activityInfo.name);
		assertEquals(".SearchActivity", from.getPackageManager().getApplicationInfo(from.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));
		search.setClassName(from, searchable.activityInfo.name);
		SearchActivity result = Robolectric.buildActivity(SearchActivity.class, search).setup().visible().get();
		idle();
		return result;
	}

	@Test
	public void searchListsThePetsWhoseNameHoldsTheQuery() throws Exception {
		AllPetListActivity all = click(start(), R.id.show_all_pets, AllPetListActivity.class);
		list(all);
		// The list screen handles its search menu item, while the query itself arrives through the
		// intent that search builds.
		assertTrue(select(all, R.id.search_pet));

		// The query cAT matches the three names that hold Cat in any case.
		SearchActivity cats = search(all, "cAT");
		assertEquals("Search result", cats.getTitle().toString());
		assertEquals(Arrays.asList("Black Tabby Cat", "Bombay Cat", "Siamese Cat"), names(cats));
		assertEquals("Siamese Cat", text(openPet(cats, "Siamese Cat"), R.id.pet_name_pet));

		// A query no name holds gives an empty list, not a missing adapter.
		assertEquals(Collections.emptyList(), names(search(all, "zebra")));

		select(cats, R.id.show_all_pet_list);
		assertEquals(PetListTest.ALL, names(next(cats, AllPetListActivity.class)));
	}
}
