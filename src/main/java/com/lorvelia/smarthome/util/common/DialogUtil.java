/*
 * Builds and shows AlertDialogs with preset labels, listeners and button colors; every method does
 * nothing when the Context is null. Each one creates the dialog, shows it and only then recolors
 * its buttons, because getButton finds the buttons only once the dialog is shown. Which slot holds
 * the action varies. The delete and choice dialogs put the action listener on the negative button
 * and color it red. The confirm, option and button dialogs put it on the positive button.
 */
package com.lorvelia.smarthome.util.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;

import com.lorvelia.smarthome.R;

/**
 * 对话框工具
 */
public class DialogUtil {
    /**
     * The positive "确定" button runs the listener and the negative "取消" button just closes; both
     * use main_color_style.
     */
    public static void showConfirmDialog(Context context, String title, String message, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // The labels are fixed strings here, not string resources.
            builder.setPositiveButton("确定", listener);
            builder.setNegativeButton("取消", null);

            AlertDialog dialog = builder.create();
            dialog.show();
            // Has to follow show(): before that, getButton returns null and setTextColor would
            // throw.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
        }
    }

    /**
     * The slots are swapped: "删除" is the negative button, carries the listener and is colored
     * main_alert_red, while "取消" is the positive button with no listener, in main_color_1.
     */
    public static void showDeleteDialog(Context context, String title, String message, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("取消", null);
            builder.setNegativeButton("删除", listener);

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_alert_red));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_1));
        }
    }

    /**
     * Same layout as showDeleteDialog but with caller-supplied labels: only the negative button
     * runs the listener, and the positive one just closes.
     */
    public static void showChoiceDialog(Context context, String title, String message, String nagativeText, String positiveText, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(positiveText, null);
            builder.setNegativeButton(nagativeText, listener);

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_alert_red));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_1));
        }
    }

    /**
     * Each button gets its own listener; passing null for either makes that button close the
     * dialog without a callback.
     */
    public static void showChoiceDialogWithListeners(Context context, String title, String message, String nagativeText, String positiveText, OnClickListener negativeListener, OnClickListener positiveListener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(positiveText, positiveListener);
            builder.setNegativeButton(nagativeText, negativeListener);

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_alert_red));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_1));
        }
    }

    public static void showConfirmDialogWithCancel(Context context, String title, String message, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // A null or empty message is left out, so the dialog shows only the title and buttons
            // instead of an empty message area.
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", listener);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
        }
    }

    /**
     * The listener goes on the negative (cancel) button and optionClick on the positive one, the
     * opposite of their parameter order.
     */
    public static void showOptionDialog(Context context, String title, String message, String canelText, String optionText, OnClickListener optionClick, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            builder.setNegativeButton(canelText, listener);
            builder.setPositiveButton(optionText, optionClick);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
        }
    }

    /**
     * Same buttons and listener placement as showOptionDialog, but the dialog cannot be cancelled;
     * the buttons still close it after running their listeners.
     */
    public static void showNonCancelableDialog(Context context, String title, String message, String canelText, String optionText, OnClickListener optionClick, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            builder.setNegativeButton(canelText, listener);
            builder.setPositiveButton(optionText, optionClick);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Set right after show() and before any input can arrive, so neither the back key nor
            // a touch outside cancels the dialog.
            dialog.setCancelable(false);
            // The negative button uses main_color_2 here; no other dialog in this class uses that
            // color.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_2));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
        }
    }

    /**
     * Has a single positive "我知道了" button that runs the listener and closes the dialog.
     */
    public static void showKnowDialog(Context context, String title, String message, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("我知道了", listener);

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
        }
    }

    /**
     * The positive label comes before the negative one in the parameters, and only the positive
     * button runs the listener.
     */
    public static void showButtonsDialog(Context context, String title, String message, String positiveButtonText, String nagativeButtonText, OnClickListener listener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(positiveButtonText, listener);
            builder.setNegativeButton(nagativeButtonText, null);

            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
        }
    }


}
