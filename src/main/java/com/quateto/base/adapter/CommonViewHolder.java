/*
 * Caches child views per item view: the holder is stored as the item view's tag when the view is
 * inflated, so a recycled view returns the same holder and the children already looked up in it.
 */
package com.quateto.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one item view of a CommonAdapter and the child views looked up in it.
 */
public class CommonViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must come from this method; any other tag makes the cast fail or
     * return null.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * Each id is searched for in the view tree only once; an id that is not found is searched for
     * again on each call.
     */
    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
