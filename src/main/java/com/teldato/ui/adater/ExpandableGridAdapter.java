/*
 * Fills a grid with one cell per region name and highlights the chosen one. A cell whose name
 * equals adder2 is drawn in white on the selected background, and the 全部 cell is also highlighted
 * when adder1 is set but adder2 is empty. Cells are recycled through a ViewHolder held in each
 * view's tag.
 */
package com.teldato.ui.adater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.teldato.R;
import com.teldato.bean.RegionListModel;

import java.util.List;

public class ExpandableGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<RegionListModel> RegionList;
    private String adder1;
    private String title = "";
    private String adder2 = "";
    private LayoutInflater inflater;


    /**
     * adder1 and adder2 are the chosen upper and lower names, and either may be empty. The list is
     * kept as given, so getCount and getView read whatever it holds when they run.
     */
    public ExpandableGridAdapter(Context mContext, List<RegionListModel> regionList, String adder1, String adder2) {
        this.mContext = mContext;
        this.RegionList = regionList;
        this.adder1 = adder1;
        this.adder2 = adder2;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the title and asks the attached view to redraw every cell.
     */
    public void setdata(String title) {
        this.title = title;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // The region list must not be null; an empty list gives an empty grid.
        return RegionList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new holder is inflated and tagged only for a fresh cell; recycled cells reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_enpanitem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemBt.setText(RegionList.get(position).getAREA_NAME());
        // Both branches set the text colour and the background, so a recycled cell never keeps the
        // highlight of the name it showed before. Example: with adder2 "X", only cells named "X"
        // turn white.
        if (RegionList.get(position).getAREA_NAME().equals(adder2)) {
            holder.itemBt.setTextColor(Color.WHITE);
            holder.itemBt.setBackgroundResource(R.mipmap.btm2);
        } else {
            holder.itemBt.setTextColor(Color.BLACK);
            holder.itemBt.setBackgroundResource(R.drawable.ipd_search_but);
        }
        // 只选了省份时高亮“全部”
        if (RegionList.get(position).getAREA_NAME().equals("全部") && !TextUtils.isEmpty(adder1) && TextUtils.isEmpty(adder2)) {
            // This runs after the equality check, so it overrides the plain style that 全部 received
            // above.
            holder.itemBt.setTextColor(Color.WHITE);
            holder.itemBt.setBackgroundResource(R.mipmap.btm2);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.item_bt)
        TextView itemBt;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
