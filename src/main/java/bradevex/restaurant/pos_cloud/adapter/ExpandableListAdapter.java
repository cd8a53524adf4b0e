/*
 * Backs an expandable drawer list. Each NavDrawerItem header is a group, and the string list
 * mapped to that header holds its children. Group and child ids are their positions, so ids are
 * reported as unstable. Row views are reused when the list hands one back; otherwise they are
 * inflated from drawer_list_group or drawer_list_item.
 */
package bradevex.restaurant.pos_cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import bradevex.restaurant.pos_cloud.R;
import bradevex.restaurant.pos_cloud.activity.MainActivity;
import bradevex.restaurant.pos_cloud.model.NavDrawerItem;

/**
 * The navigation drawer's list: each header with its icon and title, and under it the options
 * kept for it in listDataChild. A header with no entry there has no children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context _context;
	private List<NavDrawerItem> _listDataHeader;
	/**
	 * Children are found by looking up the header object itself, so the map's keys must match the
	 * items in the header list.
	 */
	private HashMap<NavDrawerItem, List<String>> _listDataChild;

	/**
	 * The adapter keeps the given list and map rather than copies, so later changes to them show
	 * up on the next redraw.
	 */
	public ExpandableListAdapter(MainActivity context, List<NavDrawerItem> listDataHeader,
			HashMap<NavDrawerItem, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The list asks only for positions below getChildrenCount, so a header without an entry,
		// which counts 0 children, is never looked up here.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// A child's id is its position within its own group, so children of different groups share
		// ids.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final String childText = (String) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent means the row's root layout parameters are not applied.
			convertView = infalInflater.inflate(R.layout.drawer_list_item, null);
		}

		TextView txtListChild = (TextView) convertView.findViewById(R.id._tv__drawerChild);
		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String> children = this._listDataChild.get(this._listDataHeader.get(groupPosition));
		// A missing map entry counts as no children, so that header shows no options.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		NavDrawerItem header = (NavDrawerItem) getGroup(groupPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.drawer_list_group, null);
		}

		ImageView imgIcon = (ImageView) convertView.findViewById(R.id._img__drawerIcon);
		TextView lblListHeader = (TextView) convertView.findViewById(R.id._tv__drawerTitle);

		// An icon of -1 means none. The image is cleared explicitly because a reused row may still
		// show another header's icon.
		if (header.getIcon() != -1) {
			imgIcon.setImageResource(header.getIcon());
		} else {
			imgIcon.setImageDrawable(null);
		}
		lblListHeader.setText(header.getTitle());

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which change whenever the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
