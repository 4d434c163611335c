// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: the grid adapter
// of one emoticon page. It has exactly one public constructor: callers build it by reflection
// through getConstructors()[0].
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;

public class EmoticonsAdapter<T> extends BaseAdapter {

    private static final int CELL_HEIGHT_DP = 50;
    private static final int ICON_SIZE_DP = 32;

    private final Context context;
    private final EmoticonPageEntity emoticonPageEntity;
    private EmoticonDisplayListener<T> onDisPlayListener;

    /** The click listener is not used: the app passes null and binds the clicks in its display listener. */
    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity,
                            EmoticonClickListener<T> onEmoticonClickListener) {
        this.context = context;
        this.emoticonPageEntity = emoticonPageEntity;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> onDisPlayListener) {
        this.onDisPlayListener = onDisPlayListener;
    }

    private boolean hasDelBtn() {
        return emoticonPageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST;
    }

    /** With the delete key last the page is always full: empty cells, then the delete key. */
    @Override
    public int getCount() {
        if (hasDelBtn()) {
            return emoticonPageEntity.getLine() * emoticonPageEntity.getRow();
        }
        return emoticonPageEntity.getEmoticonList().size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        List<?> list = emoticonPageEntity.getEmoticonList();
        return position < list.size() ? (T) list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LinearLayout cell = new LinearLayout(context);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, EmoticonsKeyboardUtils.dip2px(context, CELL_HEIGHT_DP)));
            viewHolder.ly_root = new LinearLayout(context);
            viewHolder.ly_root.setGravity(Gravity.CENTER);
            int padding = EmoticonsKeyboardUtils.dip2px(context, 4);
            viewHolder.ly_root.setPadding(padding, padding, padding, padding);
            viewHolder.iv_emoticon = new ImageView(context);
            viewHolder.iv_emoticon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int iconSize = EmoticonsKeyboardUtils.dip2px(context, ICON_SIZE_DP);
            viewHolder.ly_root.addView(viewHolder.iv_emoticon, iconSize, iconSize);
            cell.addView(viewHolder.ly_root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.rootView = cell;
            cell.setTag(viewHolder);
            convertView = cell;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell starts blank, since empty cells are left unbound.
        viewHolder.iv_emoticon.setImageDrawable(null);
        viewHolder.ly_root.setBackground(null);
        viewHolder.rootView.setOnClickListener(null);
        viewHolder.rootView.setClickable(false);

        final boolean isDelBtn = hasDelBtn() && position == getCount() - 1;
        final T item = isDelBtn ? null : getItem(position);
        if (onDisPlayListener != null) {
            onDisPlayListener.onBindView(position, parent, viewHolder, item, isDelBtn);
        }
        return convertView;
    }

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }
}
