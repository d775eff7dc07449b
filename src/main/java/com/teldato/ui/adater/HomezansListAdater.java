/*
 * A ListView adapter over Homelist items that shows each item's title and description in one row
 * layout. Only when showLogo was set at construction does it also load the item's LOGO image into
 * the row's thumbnail. Rows are recycled through convertView, with the ViewHolder stored as the
 * view's tag, so the child lookups happen once per inflated row.
 */
package com.teldato.ui.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldato.R;
import com.teldato.bean.Homelist;
import com.teldato.tool.AppUtil;

import java.util.List;

/**
 * Home rows: title and description, with the LOGO thumbnail only when showLogo.
 */
public class HomezansListAdater extends BaseAdapter {
    private Context mContext;
    private List<Homelist> list;
    private boolean showLogo;
    private LayoutInflater inflater;

    public HomezansListAdater(Context context, List<Homelist> list, boolean showLogo) {
        mContext = context;
        this.list = list;
        this.showLogo = showLogo;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference rather than copying the items, then redraws every row.
     */
    public void setDatas(List<Homelist> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A new row is inflated and tagged with its holder only when there is no view to recycle;
        // a recycled view already carries its holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_home_zaositem, parent, false);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        Homelist item = list.get(position);
        viewholder.tvTilte.setText(item.getTITLE());
        viewholder.tvContent.setText(item.getDES());
        // Visibility is set in both branches because a recycled row keeps whatever visibility it
        // had for its previous item.
        if (showLogo) {
            viewholder.photoitm.setVisibility(View.VISIBLE);
            // The image is requested at 70 dp square, converted to pixels for this device's
            // density.
            AppUtil.getNetImgToBitmap1(mContext, "http://api.appserver.example:8080/" + item.getLOGO(),
                    viewholder.photoitm, AppUtil.dp2px(mContext, 70), AppUtil.dp2px(mContext, 70));
        } else {
            viewholder.photoitm.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView photoitm;
        TextView tvTilte;
        TextView tvContent;

        ViewHolder(View view) {
            photoitm = view.findViewById(R.id.photoitm);
            tvTilte = view.findViewById(R.id.tv_tilte);
            tvContent = view.findViewById(R.id.tv_content);
        }
    }
}
