package com.ixlelin.why.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.ixlelin.why.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown as a dialog at the bottom of the screen: year, month and day wheels
 * (NumberPickers) over the year range given to setRange, starting at the date given to setTime.
 * "确定" reports the picked day, keeping the time of day of setTime, to the OnTimeSelectListener
 * and closes the dialog; "取消" only closes it.
 */
public class TimePickerView {

    /**
     * Which wheels the picker shows; the screens use year, month and day.
     */
    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Dialog mDialog;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final Calendar mCalendar = Calendar.getInstance();
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.pickerview_time);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mYear = (NumberPicker) mDialog.findViewById(R.id.picker_year);
        mMonth = (NumberPicker) mDialog.findViewById(R.id.picker_month);
        mDay = (NumberPicker) mDialog.findViewById(R.id.picker_day);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mDay.setMinValue(1);
        // Any change of year or month can change the month's length, so the day wheel's maximum is
        // refitted. February, for example, has 29 days only in a leap year.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYear.setOnValueChangedListener(dayRange);
        mMonth.setOnValueChangedListener(dayRange);
        // Until setRange is called, the only year offered is the current one.
        mYear.setMaxValue(mCalendar.get(Calendar.YEAR));
        mYear.setMinValue(mCalendar.get(Calendar.YEAR));
        // The wheels start at the current date.
        setTime(mCalendar.getTime());

        mDialog.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cloning mCalendar keeps the time of day of the date given to setTime.
                Calendar picked = (Calendar) mCalendar.clone();
                // The day is set to 1 together with year and month so the calendar cannot roll
                // over. Keeping a 31st while moving to a 30-day month would carry into the next
                // month. The wheel's day is then set, and the wheel already limits it to the
                // month's length.
                picked.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                picked.set(Calendar.DAY_OF_MONTH, mDay.getValue());
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onTimeSelect(picked.getTime());
                }
            }
        });
    }

    /**
     * The years the year wheel offers, both included.
     */
    public void setRange(int startYear, int endYear) {
        mYear.setMinValue(startYear);
        mYear.setMaxValue(endYear);
        // The year may have changed to fit the new range, so the day range is refitted.
        updateDayRange();
    }

    /**
     * The date the wheels show, within the year range; its time of day is kept in the picked date.
     */
    public void setTime(Date date) {
        mCalendar.setTime(date);
        mYear.setValue(mCalendar.get(Calendar.YEAR));
        // Calendar months count from 0 and the wheel counts from 1.
        mMonth.setValue(mCalendar.get(Calendar.MONTH) + 1);
        // The day range is fitted before the day is set, or a day such as the 31st could fall
        // outside the previous month's range.
        updateDayRange();
        mDay.setValue(mCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Whether the wheels wrap round from their last value to their first.
     */
    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
        mDay.setWrapSelectorWheel(cyclic);
    }

    /**
     * Whether back and a touch outside the dialog close it.
     */
    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Fits the day wheel to the days of the month the year and month wheels show.
     */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        // A cleared calendar set to day 1 keeps only the year and month, so nothing rolls into
        // another month. For example, year 2024 and month 2 give 29.
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Called with the picked date when "确定" is pressed.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
