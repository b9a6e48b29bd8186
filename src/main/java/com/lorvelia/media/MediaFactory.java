/*
 * Hands out one shared PhotoPicker, creating the PhotoPickerImpl on the first call and reusing it
 * afterwards.
 */
package com.lorvelia.media;

public class MediaFactory {

    public static PhotoPicker instance;

    public static PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPickerImpl();
        }
        return instance;
    }
}
