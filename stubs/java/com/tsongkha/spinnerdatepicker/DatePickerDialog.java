package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Stand-in for spinnerdatepicker's DatePickerDialog (the library is not served here): an alert
 * dialog around the spinner DatePicker; OK reports the date to the OnDateSetListener (month
 * 0-based, as Calendar counts). Built by SpinnerDatePickerDialogBuilder.
 */
public class DatePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final boolean showTitle;

    DatePickerDialog(Context context, final OnDateSetListener callback, int spinnerTheme, Calendar defaultDate,
                     Calendar minDate, Calendar maxDate, boolean showDaySpinner, boolean showTitle) {
        super(context);
        this.showTitle = showTitle;
        datePicker = new DatePicker(context, spinnerTheme, showDaySpinner);
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), this);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    datePicker.clearFocus();
                    callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
        updateTitle(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateTitle(year, monthOfYear, dayOfMonth);
    }

    private void updateTitle(int year, int monthOfYear, int dayOfMonth) {
        if (showTitle) {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, monthOfYear, dayOfMonth);
            setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
        } else {
            setTitle(null);
        }
    }
}
