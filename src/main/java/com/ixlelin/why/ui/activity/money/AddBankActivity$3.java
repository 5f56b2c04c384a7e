/*
 * Text watcher that regroups a card number into blocks of four, separated by spaces, while the
 * user types, and keeps the caret in place. beforeTextChanged clears the shared buffer and counts
 * the old spaces. onTextChanged copies the new text into the buffer and decides whether to
 * reformat. afterTextChanged rebuilds the spaced string, writes it back and restores the
 * selection. The three callbacks share the buffer and counters, so they rely on the platform
 * calling them in that order for each edit.
 */
package com.ixlelin.why.ui.activity.money;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

class AddBankActivity$3 implements TextWatcher {
    private char[] tempChar;
    private StringBuffer buffer = new StringBuffer();
    final AddBankActivity activity;
    final EditText editText;
    // 记录输入的字符个数
    int previousLength = 0;
    int currentLength = 0;
    // 判断是否已经加入空格
    boolean isChanged = false;
    // 记录光标的位置
    int cursorPosition = 0;
    // 记录改变前的空格数
    int spaceCount = 0;

    AddBankActivity$3(AddBankActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.isChanged) {
            this.cursorPosition = this.editText.getSelectionEnd();
            int i = 0;
            while (i < this.buffer.length()) {
                if (this.buffer.charAt(i) != ' ') {
                    i++;
                } else {
                    this.buffer.deleteCharAt(i);
                }
            }
            int j = 0;
            for (int k = 0; k < this.buffer.length(); k++) {
                // Insert positions already count the earlier spaces, and buffer.length() is
                // re-read as spaces go in, so "123456789" becomes "1234 5678 9" with j ending at
                // 2.
                if (k == 4 || k == 9 || k == 14 || k == 19) {
                    this.buffer.insert(k, ' ');
                    j++;
                }
            }
            // The caret moves right only by the spaces gained: typing a fifth digit after "1234"
            // gives "1234 5" with one space against none before, so the caret goes from 5 to 6.
            if (j > this.spaceCount) {
                this.cursorPosition = (j - this.spaceCount + this.cursorPosition);
            }
            this.tempChar = new char[this.buffer.length()];
            this.buffer.getChars(0, this.buffer.length(), this.tempChar, 0);
            String str = this.buffer.toString();
            if (this.cursorPosition > str.length()) {
                this.cursorPosition = str.length();
            } else if (this.cursorPosition < 0) {
                this.cursorPosition = 0;
            }
            this.editText.setText(str);
            Editable editableText = this.editText.getText();
            Selection.setSelection(editableText, this.cursorPosition);
            this.isChanged = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousLength = s.length();
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }
        this.spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                this.spaceCount = (1 + this.spaceCount);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.currentLength = s.length();
        this.buffer.append(s.toString());
        // Reformats only when the length changed and exceeds three characters. The !isChanged test
        // makes the nested change caused by setText in afterTextChanged clear the flag instead of
        // reformatting again.
        if ((this.currentLength != this.previousLength) && (this.currentLength > 3) && !(this.isChanged)) {
            this.isChanged = true;
        } else {
            this.isChanged = false;
        }
    }
}
