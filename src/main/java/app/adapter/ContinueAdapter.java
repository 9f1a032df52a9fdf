/*
 * Renders Stream entries as cards with a poster, a title, an optional short label, a progress bar
 * and an optional badge, and forwards taps to a ContinueListener. onCreateViewHolder inflates a
 * ContinueItemBinding per card. onBindViewHolder fills that binding and wires both the whole card
 * and its detail button, so a tap reports onItemClick with the Stream and a long press reports
 * onItemLongClick with the position. With no listener set, taps do nothing, but long presses are
 * still consumed.
 */
package app.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ds.playweb.R;
import com.squareup.picasso.Picasso;

import app.model.Stream;
import app.ui.binding.ContinueItemBinding;
import app.util.RetrofitLogger;
import app.config.AppConstants;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContinueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	
	private ContinueListener listener;
	private final List<Stream> items;
	/**
	 * Decides whether each bound card shows its badge; it starts false.
	 */
	private Boolean showBadge = false;
	
	public ContinueAdapter(List<Stream> items, Activity activity) {
		this.items = items;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	public void setListener(ContinueListener listener) {
		this.listener = listener;
	}
	
	private void notifyItemClick(ContinueViewHolder holder, Stream data, View view) {
		if (listener != null)
			listener.onItemClick(holder.itemView, data, holder.getBindingAdapterPosition());
	}
	
	/**
	 * Returns true, so the release after a long press does not also fire the click.
	 */
	private boolean notifyItemLongClick(ContinueViewHolder holder, View view) {
		if (listener != null)
			listener.onItemLongClick(view, holder.getBindingAdapterPosition());
		return true;
	}
	
	/**
	 * Reports the same onItemClick as a card tap and passes the card's root view, not the button,
	 * so the listener cannot tell the two apart.
	 */
	private void notifyDetailClick(ContinueViewHolder holder, Stream data, View view) {
		if (listener != null)
			listener.onItemClick(holder.itemView, data, holder.getBindingAdapterPosition());
	}
	
	/**
	 * Unlike the click, the long press passes the detail button itself as the view.
	 */
	private boolean notifyDetailLongClick(ContinueViewHolder holder, View view) {
		if (listener != null)
			listener.onItemLongClick(view, holder.getBindingAdapterPosition());
		return true;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
		
		ContinueViewHolder holder = (ContinueViewHolder)baseHolder;
		// The item is looked up by the holder's current binding position rather than the position
		// argument.
		Stream data = items.get(holder.getBindingAdapterPosition());
		holder.itemView.setFocusable(true);
		
		if(showBadge)
			holder.binding.badge.setVisibility(View.VISIBLE);
		else holder.binding.badge.setVisibility(View.GONE);
		
		String label = null;
		// Any exception while reading the subtitle leaves label null, which hides the label view.
		try{
			label = data.getSubtitle();
		}catch (Exception ignored){}
		
		if(label != null && label.length() > 0){
			try {
				// This keeps the text from a "T" followed by a digit up to the last digit on that
				// line. For example, "Serie T2 E5 - Final" becomes "T2 E5". With no match, the
				// full subtitle is shown.
				Pattern pattern = Pattern.compile("T\\d.*\\d", Pattern.MULTILINE);
				Matcher matcher = pattern.matcher(label);
				
				if (matcher.find()) {
					label = matcher.group(0);
				}
			} catch (Exception ignored) {}
			holder.binding.label.setText(label);
			RetrofitLogger.logPair("ContinueAdapter","LABEL",label);
			holder.binding.label.setVisibility(View.VISIBLE);
		}
		else holder.binding.label.setVisibility(View.GONE);
		
		// A click listener makes the title area consume taps, so a tap there does not reach the
		// card's click listener.
		holder.binding.titleArea.setOnClickListener(ContinueAdapter::onTitleClick);
		holder.binding.title.setText(data.getTitle());
		holder.binding.title.setSelected(true);
		// Progress is rounded to the nearest whole number, for example 42.6 becomes 43.
		holder.binding.progress.setProgress(Math.round(data.getProgress().floatValue()));
		try {
			// Any exception while building the image request is swallowed, so the rest of the card
			// still binds.
			Picasso.get()
					.load(AppConstants.getImageUrl(data.getImage()))
					.placeholder(R.drawable.place_holder_channel)
					.fit()
					.centerCrop(Gravity.TOP)
					.into(holder.binding.poster);
		} catch (Exception ignored) {
		}
		
		
		holder.itemView.setOnClickListener(view -> notifyItemClick(holder, data, view));
		// The handler returns true, which consumes the long press so the card's click does not
		// also fire.
		holder.itemView.setOnLongClickListener(view -> notifyItemLongClick(holder, view));
		
		holder.binding.detailButton.setOnClickListener(view -> notifyDetailClick(holder, data, view));
		holder.binding.detailButton.setOnLongClickListener(view -> notifyDetailLongClick(holder, view));
		
	}
	
	private static void onTitleClick(View v){
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ContinueItemBinding binding =ContinueItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
		return new ContinueViewHolder(binding);
	}
	
	public static class ContinueViewHolder extends RecyclerView.ViewHolder {
		ContinueItemBinding binding;
		
		public ContinueViewHolder(ContinueItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			
		}
	}
	
	public interface ContinueListener {
		
		void onItemClick(View view, Stream data, int position);
		
		void onItemLongClick(View view, int position);
		
	}
}
