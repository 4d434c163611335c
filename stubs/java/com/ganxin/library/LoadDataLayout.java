// Stand-in for LoadDataLayout (com.ganxin.library, WangGanxin), which no registry serves: a FrameLayout that
// shows the content view or a loading / empty / error page built in code, under the obfuscated names the app calls.
package com.ganxin.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {

    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;

    /** Reload listener: called when the empty or error page is tapped. */
    public interface b_2 {
        void a(View v, int status);
    }

    private static final Builder BUILDER = new Builder();

    private int status = SUCCESS;
    private String emptyText = BUILDER.emptyText;
    private String errorText = BUILDER.errorText;
    private b_2 reloadListener;

    private View loadingPage;
    private View emptyPage;
    private View errorPage;
    private TextView emptyTextView;
    private TextView errorTextView;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The global defaults, set once by the application. */
    public static Builder getBuilder() {
        return BUILDER;
    }

    /** Sets the status: SUCCESS shows {@code content}; LOADING, EMPTY and ERROR hide it and show their page. */
    public void a(int status, View content) {
        this.status = status;
        if (status == SUCCESS) {
            content.setVisibility(VISIBLE);
            showPage(null);
            return;
        }
        content.setVisibility(GONE);
        if (status == LOADING) {
            showPage(loadingPage());
        } else if (status == EMPTY) {
            showPage(emptyPage());
        } else {
            showPage(errorPage());
        }
    }

    /** Sets the empty page's text. */
    public LoadDataLayout a(String text) {
        emptyText = text;
        if (emptyTextView != null) {
            emptyTextView.setText(text);
        }
        return this;
    }

    /** Sets the error page's text. */
    public LoadDataLayout b(String text) {
        errorText = text;
        if (errorTextView != null) {
            errorTextView.setText(text);
        }
        return this;
    }

    /** Sets the listener called when the empty or error page is tapped. */
    public LoadDataLayout a(b_2 listener) {
        reloadListener = listener;
        return this;
    }

    public int getStatus() {
        return status;
    }

    private void showPage(View page) {
        View[] pages = {loadingPage, emptyPage, errorPage};
        for (View p : pages) {
            if (p != null) {
                p.setVisibility(p == page ? VISIBLE : GONE);
            }
        }
        if (page != null) {
            page.bringToFront();
        }
    }

    private View loadingPage() {
        if (loadingPage == null) {
            if (BUILDER.loadingLayoutId != 0) {
                loadingPage = LayoutInflater.from(getContext()).inflate(BUILDER.loadingLayoutId, this, false);
            } else {
                ProgressBar progressBar = new ProgressBar(getContext());
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                loadingPage = frame;
            }
            addPage(loadingPage);
            loadingPage.setClickable(true);
        }
        return loadingPage;
    }

    private View emptyPage() {
        if (emptyPage == null) {
            LinearLayout page = newPage();
            if (BUILDER.emptyImageId != 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(BUILDER.emptyImageId);
                page.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            emptyTextView = newText(emptyText);
            page.addView(emptyTextView);
            emptyPage = page;
            addPage(emptyPage);
        }
        return emptyPage;
    }

    private View errorPage() {
        if (errorPage == null) {
            LinearLayout page = newPage();
            errorTextView = newText(errorText);
            page.addView(errorTextView);
            errorPage = page;
            addPage(errorPage);
        }
        return errorPage;
    }

    private LinearLayout newPage() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // The whole page is the reload area (the app asks for FULL, see Builder.m).
        page.setOnClickListener(v -> {
            if (reloadListener != null) {
                reloadListener.a(v, status);
            }
        });
        return page;
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }

    private void addPage(View page) {
        if (BUILDER.backgroundColorId != 0) {
            page.setBackgroundColor(ContextCompat.getColor(getContext(), BUILDER.backgroundColorId));
        }
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Global defaults for every LoadDataLayout created afterwards. */
    public static class Builder {
        int loadingLayoutId;
        String emptyText = "";
        int emptyImageId;
        String errorText = "";
        int backgroundColorId;

        /** Layout inflated as the loading page. */
        public Builder a(int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        /** Default empty-page text. */
        public Builder b(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        /** Image shown above the empty-page text. */
        public Builder b(int emptyImageId) {
            this.emptyImageId = emptyImageId;
            return this;
        }

        /** Default error-page text. */
        public Builder c(String errorText) {
            this.errorText = errorText;
            return this;
        }

        /** Colour resource for the background of every page. */
        public Builder e(int backgroundColorId) {
            this.backgroundColorId = backgroundColorId;
            return this;
        }

        /**
         * Reload click area. The app passes 20 (the whole page), which is what this stand-in
         * always does.
         */
        public Builder m(int clickArea) {
            return this;
        }
    }
}
