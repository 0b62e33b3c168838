// Stand-in for MaterialDateRangePicker (com.borax12.materialdaterangepicker): a date-range picker
// shown as a platform DialogFragment. Two tabs choose whether the one DatePicker edits the start or
// the end date; OK hands both dates to the listener (months from 0, as in Calendar).
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    private boolean autoHighlight;
    private boolean editingEnd;
    private boolean endPicked;
    private boolean updating;
    private TextView startTab;
    private TextView endTab;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.start[0] = dialog.end[0] = year;
        dialog.start[1] = dialog.end[1] = monthOfYear;
        dialog.start[2] = dialog.end[2] = dayOfMonth;
        return dialog;
    }

    /** With auto highlight on, the end date follows the start date until an end date is picked. */
    public void setAutoHighlight(boolean autoHighlight) {
        this.autoHighlight = autoHighlight;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        startTab = tab(context);
        endTab = tab(context);
        tabs.addView(startTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        tabs.addView(endTab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(tabs);

        final DatePicker picker = new DatePicker(context);
        picker.init(start[0], start[1], start[2], new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (updating) {
                    return;
                }
                if (editingEnd) {
                    set(end, year, monthOfYear, dayOfMonth);
                    endPicked = true;
                } else {
                    set(start, year, monthOfYear, dayOfMonth);
                    if (autoHighlight && !endPicked) {
                        set(end, year, monthOfYear, dayOfMonth);
                    }
                }
                showTabs();
            }
        });
        root.addView(picker);

        startTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(picker, false);
            }
        });
        endTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(picker, true);
            }
        });
        showTabs();

        return new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDateSet(DatePickerDialog.this, start[0], start[1], start[2], end[0], end[1], end[2]);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void edit(DatePicker picker, boolean endDate) {
        editingEnd = endDate;
        int[] date = endDate ? end : start;
        updating = true;
        picker.updateDate(date[0], date[1], date[2]);
        updating = false;
        showTabs();
    }

    private void showTabs() {
        startTab.setText("FROM\n" + text(start));
        endTab.setText("TO\n" + text(end));
        startTab.setAlpha(editingEnd ? 0.5f : 1f);
        endTab.setAlpha(editingEnd ? 1f : 0.5f);
    }

    private static TextView tab(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static void set(int[] date, int year, int monthOfYear, int dayOfMonth) {
        date[0] = year;
        date[1] = monthOfYear;
        date[2] = dayOfMonth;
    }

    private static String text(int[] date) {
        return date[2] + "/" + (date[1] + 1) + "/" + date[0];
    }
}
