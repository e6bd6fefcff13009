/*
 * Gives the GridView blank ImageCells, one per position up to the num_images resource. Each cell
 * is stamped with its position, its grid and a touch listener taken from the context.
 */
package telronia.oyun.yarishaq.herfler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * The grid's cells, empty ImageCells that take the dragged letters.
 */
public class ImageCellAdapter extends BaseAdapter {

	private final Context mContext;
	private final String mSoz;

	public ImageCellAdapter(Context context, String soz) {
		mContext = context;
		mSoz = soz;
	}

	public int getCount() {
		return mContext.getResources().getInteger(R.integer.num_images);
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is returned unchanged and keeps the cell number it was built with.
		if (convertView != null)
			return convertView;
		ImageCell v = new ImageCell(mContext, mSoz);
		v.mCellNumber = position;
		v.mGrid = (GridView) parent;
		v.setBackgroundResource(R.color.cell_empty);
		v.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
				(int) (48 * mContext.getResources().getDisplayMetrics().density)));
		// mContext must implement View.OnTouchListener, or this cast throws ClassCastException.
		v.setOnTouchListener((View.OnTouchListener) mContext);
		return v;
	}

}
