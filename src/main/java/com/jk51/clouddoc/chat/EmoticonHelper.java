/*
 * Builds the emoji keyboard data for chat input: one emoji page set for the keyboard library's
 * PageSetAdapter, whose pages are drawn as grids by a listener that builds each page view once and
 * caches it on the page entity. Page adapters are created by reflection, and every cell click goes
 * to the caller's EmoticonClickListener with TYPE_EMOJI and a delete flag.
 */
package com.jk51.clouddoc.chat;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jk51.clouddoc.R;
import com.jk51.clouddoc.chat.filter.TextEmoticonFilter;
import com.jk51.clouddoc.chat.filter.UnicodeEmojiFilter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;

import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.data.PageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;

public class EmoticonHelper {
    @SuppressWarnings("unchecked")
    public static Object createInstance(Class clazz, int index, Object... params)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // The index picks from the public constructors in the order reflection returns them; an
        // index past the end throws ArrayIndexOutOfBoundsException, and params that don't fit that
        // constructor make newInstance throw IllegalArgumentException.
        Constructor conctructor = clazz.getConstructors()[index];
        return conctructor.newInstance(params);
    }

    @SuppressWarnings("unchecked")
    public static Object createInstance(Class clazz, Object... params)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // Uses the first public constructor that reflection reports.
        return createInstance(clazz, 0, params);
    }

    public static PageSetAdapter pageSetAdapter;

    /**
     * Returns the static field when it is set; otherwise builds a new adapter holding the single
     * emoji page set from initPageSetAdapter.
     */
    public static PageSetAdapter getPageSetAdapter(Context context, EmoticonClickListener listener) {
        if (pageSetAdapter != null) {
            return pageSetAdapter;
        }
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        initPageSetAdapter(pageSetAdapter, context, listener);
        return pageSetAdapter;
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> createPageViewInstantiateListener(final Class clazz, final EmoticonClickListener listener, final EmoticonDisplayListener<Object> emoticonDisplayListener) {
        return new PageViewInstantiateListener() {

            public View createPageView(ViewGroup container, int position, EmoticonPageEntity pageEntity) {
                // The root view is stored on the page entity, so a page that comes back into view
                // reuses its grid and adapter instead of building them again.
                if (pageEntity.getRootView() == null) {
                    EmoticonPageView pageView = new EmoticonPageView(container.getContext());
                    // The column count comes from the entity's row value; for the emoji set built
                    // below that is 7.
                    pageView.setNumColumns(pageEntity.getRow());
                    pageEntity.setRootView(pageView);

                    try {
                        // The adapter class needs a public constructor taking (Context,
                        // EmoticonPageEntity, EmoticonClickListener); on failure the trace is
                        // printed and the page keeps a grid with no adapter, and because the root
                        // view is already set, later calls do not retry.
                        final EmoticonsAdapter adapter = (EmoticonsAdapter) createInstance(clazz, new Object[]{container.getContext(), pageEntity, listener});
                        if (emoticonDisplayListener != null) {
                            adapter.setOnDisPlayListener(emoticonDisplayListener);
                        }
                        pageView.getEmoticonsGridView().setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return pageEntity.getRootView();
            }

            @Override
            public View instantiateItem(ViewGroup container, int position, PageEntity pageEntity) {
                // Any PageEntity that is not an EmoticonPageEntity throws ClassCastException here.
                return createPageView(container, position, (EmoticonPageEntity) pageEntity);
            }

        };
    }

    public static PageViewInstantiateListener<EmoticonPageEntity> createPageViewInstantiateListener(EmoticonDisplayListener<Object> emoticonDisplayListener) {
        // Uses the base EmoticonsAdapter with no click listener, so clicks are handled only by
        // what the display listener wires up.
        return createPageViewInstantiateListener(EmoticonsAdapter.class, null, emoticonDisplayListener);
    }

    public static void simulateBackspace(EditText editText) {
        // Only a key-down event is delivered, straight to onKeyDown, so the field deletes as it
        // would for a delete key press, with no matching key-up.
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    public static void initPageSetAdapter(PageSetAdapter pageSetAdapter, Context context, final EmoticonClickListener listener) {
        // The emoji list is copied from the array com.sj.emoji.a_2.a.
        ArrayList<com.sj.emoji.b_2> emojis = new ArrayList<>();
        Collections.addAll(emojis, com.sj.emoji.a_2.a);

        EmoticonPageSetEntity emojiPageSetEntity
                = new EmoticonPageSetEntity.Builder()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(emojis)
                .setIPageViewInstantiateItem(EmoticonHelper.createPageViewInstantiateListener(new EmoticonDisplayListener<Object>() {
                    @Override
                    public void onBindView(int i, ViewGroup viewGroup, EmoticonsAdapter.ViewHolder viewHolder, Object o, final boolean isDelBtn) {
                        final com.sj.emoji.b_2 emojicon = (com.sj.emoji.b_2) o;
                        // A null item that is not the delete button leaves the cell as it was,
                        // with no background or click handler.
                        if (emojicon == null && !isDelBtn) {
                            return;
                        }

                        viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

                        if (isDelBtn) {
                            viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
                        } else {
                            // Field a of the emoji item is used as a drawable resource id.
                            viewHolder.iv_emoticon.setImageResource(emojicon.a);
                        }

                        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // For the delete button emojicon may be null, so listeners should
                                // read isDelBtn before using the item.
                                if (listener != null)
                                    listener.onEmoticonClick(emojicon, ChatConstants.TYPE_EMOJI, isDelBtn);
                            }
                        });
                    }
                }))
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(ImageBase.Scheme.DRAWABLE.toUri("icon_emoji"))
                .build();
        pageSetAdapter.add(emojiPageSetEntity);
    }


    public static void addEmoticonFilters(EmoticonsEditText editText) {
        editText.addEmoticonFilter(new UnicodeEmojiFilter());
        editText.addEmoticonFilter(new TextEmoticonFilter());
    }

}
