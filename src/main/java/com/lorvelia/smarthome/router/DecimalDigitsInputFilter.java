/*
 * Input filter for the device edit screen that caps the digits after the decimal point at two by
 * trimming characters off the end of each insertion.
 */
package com.lorvelia.smarthome.router;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

class DecimalDigitsInputFilter implements InputFilter {

    final TRouterDeviceEditActivity activity;

    DecimalDigitsInputFilter(TRouterDeviceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // 删除等特殊字符，直接返回
        if (!TextUtils.isEmpty(source.toString())) {

            //max是超出的小数位数
            int max = max(source, start, end, dest);
            // Returning null keeps the insertion as typed; a shorter subsequence replaces it.
            if (max > 0) {
                //start，end是将要输入的字的起始和结束
                // [start, end)
                return source.subSequence(start, end - max);
            }
        }
        return null;
    }

    //返回结果大于0，就代表当前输入超过了精度
    //返回的结果就是超过的精度
    private int max(CharSequence source, int start, int end, Spanned dest) {
        //查找小数点的位置
        String[] strings = dest.toString().split("\\.");
        // The count comes from dest, the text before the edit, whatever the cursor position. For
        // example, dest "3.14" plus one typed digit gives 2 + 1 - 2 = 1 over, so the digit is
        // dropped; "1.5" gives 0 and is accepted.
        if (strings.length > 1) {
            //当前小数位数加上即将输入的一位
            int current_c = strings[1].length() + 1;
            //最多保存几位小数
            int max = 2;
            //最终超过的精度，或者小于等于0说明没超过精度
            int max_c = current_c - max;
            return max_c;
        }
        // No fractional part yet means nothing is over. This includes "5.", because split drops
        // the trailing empty part.
        return 0;
    }

}
