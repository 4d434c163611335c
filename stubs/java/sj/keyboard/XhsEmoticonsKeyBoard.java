// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, a fork), which no registry serves: the chat's
// keyboard bar (voice/text toggle, input field, face, apps and send buttons) above a function area
// that shows either the emoticon pages or the views given to addFuncView.
package sj.keyboard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageBase;
import sj.keyboard.widget.AudioRecorderButton;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {

    private static final int FUNC_HEIGHT_DP = 220;
    private static final int TAB_HEIGHT_DP = 40;

    private final Button btnVoiceOrText;
    private final EmoticonsEditText etChat;
    private final AudioRecorderButton btnVoice;
    private final Button btnFace;
    private final Button btnApps;
    private final Button btnSend;
    private final FuncLayout funcLayout;
    private final LinearLayout emoticonPanel;
    private final ViewPager emoticonPager;
    private final LinearLayout emoticonTabs;
    private final FrameLayout appsPanel;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(4), dp(4), dp(4), dp(4));
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        btnVoiceOrText = barButton("语音");
        bar.addView(btnVoiceOrText);

        FrameLayout inputArea = new FrameLayout(context);
        etChat = new EmoticonsEditText(context);
        etChat.setMaxLines(4);
        inputArea.addView(etChat, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        btnVoice = new AudioRecorderButton(context);
        btnVoice.setVisibility(GONE);
        inputArea.addView(btnVoice, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        bar.addView(inputArea, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        btnFace = barButton("表情");
        bar.addView(btnFace);
        btnApps = barButton("+");
        bar.addView(btnApps);
        btnSend = barButton("发送");
        bar.addView(btnSend);

        int funcHeight = dp(FUNC_HEIGHT_DP);
        funcLayout = new FuncLayout(context, funcHeight);
        addView(funcLayout, LayoutParams.MATCH_PARENT, funcHeight);

        emoticonPanel = new LinearLayout(context);
        emoticonPanel.setOrientation(VERTICAL);
        emoticonPager = new ViewPager(context);
        emoticonPanel.addView(emoticonPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        emoticonTabs = new LinearLayout(context);
        emoticonTabs.setOrientation(HORIZONTAL);
        emoticonPanel.addView(emoticonTabs, LayoutParams.MATCH_PARENT, dp(TAB_HEIGHT_DP));
        funcLayout.addPanel(emoticonPanel);

        appsPanel = new FrameLayout(context);
        funcLayout.addPanel(appsPanel);

        btnVoiceOrText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnVoice.getVisibility() == VISIBLE) {
                    showTextInput();
                    showSoftKeyboard();
                } else {
                    reset();
                    etChat.setVisibility(GONE);
                    btnVoice.setVisibility(VISIBLE);
                    btnVoiceOrText.setText("键盘");
                }
            }
        });
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextInput();
                toggleFuncView(emoticonPanel);
            }
        });
        btnApps.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(appsPanel);
            }
        });
        // Touching the input field brings back the soft keyboard in place of the function area.
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    funcLayout.hide();
                }
                return false;
            }
        });
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public AudioRecorderButton getBtnVoice() {
        return btnVoice;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /** The emoticon pages come from the adapter's page sets; each set gets a tab with its icon. */
    public void setAdapter(final PageSetAdapter pageSetAdapter) {
        emoticonPager.setAdapter(pageSetAdapter);
        emoticonTabs.removeAllViews();
        for (final PageSetEntity pageSetEntity : pageSetAdapter.getPageSetEntityList()) {
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            int iconId = drawableId(pageSetEntity.getIconUri());
            if (iconId != 0) {
                tab.setImageResource(iconId);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    emoticonPager.setCurrentItem(pageSetAdapter.getPageSetStartPosition(pageSetEntity));
                }
            });
            emoticonTabs.addView(tab, dp(TAB_HEIGHT_DP + 16), LayoutParams.MATCH_PARENT);
        }
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        funcLayout.addOnFuncKeyBoardListener(listener);
    }

    /** The apps ("+") panel shows this view, in place of any view given before. */
    public void addFuncView(View view) {
        appsPanel.removeAllViews();
        appsPanel.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /** Closes the function area and hides the soft keyboard. */
    public void reset() {
        funcLayout.hide();
        hideSoftKeyboard();
    }

    /** In full-screen mode the back key closes an open function area (acting on release). */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && funcLayout.getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                reset();
            }
            return true;
        }
        return false;
    }

    private void toggleFuncView(View panel) {
        if (funcLayout.isShowing(panel)) {
            funcLayout.hide();
            if (etChat.getVisibility() == VISIBLE) {
                showSoftKeyboard();
            }
        } else {
            hideSoftKeyboard();
            funcLayout.show(panel);
        }
    }

    private void showTextInput() {
        btnVoice.setVisibility(GONE);
        etChat.setVisibility(VISIBLE);
        btnVoiceOrText.setText("语音");
    }

    private void showSoftKeyboard() {
        etChat.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etChat, 0);
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
    }

    private int drawableId(String uri) {
        String name = ImageBase.Scheme.DRAWABLE.crop(uri);
        if (name == null) {
            return 0;
        }
        return getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    private Button barButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(dp(8), 0, dp(8), 0);
        return button;
    }

    private int dp(int value) {
        return EmoticonsKeyboardUtils.dip2px(getContext(), value);
    }
}
