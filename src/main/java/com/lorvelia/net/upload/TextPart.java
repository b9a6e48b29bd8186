/*
 * A plain-text form field whose content is the string encoded in the part's charset. Null or empty
 * text becomes "", so getContent gives zero bytes. An unknown charset surfaces from getContent as
 * an unchecked AuthFailureError.
 */
package com.lorvelia.net.upload;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;

import java.io.UnsupportedEncodingException;

public class TextPart extends BasePart {

    private String text;

    public TextPart(String name, String content, String charset) {
        super(name, null, charset);
        text = content;
        if (TextUtils.isEmpty(text)) text = "";
    }

    @Override
    public String getContentType() {
        return "text/plain";
    }

    @Override
    public byte[] getContent() {
        try {
            return encode(text);
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(new AuthFailureError(e.getMessage(), e));
        }
    }

    public String getText() {
        return text;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
