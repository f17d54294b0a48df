/* Stand-in for com.nispok:snackbar 2.11.0: the served AAR is built on the old support library (the end of its show animation calls android.support.v4 AccessibilityEventCompat, absent with androidx), so it fails on every snackbar this app shows. Only the members this app calls. */
package com.nispok.snackbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;

/** A dark bar with a message and an optional action, at the bottom of an Activity's content, dismissed after its duration. */
public class Snackbar extends LinearLayout {

    public enum SnackbarDuration {
        LENGTH_SHORT(2000), LENGTH_LONG(3500), LENGTH_INDEFINITE(-1);

        private final long mDuration;

        SnackbarDuration(long duration) {
            mDuration = duration;
        }

        public long getDuration() {
            return mDuration;
        }
    }

    private final TextView mText;
    private final TextView mAction;
    private SnackbarDuration mDuration = SnackbarDuration.LENGTH_LONG;
    private boolean mAnimated = true;
    private ActionClickListener mActionClickListener;

    private Snackbar(Context context) {
        super(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.rgb(50, 50, 50));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        mText = new TextView(context);
        mText.setTextColor(Color.WHITE);
        mText.setMaxLines(SnackbarType.SINGLE_LINE.getMaxLines());
        mText.setEllipsize(TextUtils.TruncateAt.END);
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mAction = new TextView(context);
        mAction.setTextColor(Color.rgb(255, 193, 7));
        mAction.setPadding(pad, 0, 0, 0);
        mAction.setVisibility(GONE);
        mAction.setOnClickListener(v -> {
            if (mActionClickListener != null) {
                mActionClickListener.onActionClicked(this);
            }
            dismiss();
        });
        addView(mAction);
    }

    public static Snackbar with(Context context) {
        return new Snackbar(context);
    }

    public Snackbar type(SnackbarType type) {
        mText.setMaxLines(type.getMaxLines());
        return this;
    }

    public Snackbar text(CharSequence text) {
        mText.setText(text);
        return this;
    }

    public Snackbar text(int resId) {
        return text(getContext().getText(resId));
    }

    public Snackbar actionLabel(int resId) {
        mAction.setText(resId);
        mAction.setVisibility(VISIBLE);
        return this;
    }

    public Snackbar actionListener(ActionClickListener listener) {
        mActionClickListener = listener;
        return this;
    }

    public Snackbar animation(boolean withAnimation) {
        mAnimated = withAnimation;
        return this;
    }

    public Snackbar duration(SnackbarDuration duration) {
        mDuration = duration;
        return this;
    }

    /** Adds it at the bottom of the Activity's content, fading in when animated. */
    public void show(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (mAnimated) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200);
        }
        if (mDuration.getDuration() > 0) {
            postDelayed(this::dismiss, mDuration.getDuration());
        }
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
