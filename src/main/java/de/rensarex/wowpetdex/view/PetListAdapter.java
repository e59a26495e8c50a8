/*
 * Turns a list of pets into list rows showing the name, icon, type badge and the favorite and
 * collected markers. Each row is inflated once, with its child views cached in a holder tag, and
 * is fully rebound whenever getView reuses it.
 */
package de.rensarex.wowpetdex.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.rensarex.wowpetdex.R;
import de.rensarex.wowpetdex.model.Pet;

import java.util.List;

public class PetListAdapter extends BaseAdapter {

	private List<Pet> mPets;
	private Activity mActivity;

	public PetListAdapter(Activity activity, List<Pet> pets) {
		this.mActivity = activity;
		this.mPets = pets;
	}

	/**
	 * Caches a row's child views so that a reused row skips the findViewById lookups.
	 */
	private static class ViewHolder {
		public TextView petName;
		public ImageView petIcon;
		public ImageView petType;
		public ImageView favorite;
		public ImageView collected;
	}

	/**
	 * Keeps the given list itself rather than a copy; notifyDataSetChanged makes the list view
	 * call getCount and getView again.
	 */
	public void UpdatePetList(List<Pet> petList) {
		mPets = petList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPets.size();
	}

	@Override
	public Pet getItem(int position) {
		return mPets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every position gets id 0, so row ids cannot tell pets apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Only a fresh row is inflated and given a holder; a recycled row already carries one in
		// its tag.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_pet, parent, false);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.petName = (TextView) convertView.findViewById(R.id.pet_name_list);
			viewHolder.petIcon = (ImageView) convertView.findViewById(R.id.pet_icon_list);
			viewHolder.petType = (ImageView) convertView.findViewById(R.id.pet_type_list);
			viewHolder.favorite = (ImageView) convertView.findViewById(R.id.favorite);
			viewHolder.collected = (ImageView) convertView.findViewById(R.id.collected);
			convertView.setTag(viewHolder);
		}

		Pet pet = getItem(position);

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// Look up the drawable by name; fall back to the launcher icon when it does not exist
		int resId = mActivity.getResources().getIdentifier("drawable/" + pet.getIcon(), null, mActivity.getPackageName());

		if (resId == 0) {
			holder.petIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_launcher));
		}
		else {
			holder.petIcon.setImageDrawable(mActivity.getResources().getDrawable(resId));
		}

		// The type number forms the resource name, so type 3 looks up drawable/pet_type_3; a
		// missing drawable gives 0, and the launcher icon is shown instead.
		resId = mActivity.getResources().getIdentifier("drawable/pet_type_" + pet.getType(), null, mActivity.getPackageName());

		if (resId == 0) {
			holder.petType.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_launcher));
		}
		else {
			holder.petType.setImageDrawable(mActivity.getResources().getDrawable(resId));
		}

		holder.petName.setText(pet.getName());

		// Each branch sets an image, so a recycled row never keeps the previous pet's marker; any
		// flag other than 1 shows the empty drawable.
		if (pet.isFavorite() == 1) {
			holder.favorite.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_action_important_yellow));
		}
		else {
			holder.favorite.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.empty));
		}

		if (pet.isCollected() == 1) {
			holder.collected.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.inv_box_petcarrier_01));
		}
		else {
			holder.collected.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.empty));
		}

		return convertView;
	}
}
