/*
 * Supplies rows for a dialog list from the NewsInfo entries of one news type, fetched once from
 * NewsSource when the adapter is built. Each row shows the entry's title and, if it has a
 * drawable, a thumbnail. The row view is tagged with its NewsInfo so a click handler can read it
 * back.
 */
package com.dk.footballnews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogListItemsAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _inflater;
	private NewsInfo[] _newsInfos = null;
	private int _newsType;

	public DialogListItemsAdapter(Context c, int newsType) {
		_context = c;
		_newsType = newsType;
		_inflater = (LayoutInflater) _context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_newsInfos = ((NewsData) NewsSource.getInstance().newsData
				.get(_newsType)).newsInfos;
	}

	@Override
	public int getCount() {
		return _newsInfos.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, the same value returned as the id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View view = _inflater.inflate(R.layout.dialog_listview_item, null);
		TextView text = (TextView) view.findViewById(R.id.title);
		text.setText(_newsInfos[position].title);
		ImageView image = (ImageView) view.findViewById(R.id.thumbnail);
		// A drawable id of zero or less hides the image view entirely instead of leaving an empty
		// slot.
		if (_newsInfos[position].resDrawableId > 0) {
			image.setImageResource(_newsInfos[position].resDrawableId);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
			image.setVisibility(View.GONE);
		}
		view.setTag(_newsInfos[position]);
		return view;
	}
}
