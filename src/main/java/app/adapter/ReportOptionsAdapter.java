/*
 * Supplies a fixed list of five report choices to a list-style view, each row showing a label and
 * a description, and tells an OptionListener which one was tapped. getView reuses convertView when
 * it is given, fills the two text views from options by position, and sets a click on the row's
 * parent layout. That click reports the position together with the description text. With no
 * listener set, taps are ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ds.playweb.R;

public class ReportOptionsAdapter extends BaseAdapter {
	/**
	 * Each entry is {label, description}. Index 0 fills the first text view; index 1 fills the
	 * second and is also the title passed to the listener, for example position 1 reports "No
	 * tiene audio".
	 */
	public static final String[][] options = {
			{"Opcion 1", "No se reproduce"},
			{"Opcion 2", "No tiene audio"},
			{"Opcion 3", "El video se pausa en todo momento"},
			{"Opcion 4", "El video no corresponde con lo seleccionado"},
			{"Opcion 5","Escribir un Reporte"}
	};
	
	public interface OptionListener {
		void onOptionSelected(int position, String title);
	}
	
	private LayoutInflater inflater;
	private OptionListener listener;
	
	
	public ReportOptionsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	private void notifyOptionClick(int position, View view) {
		if (listener != null)
			listener.onOptionSelected(position, options[position][1]);
	}
	
	public void setListener(ReportOptionsAdapter.OptionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return options.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than the option text.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is recycled; a recycled row gets its texts and
		// click listener overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list, null);
		}
		
		ImageView imageView = convertView.findViewById(R.id.ImageView01);
		TextView textView1 = convertView.findViewById(R.id.TextView01);
		textView1.setText(options[position][0]);
		
		TextView textView2 = convertView.findViewById(R.id.TextView02);
		textView2.setText(options[position][1]);
		
		RelativeLayout parentLayout = convertView.findViewById(R.id.lyt_parent);
		
		// Configurar el OnClickListener para cada elemento
		parentLayout.setOnClickListener(view -> notifyOptionClick(position, view));
		return convertView;
	}
}
