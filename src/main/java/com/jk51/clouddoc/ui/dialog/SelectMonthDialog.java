/*
 * Bottom-anchored picker dialog with year, month and day wheels whose confirm button hands back
 * only the year and month. newInstance stores the title, the starting date and the forward year
 * range as arguments. setupDialog binds the views and wheel listeners and then calls initData to
 * parse the start date, fill the wheels and select the start values. The selected year, month and
 * day strings are shared between the wheel callbacks, updateDays and onClick; the day is tracked
 * and kept valid but is not returned.
 */
package com.jk51.clouddoc.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.base.BaseDialogFragment;
import com.jk51.clouddoc.ui.view.PickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description : 自定义月份选择器
 */
public class SelectMonthDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView titleText;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private PickerView dayPicker;

    /**
     * Called with the confirm view, whose tag carries the chosen year and month; when it is null,
     * confirm has no effect.
     */
    private View.OnClickListener confirmListener;

    /**
     * Day counts for months 1 to 12 in a common year; February's leap day is added in updateDays.
     */
    private SparseIntArray daysInMonth;
    /**
     * How many years back the year wheel reaches from the current year.
     */
    int yearRangeLow = 200;
    /**
     * How many years ahead the wheel reaches. initData overwrites this default from the
     * "yearRangeHigh" argument, which yields 0 if the argument was not put.
     */
    int yearRangeHigh = 1;
    /**
     * Kept as bare digits with the wheel suffix removed, for example "07"; parsing in updateDays
     * and the confirm tag both expect this.
     */
    private String selectedYear = null;
    private String selectedMonth = null;
    private String selectedDay = null;
    private String dateStr;

    /**
     * @param title         dialog 标题
     * @param datetimeStr   需要设置的日期字符串
     * @param yearRangeHigh 未来多少年内可以进行选择
     */
    public static SelectMonthDialog newInstance(String title, String datetimeStr, int yearRangeHigh) {
        // These keys are read back by initData through getArguments(), so they must be present
        // before setupDialog runs.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("dateStr", datetimeStr);
        args.putInt("yearRangeHigh", yearRangeHigh);
        SelectMonthDialog fragment = new SelectMonthDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        Bundle args = getArguments();
        dateStr = args.getString("dateStr");
        yearRangeHigh = args.getInt("yearRangeHigh");
        String title = args.getString("title");
        titleText.setText(title);
        daysInMonth = new SparseIntArray();
        daysInMonth.put(1, 31);
        daysInMonth.put(2, 28);
        daysInMonth.put(3, 31);
        daysInMonth.put(4, 30);
        daysInMonth.put(5, 31);
        daysInMonth.put(6, 30);
        daysInMonth.put(7, 31);
        daysInMonth.put(8, 31);
        daysInMonth.put(9, 30);
        daysInMonth.put(10, 31);
        daysInMonth.put(11, 30);
        daysInMonth.put(12, 31);

        // -1 signals that no in-range year came from dateStr; the current year is used instead.
        int year = -1;
        int month;
        int day;
        // Today's month and day serve as defaults unless dateStr parses successfully.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        int currentYear = now.get(Calendar.YEAR);

        if (!TextUtils.isEmpty(dateStr)) {
            dateStr = dateStr.trim();
            String[] strs = dateStr.split("-");
            // Strings with one to three hyphen parts are attempted. The pattern still demands a
            // day, so a plain year-month string raises ParseException and the defaults remain.
            if (strs.length < 4 && strs.length > 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date date = format.parse(dateStr);
                    Calendar calendar = Calendar.getInstance(Locale.CHINA);
                    calendar.setTime(date);

                    // The parsed year is accepted only between currentYear minus yearRangeLow and
                    // currentYear plus yearRangeHigh; otherwise year remains -1. Month and day are
                    // taken from the parsed date either way, so an out-of-range date shows the
                    // current year with its own month and day.
                    if (calendar.get(Calendar.YEAR) <= currentYear && calendar.get(Calendar.YEAR) >= (currentYear - yearRangeLow)) {
                        year = calendar.get(Calendar.YEAR);

                    } else if (calendar.get(Calendar.YEAR) >= currentYear && calendar.get(Calendar.YEAR) <= (currentYear + yearRangeHigh)) {
                        year = calendar.get(Calendar.YEAR);
                    }
                    month = calendar.get(Calendar.MONTH) + 1;
                    day = calendar.get(Calendar.DAY_OF_MONTH);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        if (year == -1) year = currentYear;

        // Formatted with "%4d", like the year wheel labels, so the selection text matches a wheel
        // entry.
        selectedYear = String.format("%4d", year);
        selectedMonth = String.format("%02d", month);
        selectedDay = String.format("%02d", day);

        List<String> yearList = new ArrayList<>();
        // The wheel spans yearRangeLow plus yearRangeHigh plus one years; with the defaults of 200
        // and 1 that is 202 labels.
        for (int n = (currentYear - yearRangeLow); n <= (currentYear + yearRangeHigh); n++) {
            yearList.add(String.format("%4d", n) + "年");
        }
        List<String> monthList = new ArrayList<String>(12);
        for (int n = 1; n <= 12; n++) {
            monthList.add(String.format("%02d", n) + "月");
        }

        // The day wheel gets an empty list first; updateDays supplies the real days.
        ArrayList<String> dayList = new ArrayList<String>(31);

        yearPicker.setData(yearList);
        monthPicker.setData(monthList);
        dayPicker.setData(dayList);

        yearPicker.setSelected(selectedYear + "年");
        monthPicker.setSelected(selectedMonth + "月");

        // Has to follow the year and month selections so the day list matches the month. It may
        // replace selectedDay with "01" when that day is missing.
        updateDays();

        // Selects the start day again after updateDays has loaded the day labels.
        dayPicker.setSelected(selectedDay + "日");
    }

    public SelectMonthDialog setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * initData is called last because it needs the title view and the three wheels found above.
     */
    @Override
    protected void setupDialog(Bundle args) {
        setPosition(DialogPosition.bottom);

        cancelButton = (TextView) findView(R.id.textView1);
        titleText = (TextView) findView(R.id.textView2);
        confirmButton = (TextView) findView(R.id.textView3);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        yearPicker = (PickerView) findView(R.id.pv_year);
        monthPicker = (PickerView) findView(R.id.pv_month);
        dayPicker = (PickerView) findView(R.id.pv_day);

        // Changing the year or month regenerates the day list; changing the day just stores it.
        yearPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedYear = (text.replace("年", ""));
                updateDays();

            }
        });
        monthPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth = (text.replace("月", ""));
                updateDays();

            }
        });
        dayPicker.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedDay = (text.replace("日", ""));
            }
        });

        initData();
    }

    @Override
    protected String getFragmentTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_select_month;
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog;
    }

    /**
     * Regenerates the day labels from selectedYear and selectedMonth, and returns early while
     * either is empty. A day that still fits stays selected; otherwise the wheel jumps to index 0
     * and selectedDay becomes "01". For example, picking day 30 and then February leaves 28 or 29
     * labels, so the day resets to 01.
     */
    protected void updateDays() {
        if (TextUtils.isEmpty(selectedYear)
                || TextUtils.isEmpty(selectedMonth))
            return;
        int year = Integer.parseInt(selectedYear);
        int month = Integer.parseInt(selectedMonth);
        int daysOfTheMonth = daysInMonth.get(month);
        // February gets 29 days when the year is divisible by 4 and not by 100, or divisible by
        // 400.
        if (2 == month && (year % 4 == 0 && year % 100 != 0 || year % 400 == 0))
            daysOfTheMonth++;
        List<String> list = new ArrayList<String>();
        for (int n = 1; n <= daysOfTheMonth; n++) {
            list.add(String.format("%02d", n) + "日");
        }
        dayPicker.setData(list);
        if (list.contains(selectedDay + "日")) {
            dayPicker.setSelected(selectedDay + "日");
        } else {
            dayPicker.setSelected(0);
            selectedDay = "01";
        }
    }

    @Override
    public void onClick(View v) {
        // textView1 acts as cancel and textView3 as confirm, matching the bindings in setupDialog.
        switch (v.getId()) {
            case R.id.textView1:
                dismiss();
                break;
            case R.id.textView3:
                if (confirmListener != null) {
                    // Only the year and month, joined by a hyphen, go into the view's tag; the
                    // selected day is left out. This branch does not dismiss the dialog.
                    v.setTag(selectedYear + "-" + selectedMonth);
                    confirmListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }
}
