package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Stand-in for spinnerdatepicker's DatePicker (the library is not served here): Android's
 * DatePicker in spinner mode (year, month and optionally day wheels) with a date range. Only what
 * the dialog and the app use.
 */
public class DatePicker extends FrameLayout {

    interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final android.widget.DatePicker picker;

    DatePicker(Context context, int spinnerTheme, boolean showDaySpinner) {
        super(context);
        // Holo dialog themes give the platform DatePicker its spinner mode; the app's wheel
        // style goes on top.
        Context spinnerContext = new android.view.ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        if (spinnerTheme != 0) {
            spinnerContext = new android.view.ContextThemeWrapper(spinnerContext, spinnerTheme);
        }
        picker = new android.widget.DatePicker(spinnerContext);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        addView(picker, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        if (!showDaySpinner) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View day = dayId == 0 ? null : picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(GONE);
            }
        }
    }

    void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener) {
        picker.init(year, monthOfYear, dayOfMonth, new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
                if (listener != null) {
                    listener.onDateChanged(DatePicker.this, y, m, d);
                }
            }
        });
    }

    void setMinDate(Calendar date) {
        picker.setMinDate(date.getTimeInMillis());
    }

    void setMaxDate(Calendar date) {
        picker.setMaxDate(date.getTimeInMillis());
    }

    int getYear() {
        return picker.getYear();
    }

    int getMonth() {
        return picker.getMonth();
    }

    int getDayOfMonth() {
        return picker.getDayOfMonth();
    }
}
