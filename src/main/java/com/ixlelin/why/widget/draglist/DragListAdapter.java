package com.ixlelin.why.widget.draglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.ui.model.AllProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favourites editor: a tick, the name and code, a "to top" button and a drag handle
 * (R.id.drag_item_handle, which DragListView watches). A tap on the row reports onItemClick, the
 * top button onItemUp, and a finished drag updateView with the item's new index.
 */
public class DragListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<AllProductModel.Product> mItems;
    private ManageGroupLister mListener;

    public DragListAdapter(Context context, ArrayList<AllProductModel.Product> items) {
        this.mContext = context;
        // The caller's list is kept, not copied, so moves reorder it in place and the caller's own
        // changes show after notifyDataSetChanged.
        this.mItems = items;
    }

    public void listener(ManageGroupLister listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it belongs to the slot, not the item, and changes as items
        // are moved.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_drag_optional, parent, false);
        }
        final AllProductModel.Product product = mItems.get(position);
        ((CheckBox) convertView.findViewById(R.id.drag_item_select)).setChecked(product.isSelected());
        ((TextView) convertView.findViewById(R.id.drag_item_name)).setText(product.getInvestorsName());
        ((TextView) convertView.findViewById(R.id.drag_item_code)).setText(product.getInvestorsCode());
        // Rows are recycled, so both listeners are set again on every bind. Each captures this
        // bind's product and position, so a reused row never reports the item it showed before.
        convertView.findViewById(R.id.drag_item_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(product, position);
                }
            }
        });
        convertView.findViewById(R.id.drag_item_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemUp(product, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Moves the item at from to index to in the list, shifting the ones between.
     */
    void moveItem(int from, int to) {
        // After the remove, the indices above from shift down by one, so to is the index in the
        // final list. For [A,B,C], moving 0 to 2 gives [B,C,A]. Both indices must lie in 0 to
        // size-1, or this throws.
        AllProductModel.Product product = mItems.remove(from);
        mItems.add(to, product);
        // Redraws during the drag so the carried row shows at its new place at once.
        notifyDataSetChanged();
    }

    /**
     * Tells the listener that a drag ended with the item at newPosition.
     */
    void dropped(int newPosition) {
        if (mListener != null) {
            // This hands over the adapter's own list, which already holds the new order.
            mListener.updateView(mItems, newPosition);
        }
    }

    /**
     * onItemClick: the row was tapped; updateView: a drag put an item at sMpossition (the list
     * already holds the new order); onItemUp: the row's "to top" button was tapped.
     */
    public interface ManageGroupLister {
        void onItemClick(AllProductModel.Product product, int position);

        void updateView(List<AllProductModel.Product> items, int sMpossition);

        void onItemUp(AllProductModel.Product product, int position);
    }
}
