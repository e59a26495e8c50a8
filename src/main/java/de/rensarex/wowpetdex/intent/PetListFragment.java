/*
 * Abstract list screen that subclasses fill with pets. onCreateView inflates layoutId, shows the
 * progress bar and wires the click handlers; populateList then hides the progress bar and attaches
 * a PetListAdapter over the given list. Tapping a row opens PetActivity with the pet's species id,
 * and a long press toggles the favorite flag through the shared PetModel and redraws the list. The
 * options menu starts a search, opens a type chooser dialog, or launches the favorite, collected
 * and not-collected list screens. setLayoutId must be called before onCreateView to take effect,
 * and populateList must run after onCreateView because it uses the views found there.
 */
package de.rensarex.wowpetdex.intent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import de.rensarex.wowpetdex.CollectedPetListActivity;
import de.rensarex.wowpetdex.FavoritePetListActivity;
import de.rensarex.wowpetdex.MainActivity;
import de.rensarex.wowpetdex.NotCollectedPetListActivity;
import de.rensarex.wowpetdex.PetActivity;
import de.rensarex.wowpetdex.R;
import de.rensarex.wowpetdex.dialog.ChooseTypeDialog;
import de.rensarex.wowpetdex.model.Pet;
import de.rensarex.wowpetdex.model.PetModel;
import de.rensarex.wowpetdex.view.PetListAdapter;

import java.util.List;

public abstract class PetListFragment extends AdViewFragment {


    private List<Pet> mPetList;
    private PetListAdapter mAdapter;
    private ListView mListview;
    private ProgressBar mProgress;

    /**
     * This is the default layout; a subclass can replace it through setLayoutId before the view is
     * inflated.
     */
    private int layoutId = R.layout.fragment_listview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup parent, Bundle savedInstanceState) {

        View v = inflater.inflate(layoutId, parent, false);

        mListview = (ListView) v.findViewById(R.id.listView1);
        mProgress = (ProgressBar) v.findViewById(R.id.progressBar1);
        // The spinner stays visible until populateList is called with the data.
        mProgress.setVisibility(View.VISIBLE);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads from the adapter, so the pet comes from the list
                // currently shown, which may be filtered.
                Pet pet = (Pet) parent.getItemAtPosition(position);

                Intent i = new Intent(getActivity().getApplicationContext(), PetActivity.class);
                // Only the species id is passed; PetModel.getPet looks pets up by this same
                // species id.
                i.putExtra(PetModel.PET_ID, pet.getSpeciesId());

                startActivity(i);

            }
        });

        mListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Pet pet = (Pet) parent.getItemAtPosition(position);
                // The new flag is written to the database and into PetModel's list.
                mPetList = PetModel.get(getActivity()).setFavoriteList(pet, position);

                // update the content
                mAdapter.notifyDataSetChanged();
                // Returning true consumes the long press, so the context menu registered below
                // does not open for it.
                return true;
            }

        });

        // create ad view
        createAdView(v);

        // register context menu on list view
        registerForContextMenu(mListview);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pet_list_fragment, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true. The default path, and the not-collected item that falls
        // through to it, return whatever the superclass returns.
        boolean filterSelected = true;
        switch (item.getItemId()) {
            case R.id.search_pet:
                getActivity().onSearchRequested();
                break;

            case android.R.id.home:
                Intent up = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TOP together with finish returns to an existing MainActivity instance
                // instead of stacking a new one above this screen.
                up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(up);
                getActivity().finish();
                break;

            case R.id.show_pet_by_type_menu:
                ChooseTypeDialog chooseType = new ChooseTypeDialog();
                chooseType.show(getFragmentManager(), ChooseTypeDialog.CHOOSE_TYPE);
                break;

            case R.id.show_favorite_pet_menu:
                Intent intent = new Intent(getActivity().getApplicationContext(), FavoritePetListActivity.class);
                startActivity(intent);
                break;

            case R.id.show_collected_pet_menu:
                intent = new Intent(getActivity().getApplicationContext(), CollectedPetListActivity.class);
                startActivity(intent);
                break;

            case R.id.show_not_collected_pet_menu:
                intent = new Intent(getActivity().getApplicationContext(), NotCollectedPetListActivity.class);
                startActivity(intent);
                // falls through to the default handling
            default:
                filterSelected = super.onOptionsItemSelected(item);

        }
        return filterSelected;
    }

    public void populateList(List<Pet> petList) {
        // The progress bar is hidden first, so it disappears even when the list is empty.
        mProgress.setVisibility(View.GONE);

        // transparent cache color hint
        mListview.setCacheColorHint(Color.TRANSPARENT);

        // get pets and initialize the list adapter
        mPetList = petList;
        // The adapter wraps the same list reference that is stored in mPetList.
        mAdapter = new PetListAdapter(getActivity(), mPetList);

        // set the model
        mListview.setAdapter(mAdapter);
    }


    @Override
    public void onDestroyView() {
        // Detaching the adapter means the list view no longer references it once the fragment's
        // view is gone.
        mListview.setAdapter(null);

        super.onDestroyView();
    }


    @Override
    public void onResume() {
        // mAdapter is null until populateList has run, so the first resume after creation skips
        // this step; later resumes redraw rows from the current Pet objects.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setLayoutId(int layoutId) {
        // This only affects views inflated afterwards in onCreateView.
        this.layoutId = layoutId;
    }

    public void refreshAdapter() {
        // PetModel.deleteCollectedPets asks the database to delete collected pets and returns a
        // new empty list, so the adapter is given zero rows.
        mPetList = PetModel.get(getActivity()).deleteCollectedPets();
        mAdapter.UpdatePetList(mPetList);
    }
}
