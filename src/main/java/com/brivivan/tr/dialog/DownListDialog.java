/*
 * A list of choices shown at the bottom of the screen, the current one in the accent colour, with a
 * cancel row. Built with Builder; the listener hears the chosen position, the cancel tap and the
 * dismissal, and dismisses the dialog itself on a choice or cancel.
 */
package com.brivivan.tr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivan.tr.R;

/**
 * Rows, colours and the window are set up once in the private constructor, while the click and
 * dismiss handlers read builder.listener only when they fire.
 */
public class DownListDialog extends Dialog {

    public interface ChoiceItemListener {
        void onDismiss();

        void onCancel(Dialog dialog);

        void onChoice(Dialog dialog, int position);
    }

    private DownListDialog(final Builder builder) {
        super(builder.context, R.style.dialog_common_down);
        setContentView(R.layout.dialog_down_list);
        setCanceledOnTouchOutside(builder.outside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity with full width and wrapped height lays the list along the lower edge
            // of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout items = findViewById(R.id.dl_items);
        for (int i = 0; i < builder.items.length; i++) {
            TextView row = (TextView) View.inflate(getContext(), R.layout.item_down_list, null);
            row.setText(builder.items[i]);
            // The row at builder.select gets the accent colour C1 and every other row gets C2; the
            // default -1 matches no row.
            row.setTextColor(getContext().getResources().getColor(i == builder.select ? R.color.C1 : R.color.C2));
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, a row tap does not close the dialog: the listener
                    // receives the dialog and must call dismiss itself. With no listener, the
                    // dialog simply closes.
                    if (builder.listener != null) builder.listener.onChoice(DownListDialog.this, position);
                    else dismiss();
                }
            });
            items.addView(row);
        }
        findViewById(R.id.dl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same rule as a row: the listener decides, and otherwise the
                // dialog closes.
                if (builder.listener != null) builder.listener.onCancel(DownListDialog.this);
                else dismiss();
            }
        });
        // Fires on every dismissal, including ones the listener starts from onChoice or onCancel,
        // so onDismiss can follow either of them.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (builder.listener != null) builder.listener.onDismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private boolean outside;
        private String[] items = new String[0];
        private int select = -1;
        private ChoiceItemListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a tap outside the list closes it. */
        public Builder setOutside(boolean outside) {
            this.outside = outside;
            return this;
        }

        public Builder setItems(String[] items) {
            // Null becomes an empty array, so the constructor's loop adds no rows instead of
            // failing.
            this.items = items == null ? new String[0] : items;
            return this;
        }

        /** Position shown as the current choice; out of range = none. */
        public Builder setSelect(int select) {
            this.select = select;
            return this;
        }

        public Builder setListLener(ChoiceItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog, but the listener stays on this Builder, and the handlers
         * read it from there at click time.
         */
        public DownListDialog create() {
            return new DownListDialog(this);
        }
    }
}
