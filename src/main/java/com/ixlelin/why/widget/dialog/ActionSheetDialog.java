/*
 * Builds a bottom sheet of choices in call order. builder() inflates the layout and creates the
 * dialog, and setTitle and the two cancel setters write to those views. addSheetItem only records
 * items, and show() turns the recorded items into rows before showing the dialog. builder() must
 * come before any setter or show(), since they all use the views and the dialog it creates. The
 * cancel row only dismisses the sheet.
 */
package com.ixlelin.why.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlelin.why.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom of the screen, with an optional title and a cancel
 * row: new ActionSheetDialog(context).builder().setTitle(..).addSheetItem(..)...show(). Tapping an
 * item closes the sheet and calls the item's listener.
 */
public class ActionSheetDialog {

    /** Text colour of an item. */
    public enum SheetItemColor {
        /**
         * Each constant carries the colour resource that show() resolves for the item's text.
         */
        Blue(R.color.widget_sheet_blue), Red(R.color.widget_sheet_red);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    /** Called with the item's position, 1 for the first item added. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;
    /**
     * Items wait here until show() builds their rows, so an item added after show() is not
     * displayed.
     */
    private final List<SheetItem> items = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        titleView = (TextView) layout.findViewById(R.id.action_sheet_title);
        itemsLayout = (LinearLayout) layout.findViewById(R.id.action_sheet_items);
        layout.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read at tap time. It is assigned a few lines below, before
                // the sheet can be shown.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.widget_dialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title stays hidden unless set here. Its visibility also decides whether show() draws
        // a line above the first item.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        items.add(new SheetItem(text, color, listener));
        return this;
    }

    public void show() {
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            final SheetItem item = items.get(i);
            // Positions count from 1, so the third item added is reported as 3.
            final int which = i + 1;
            // A 1-pixel divider goes before every item but the first, and before the first too
            // when a title is shown. With a title and two items there are two dividers; without a
            // title there is one.
            if (i > 0 || titleView.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(R.color.widget_dialog_line));
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.text);
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(item.color.colorRes));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so anything the listener
                    // opens appears with this sheet already closed.
                    dialog.dismiss();
                    item.listener.onClick(which);
                }
            });
            // Each row is 48 dp high, for example 144 pixels at density 3.0.
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
        dialog.show();
    }

    private static class SheetItem {
        final String text;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
            this.text = text;
            this.color = color;
            this.listener = listener;
        }
    }
}
