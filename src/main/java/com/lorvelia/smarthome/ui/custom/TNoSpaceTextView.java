/*
 * EditText that removes every space character as soon as one appears in its text and keeps the
 * cursor at the end.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

public class TNoSpaceTextView extends EditText {

    public TNoSpaceTextView(Context context) {
        super(context);
    }

    public TNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TNoSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Only the plain space U+0020 counts. Tabs and other whitespace are kept.
        if (text.toString().contains(" ") && !TextUtils.isEmpty(text.toString())) {
            text = text.toString().replaceAll(" ", "");
            // setText calls onTextChanged again, but the new text has no spaces, so the nested
            // call goes straight to super. Example: "a b" becomes "ab" with the cursor at 2, even
            // if the space was typed in the middle.
            setText(text);
            setSelection(text.toString().length());
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }
}
