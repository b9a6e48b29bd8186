// Stand-in for the Ezviz (videogo) open SDK (not served by any registry): flips a view by rotating it about its vertical axis.
package com.videogo.util;

import android.view.View;

public class RotateViewUtil {
    public void applyRotation(View view, float start, float end) {
        view.setRotationY(end);
    }
}
