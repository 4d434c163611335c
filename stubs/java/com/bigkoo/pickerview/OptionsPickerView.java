// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: a one-level options
// picker shown as a bottom dialog holding the app's custom layout and a tappable list of the options.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    /** Called by returnData() with the chosen option's index. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private static final int VISIBLE_ROWS = 5;
    private static final int ROW_HEIGHT_DP = 44;

    private final OnOptionsSelectListener selectListener;
    private final Dialog dialog;
    private final View contentView;
    private final int textSizeSp;
    private final List<Object> options = new ArrayList<>();
    private final OptionsAdapter adapter = new OptionsAdapter();
    private final ListView listView;
    private int selected;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        selectListener = builder.selectListener;
        textSizeSp = builder.textSize;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        contentView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        root.addView(contentView);

        float density = context.getResources().getDisplayMetrics().density;
        listView = new ListView(context);
        listView.setAdapter(adapter);
        // A tap only marks the row; nothing is reported until returnData(), as with a wheel in the
        // library.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (VISIBLE_ROWS * ROW_HEIGHT_DP * density)));

        // This requires setLayoutRes to have been called, since customListener is used without a
        // check; the library falls back to its own layout when no custom listener is given.
        builder.customListener.customLayout(contentView);

        // This is always a Dialog, so ShadowDialog.getLatestDialog() finds it, while the library
        // by default adds the picker as an overlay on the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Sets the options (shown by their toString()) and selects the first. */
    public void setPicker(List<?> items) {
        options.clear();
        options.addAll(items);
        selected = 0;
        adapter.notifyDataSetChanged();
    }

    public void show() {
        listView.setSelection(selected);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reports the selected option (index 0 when none was tapped) to the select listener. */
    public void returnData() {
        selectListener.onOptionsSelect(selected, 0, 0, contentView);
    }

    private class OptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                Context context = parent.getContext();
                row = new TextView(context);
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                row.setMinHeight((int) (ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density));
            }
            row.setText(String.valueOf(options.get(position)));
            boolean isSelected = position == selected;
            row.setTextColor(isSelected ? 0xFF000000 : 0xFF999999);
            row.setBackgroundColor(isSelected ? 0xFFEEEEEE : 0x00000000);
            return row;
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener selectListener;
        private int layoutRes;
        private CustomListener customListener;
        private int textSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.selectListener = listener;
        }

        /** The app's layout shown above the options, handed to {@code listener} once inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener listener) {
            this.layoutRes = layoutRes;
            this.customListener = listener;
            return this;
        }

        /** Text size of the options, in sp. */
        public Builder a(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
