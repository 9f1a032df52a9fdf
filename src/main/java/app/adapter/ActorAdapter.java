/*
 * Binds a list of Person records into recycled rows that show a photo, a name and an optional
 * subtitle, and opens the actor screen when a row is tapped. onCreateViewHolder inflates each row,
 * and its holder caches the four child views. onBindViewHolder fills those views from
 * visibleActors by position and wires the row click to openActor. The tap sends the chosen Person
 * as the "actor" extra and plays a shared-element transition from the row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.ds.playweb.ui.activities.ActorActivity;
import com.squareup.picasso.Picasso;

import app.model.Person;
import app.config.AppConstants;

import java.util.List;

public class ActorAdapter extends RecyclerView.Adapter<ActorAdapter.ActorViewHolder> {
	
	private final Activity activity;
	private final List<Person> actors;
	/**
	 * Starts as the same list object as actors; every bind, count and click reads this reference.
	 */
	private List<Person> visibleActors;
	
	public ActorAdapter(List<Person> actors, Activity activity) {
		this.actors = actors;
		this.visibleActors = actors;
		this.activity = activity;
	}
	
	private void openActor(ActorViewHolder holder, View view) {
		// The row's root view is the shared element, paired with the "imageMain" transition name
		// on the opened screen.
		ActivityOptionsCompat animation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holder.root, "imageMain");
		Intent intent = new Intent(activity, ActorActivity.class);
		// The position is read when the click happens, not when the row was bound, so the Person
		// sent matches the row's current place in the list.
		intent.putExtra("actor", visibleActors.get(holder.getAdapterPosition()));
		activity.startActivity(intent, animation.toBundle());
	}
	
	@Override
	public void onBindViewHolder(ActorViewHolder holder, int position) {
		// Images are scaled down only, never up, to at most 500x500 and then center-cropped; the
		// placeholder shows until the load finishes.
		Picasso.get()
				.load(AppConstants.getImageUrl(visibleActors.get(position).getImage()))
				.placeholder(R.drawable.placeholder)
				.resize(500,500)
				.onlyScaleDown()
				.centerCrop(48)
				.into(holder.thumbnail);
		holder.nameView.setText(visibleActors.get(position).getName());
		// The subtitle is hidden first so a recycled row does not keep an earlier subtitle. When
		// both role and type are non-null, type is set second and replaces role.
		holder.subtitleView.setVisibility(View.GONE);
		if(visibleActors.get(position).getRole() != null){
			holder.subtitleView.setText(visibleActors.get(position).getRole());
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		if(visibleActors.get(position).getType() != null){
			holder.subtitleView.setText(visibleActors.get(position).getType());
			holder.subtitleView.setVisibility(View.VISIBLE);
		}
		holder.root.setOnClickListener(view -> openActor(holder,view));
	}
	
	@Override
	public ActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_actor ,null);
		return new ActorViewHolder(view);
	}
	
	@Override
	public int getItemCount() {
		return visibleActors.size();
	}
	
	public class ActorViewHolder extends RecyclerView.ViewHolder{
		private final ImageView thumbnail;
		private final TextView subtitleView;
		private final TextView nameView;
		private final LinearLayout root;
		
		public ActorViewHolder(View itemView) {
			super(itemView);
			thumbnail = itemView.findViewById(R.id.iA_Image);
			subtitleView = itemView.findViewById(R.id.iA_Sub_txt);
			nameView = itemView.findViewById(R.id.iA_Name_txt);
			root = itemView.findViewById(R.id.iA_rootView);
		}
	}
}
