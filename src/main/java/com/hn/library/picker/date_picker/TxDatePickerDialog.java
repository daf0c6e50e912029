package com.hn.library.picker.date_picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Bottom dialog to pick a birthday (no later than today); sure reports year, month (1-12) and day
 * as text.
 */
public class TxDatePickerDialog extends Dialog {

    private final DatePicker mDatePicker;
    private OnDatePickListener mListener;

    public TxDatePickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        mDatePicker = new DatePicker(context);
        Calendar defaultDay = Calendar.getInstance();
        mDatePicker.setMaxDate(defaultDay.getTimeInMillis());
        defaultDay.add(Calendar.YEAR, -20);
        mDatePicker.updateDate(defaultDay.get(Calendar.YEAR), defaultDay.get(Calendar.MONTH), defaultDay.get(Calendar.DAY_OF_MONTH));
        root.addView(mDatePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button sure = new Button(context);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(String.valueOf(mDatePicker.getYear()), String.valueOf(mDatePicker.getMonth() + 1),
                        String.valueOf(mDatePicker.getDayOfMonth()));
            }
            dismiss();
        });
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setBirthdayListener(OnDatePickListener listener) {
        mListener = listener;
    }

    public interface OnDatePickListener {
        void onClick(String year, String month, String day);
    }
}
