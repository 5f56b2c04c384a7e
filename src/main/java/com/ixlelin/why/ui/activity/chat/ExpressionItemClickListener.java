package com.ixlelin.why.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.utils.SmileUtils;
import com.ixlelin.why.widget.chat.ExpressionAdapter;

import java.lang.reflect.Field;

/**
 * A tap on the emoticon panel: an emoticon name ("e_N") is put into the input box as its
 * "[e_N]" key shown as the image; the delete key removes a whole emoticon key before the cursor,
 * or else one character.
 */
class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    final ExpressionAdapter expressionAdapter;

    ExpressionItemClickListener(ChatActivity activity, ExpressionAdapter expressionAdapter) {
        this.activity = activity;
        this.expressionAdapter = expressionAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = expressionAdapter.getItem(position);
        try {
            if (!"delete_expression".equals(filename)) {
                // The name is resolved to the SmileUtils field of the same name, which holds the key.
                Field field = SmileUtils.class.getField(filename);
                activity.chatEditInput.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
            } else if (!TextUtils.isEmpty(activity.chatEditInput.getText())) {
                int selectionStart = activity.chatEditInput.getSelectionStart();
                // With the cursor at the start there is nothing before it to delete.
                if (selectionStart > 0) {
                    String body = activity.chatEditInput.getText().toString().substring(0, selectionStart);
                    // Example: with "hi[e_1]" and the cursor at 7, the last "[" is at 2. If
                    // "[e_1]" is a key, all five characters go; with "a[b" only "b" goes.
                    int lastIndexOf = body.lastIndexOf("[");
                    if (lastIndexOf != -1 && SmileUtils.containsKey(body.substring(lastIndexOf, selectionStart))) {
                        activity.chatEditInput.getEditableText().delete(lastIndexOf, selectionStart);
                    } else {
                        // Only text before the cursor is examined; text after it is never touched.
                        activity.chatEditInput.getEditableText().delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
