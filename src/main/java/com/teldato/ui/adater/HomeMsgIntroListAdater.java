/*
 * Shows titles in one list from one of two sources, introduction entries or dynamic entries,
 * chosen by the constructor. getCount and getView both branch on isDynamics, and each row recycles
 * a ViewHolder whose title view is bound by ButterKnife.
 */
package com.teldato.ui.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.teldato.R;
import com.teldato.bean.Dynamicbean;
import com.teldato.bean.Introductionbean;

import java.util.ArrayList;
import java.util.List;

public class HomeMsgIntroListAdater extends BaseAdapter {
    private Context mContext;
    /**
     * Both lists start empty. Each constructor replaces only the list it uses, so the branch it
     * does not use still has a list.
     */
    private List<Dynamicbean> dynamics = new ArrayList<>();
    private List<Introductionbean> introductions = new ArrayList<>();
    private boolean isDynamics = true;
    private LayoutInflater inflater;

    /**
     * Introduction mode: isDynamics is forced to false, so getCount and getView read
     * introductions.
     */
    public HomeMsgIntroListAdater(Context context, List<Introductionbean> introduction) {
        mContext = context;
        this.isDynamics = false;
        this.introductions = introduction;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Dynamic mode when isDynamics is true. Passing false makes the adapter read the still-empty
     * introductions list, which gives a count of 0.
     */
    public HomeMsgIntroListAdater(Context context, List<Dynamicbean> dynamic, boolean isDynamics) {
        mContext = context;
        this.isDynamics = isDynamics;
        this.dynamics = dynamic;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Example: in dynamic mode with 3 entries this returns 3, whatever introductions holds.
        return isDynamics ? dynamics.size() : introductions.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // A new holder is inflated and tagged only for a fresh row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_home_mag_intro, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the title view as it was; otherwise the title text comes from the
        // list that isDynamics selects.
        if (isDynamics) {
            if (dynamics != null && dynamics.size() > 0) {
                if (dynamics.get(position) != null) {
                    viewholder.tvTilte.setText(dynamics.get(position).getDynamic_title());
                }
            }
        } else {
            if (introductions != null && introductions.size() > 0) {
                if (introductions.get(position) != null) {
                    viewholder.tvTilte.setText(introductions.get(position).getIntroduction_title());
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_tilte)
        TextView tvTilte;

        ViewHolder(View view) {

            ButterKnife.inject(this, view);
        }
    }
}
