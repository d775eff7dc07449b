/*
 * Drives a two-level picker. Each group row shows an upper-level name with an open or closed
 * arrow, and each group's single child is a grid of its lower-level names backed by an
 * ExpandableGridAdapter. adder1 and adder2 hold the current choice and are passed down to the
 * grids for highlighting. Tapping a grid cell reports the group name and the cell name through the
 * interadder callback.
 */
package com.teldato.ui.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldato.R;
import com.teldato.bean.ProvinceModel;
import com.teldato.util.Ipd_Gridview;
import com.teldato.util.interadder;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    List<ProvinceModel> provinceList = null;
    private Context mContext;
    String adder1;
    String adder2;
    ExpandableGridAdapter expandableGridAdapter;

    /**
     * This adapter calls it only from the grid cell listener, with (group name, cell name).
     */
    private interadder adder;

    /**
     * Nothing in this class reassigns adder1 or adder2, so the highlighted choice stays fixed for
     * the adapter's lifetime.
     */
    public ExpandableListAdapter(Context mContext, List<ProvinceModel> provinceList, interadder adder, String adder1, String adder2) {
        this.mContext = mContext;
        this.provinceList = provinceList;
        this.adder = adder;
        this.adder1 = adder1;
        this.adder2 = adder2;

    }

    class GroupHolder {
        public TextView groupName;
        public ImageView arrow;
    }

    class ChildHolder {
        public Ipd_Gridview gv_item;
    }

    @Override
    public int getGroupCount() {
        // One group per entry in provinceList, which must not be null.
        return provinceList.size();
    }


    @Override
    public boolean hasStableIds() {
        // Group ids and child ids are their positions, as getGroupId and getChildId return.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gh;
        if (convertView == null) {
            gh = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expandlist_group, null);
            gh.groupName = convertView.findViewById(R.id.tv_context);
            gh.arrow = convertView.findViewById(R.id.Im_close);
            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }
        // The arrow is set on every bind, so a recycled row never shows another group's open or
        // closed state.
        if (isExpanded) {
            gh.arrow.setImageResource(R.mipmap.zhangkaijintou);
        } else {
            gh.arrow.setImageResource(R.mipmap.shouqijinat);
        }
        gh.groupName.setText(provinceList.get(groupPosition).getAREA_NAME());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child row, and that row holds the whole grid of the group's
        // lower-level names.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder ch;
        if (convertView == null) {
            ch = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expandlist_item, null);
            ch.gv_item = convertView.findViewById(R.id.gv_item);
            convertView.setTag(ch);
        } else {
            ch = (ChildHolder) convertView.getTag();
        }
        // A new grid adapter is built on every bind, so selection changes show up once the child
        // is rebound; the field keeps only the last one built.
        // Only the chosen upper level's grid gets it, so "全部" is highlighted in that grid alone.
        expandableGridAdapter = new ExpandableGridAdapter(mContext, provinceList.get(groupPosition).getRegionList(),
                provinceList.get(groupPosition).getAREA_NAME().equals(adder1) ? adder1 : "", adder2);
        // adder2 goes to every grid unchanged. Example: with adder1 "A" and adder2 "", only group
        // A's 全部 cell lights up. With adder2 "B", a cell named "B" lights up in any group whose
        // list contains it.
        ch.gv_item.setAdapter(expandableGridAdapter);
        // The listener is replaced on each bind, so a recycled child view reports the group it
        // currently shows; groupPosition is final so that the listener can capture it.
        ch.gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the group's region list directly, which matches the order in
                // which the grid adapter lays out its cells.
                adder.setdata(provinceList.get(groupPosition).getAREA_NAME(), provinceList.get(groupPosition).getRegionList().get(position).getAREA_NAME());
            }
        });
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group; because each group has one child, this is
        // always 0.
        return childPosition;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Lets the child row accept touches; taps on individual cells are handled by the grid's
        // own listener.
        return true;
    }
}
