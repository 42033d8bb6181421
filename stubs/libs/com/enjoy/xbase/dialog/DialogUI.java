/*
 * Stand-in replacement for the com.enjoy.xbase library's DialogUI, written from the app's callers:
 * shown hint dialogs with a left and a right button, or one button (reported as onRight). They are
 * closed by a button only.
 */
package com.enjoy.xbase.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUI {

    public interface OnClickBack {
        void onLeft(DialogInterface dialog);

        void onRight(DialogInterface dialog);
    }

    public static AlertDialog createHint(Context context, String title, String msg, String leftText,
                                         String rightText, final OnClickBack back) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        back.onLeft(dialog);
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        back.onRight(dialog);
                    }
                }).show();
    }

    public static AlertDialog createHintOne(Context context, String msg, String buttonText, final OnClickBack back) {
        return new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        back.onRight(dialog);
                    }
                }).show();
    }
}
