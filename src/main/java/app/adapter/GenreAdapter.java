/*
 * Binds a list of Genre values into recycled rows that each show only the genre's title.
 * onCreateViewHolder inflates item_genre, and the holder caches its title view. onBindViewHolder
 * sets that text by position, and the row count is the list size.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;

import app.model.Genre;

import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {
	
	private List<Genre> genres;
	private Activity activity;
	
	
	public GenreAdapter(List<Genre> genres, Activity activity) {
		this.genres = genres;
		this.activity = activity;
	}
	
	@Override
	public void onBindViewHolder(GenreViewHolder holder, int position) {
		// No click listener is attached, so rows only display their title.
		holder.titleView.setText(genres.get(position).getTitle());
	}
	
	@Override
	public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_genre ,null);
		return new GenreViewHolder(view);
	}
	
	@Override
	public int getItemCount() {
		return genres.size();
	}
	
	public class GenreViewHolder extends RecyclerView.ViewHolder{
		private final TextView titleView;
		
		public GenreViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.text_view_item_genre_title);
		}
	}
}
