package com.ixlelin.why.widget.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlelin.why.R;

import java.util.List;

/**
 * The rows of the country list: each shows its entry, and above the first entry of each letter
 * that letter as a section title. Search results show no section titles.
 */
public class CityAdapter extends ArrayAdapter<ContactItemInterface> {
    private final int resource;
    private boolean inSearchMode = false;

    public CityAdapter(Context context, int resource, List<ContactItemInterface> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the title visibility of its last use, so both branches below set
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        TextView sectionText = (TextView) convertView.findViewById(R.id.city_section);
        TextView nameText = (TextView) convertView.findViewById(R.id.city_name);
        ContactItemInterface item = getItem(position);
        String section = sectionOf(item);
        // A title shows only where the section differs from the previous row's, so the items must
        // be sorted by index text to get one title per letter.
        if (!inSearchMode && (position == 0 || !section.equals(sectionOf(getItem(position - 1))))) {
            sectionText.setText(section);
            sectionText.setVisibility(View.VISIBLE);
        } else {
            sectionText.setVisibility(View.GONE);
        }
        nameText.setText(item.getDisplayInfo());
        return convertView;
    }

    /**
     * The first letter of the entry's index text, or "#" when it has none.
     */
    private String sectionOf(ContactItemInterface item) {
        String index = item.getItemForIndex();
        // Only the first character counts, upper-cased, so "zgd" falls under "Z".
        return index == null || index.isEmpty() ? "#" : index.substring(0, 1).toUpperCase();
    }
}
