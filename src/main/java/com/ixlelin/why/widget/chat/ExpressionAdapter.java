package com.ixlelin.why.widget.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixlelin.why.R;

import java.util.List;

/**
 * The cells of an emoticon page: each item is the name of an emoticon image in res/mipmap (such
 * as "e_1", "ee_1" or "delete_expression"), shown as that image.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; only the image is set for each position.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.row_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        // The name is looked up at runtime, and a name with no mipmap resource gives id 0.
        int resId = getContext().getResources().getIdentifier(getItem(position), "mipmap", getContext().getPackageName());
        imageView.setImageResource(resId);
        return convertView;
    }
}
