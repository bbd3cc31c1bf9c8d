package com.huawei.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.common.ConfigApp;
import com.huawei.util.LayoutUtil;
import com.huawei.util.NumberCastUtil;
import com.icbc.esx.R;

import java.text.NumberFormat;

/***********************************************************************************
 * Description:  CustomStyleProgressDialog
 * 自定义样式的ProgressDialog。与系统实现的{@link android.app.ProgressDialog}类似
 ***********************************************************************************/
public class CustomStyleProgressDialog extends IOSStyleDialog {
    /**
     * Creates a ProgressDialog with a circular, spinning progress
     * bar. This is the default.
     */
    public final static int STYLE_SPINNER = 0;

    /**
     * Creates a ProgressDialog with a horizontal progress bar.
     */
    public final static int STYLE_HORIZONTAL = 1;

    /**
     * Creates a ProgressDialog with a progress bar and the message shown in the center.
     * This is for the importing and exporting progress dialog.
     */
    public final static int STYLE_HORIZONTAL_MSG_CENTER = 2;

    /**
     * Percent formatter used by the view update handler; fractions are dropped, so 0.456 shows as
     * "46%" in the default locale format.
     */
    private NumberFormat progressPercentFormat;

    private ProgressBar mProgress;

    private TextView progressNumber;

    private TextView progressPercent;

    private String progressNumberFormat;

    private int progressStyle = STYLE_SPINNER;

    private TextView msgView;

    private Drawable progressDrawable;

    private Drawable indeterminateDrawable;

    /**
     * Values below are buffered while the progress bar does not exist yet and are replayed in
     * onCreate.
     */
    private int progressVal;

    private int secondaryProgressVal;

    /**
     * Increments requested before creation accumulate here, so two calls of +5 and -2 replay once
     * as +3.
     */
    private int incrementBy;

    private int incrementSecondaryBy;

    private int max;

    private boolean indeterminate;

    /**
     * True only between onStart and onStop; setProgress checks this rather than mProgress, unlike
     * the other setters.
     */
    private boolean hasStarted;

    private Handler viewUpdateHandler;

    private CharSequence msg;

    public CustomStyleProgressDialog(Context context) {
        super(context);
        initFormats();
    }

    private void initFormats() {
        // Default "current/max" text, e.g. progress 30 with max 200 shows "30/200".
        progressNumberFormat = "%1d/%2d";
        progressPercentFormat = NumberFormat.getPercentInstance();
        progressPercentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Creates a CustomStyleProgressDialog through an static function.
     *
     * @param context
     * @param title
     * @param message
     * @return CustomStyleProgressDialog
     */
    public static CustomStyleProgressDialog show(Context context, CharSequence title,
                                                 CharSequence message) {
        return show(context, title, message, false);
    }

    /**
     * Creates a CustomStyleProgressDialog through an static function.
     *
     * @param context
     * @param title
     * @param message
     * @param indeterminate
     * @return CustomStyleProgressDialog
     */
    public static CustomStyleProgressDialog show(Context context, CharSequence title,
                                                 CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    /**
     * Creates a CustomStyleProgressDialog through an static function.
     *
     * @param context
     * @param title
     * @param message
     * @param indeterminate
     * @param cancelable
     * @return CustomStyleProgressDialog
     */
    public static CustomStyleProgressDialog show(Context context, CharSequence title,
                                                 CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    /**
     * Creates a CustomStyleProgressDialog through an static function.
     *
     * @param context
     * @param title
     * @param message
     * @param indeterminate
     * @param cancelable
     * @param cancelListener
     * @return CustomStyleProgressDialog
     */
    public static CustomStyleProgressDialog show(Context context, CharSequence title,
                                                 CharSequence message, boolean indeterminate, boolean cancelable,
                                                 DialogInterface.OnCancelListener cancelListener) {
        CustomStyleProgressDialog dialog = new CustomStyleProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    public void onBackPressed(){
        //do nothing
    };

    /**
     * Builds the layout for the chosen style, then replays every value buffered before the views
     * existed. The style must be set before the dialog is first shown, since it is only read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;

        if (progressStyle == STYLE_HORIZONTAL) {
            // Only the horizontal style gets a handler; onProgressChanged does nothing for the
            // other styles.
            viewUpdateHandler = initViewUpdateHandler();

            if (LayoutUtil.isPhone() && ConfigApp.getInstance().isUsePadLayout()) {
                view = inflater.inflate(R.layout.alert_dialog_progress_h, null);
            } else {
                view = inflater.inflate(R.layout.alert_dialog_progress, null);
            }
            mProgress = (ProgressBar) view.findViewById(R.id.progress);
            progressNumber = (TextView) view.findViewById(R.id.progress_number);
            progressPercent = (TextView) view.findViewById(R.id.progress_percent);
            setView(view);
        } else if (progressStyle == STYLE_HORIZONTAL_MSG_CENTER) {
            // import and export progress dialog is not canceled on touch outside.
            this.setCanceledOnTouchOutside(false);
            view = inflater.inflate(R.layout.import_export_progress_layout, null);
            mProgress = (ProgressBar) view.findViewById(R.id.progress);
            progressNumber = (TextView) view.findViewById(R.id.center_msg);
            // The centered-message style fixes max at 100; a buffered max above zero replayed
            // below overrides it.
            mProgress.setMax(100);
            setView(view);
        } else {
            view = inflater.inflate(R.layout.progress_dialog, null);
            mProgress = (ProgressBar) view.findViewById(R.id.progress);
            msgView = (TextView) view.findViewById(R.id.message);
            setView(view);
        }
        // Only positive buffered values are replayed, so a zero or negative max, progress or
        // increment set before creation is dropped.
        if (max > 0) {
            setMax(max);
        }
        if (secondaryProgressVal > 0) {
            setSecondaryProgress(secondaryProgressVal);
        }
        // Runs before onStart, so setProgress only stores progressVal again; that value is applied
        // only by a later call once the dialog has started.
        if (progressVal > 0) {
            setProgress(progressVal);
        }
        if (incrementSecondaryBy > 0) {
            incrementSecondaryProgressBy(incrementSecondaryBy);
        }
        if (incrementBy > 0) {
            incrementProgressBy(incrementBy);
        }
        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        if (msg != null) {
            setMessage(msg);
        }
        // Indeterminate is always replayed, including false, so it overrides any default from the
        // layout.
        setIndeterminate(indeterminate);
        // Queues a first text refresh so the number and percent views show a value as soon as the
        // dialog appears.
        onProgressChanged();
        // The parent installs the view handed to setView, so every setView call above must happen
        // before this.
        super.onCreate(savedInstanceState);
    }

    /**
     * 消息处理方式。
     *
     * @return Handler
     */
    private Handler initViewUpdateHandler() {
        // Recomputes the number and percent text from the progress bar on each message. Messages
        // are coalesced by onProgressChanged, so one refresh can cover several changes.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int progress = mProgress.getProgress();
                int max = mProgress.getMax();
                if (progressNumberFormat != null) {
                    String format = progressNumberFormat;
                    progressNumber.setText(String.format(format, progress, max));
                } else {
                    progressNumber.setText("");
                }
                if (progressPercentFormat != null) {
                    // With max 0 the double division yields NaN or infinity instead of throwing.
                    double percent = NumberCastUtil.getDouble(progress) / NumberCastUtil.getDouble(max);
                    SpannableString tmp;
                    synchronized (this) {
                        tmp = new SpannableString(progressPercentFormat.format(percent));
                    }
                    tmp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, tmp.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    progressPercent.setText(tmp);
                } else {
                    progressPercent.setText("");
                }
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        hasStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        hasStarted = false;
    }

    /**
     * Sets the current progress.
     *
     * @param value the current progress value
     */
    public void setProgress(int value) {
        // Before onStart the value is only stored; onCreate replays it while hasStarted is still
        // false, so it stays stored.
        if (hasStarted) {
            mProgress.setProgress(value);
            onProgressChanged();
        } else {
            progressVal = value;
        }
    }

    /**
     * Sets the secondary progress.
     *
     * @param secondaryProgress the secondary progress
     */
    public void setSecondaryProgress(int secondaryProgress) {
        if (mProgress != null) {
            mProgress.setSecondaryProgress(secondaryProgress);
            onProgressChanged();
        } else {
            secondaryProgressVal = secondaryProgress;
        }
    }

    /**
     * Gets the current progress.
     *
     * @return the current progress, a value between 0 and {@link #getMax()}
     */
    public int getProgress() {
        if (mProgress != null) {
            return mProgress.getProgress();
        }
        return progressVal;
    }

    /**
     * Gets the current secondary progress.
     *
     * @return the current secondary progress, a value between 0 and {@link #getMax()}
     */
    public int getSecondaryProgress() {
        if (mProgress != null) {
            return mProgress.getSecondaryProgress();
        }
        return secondaryProgressVal;
    }

    /**
     * Gets the upper range of this progress dialog.
     *
     * @return the upper range of this progress dialog
     */
    public int getMax() {
        if (mProgress != null) {
            return mProgress.getMax();
        }
        return max;
    }

    /**
     * Sets the maximum allowed progress value.
     *
     * @param max the maximum value
     */
    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
            onProgressChanged();
        } else {
            this.max = max;
        }
    }

    /**
     * Increments the current progress value.
     *
     * @param diff the amount by which the current progress will be incremented, can be negative
     */
    public void incrementProgressBy(int diff) {
        if (mProgress != null) {
            mProgress.incrementProgressBy(diff);
            onProgressChanged();
        } else {
            incrementBy += diff;
        }
    }

    /**
     * Increments the current secondary progress value.
     *
     * @param diff the amount by which the current secondary progress will be incremented,
     *             can be negative
     */
    public void incrementSecondaryProgressBy(int diff) {
        if (mProgress != null) {
            mProgress.incrementSecondaryProgressBy(diff);
            onProgressChanged();
        } else {
            incrementSecondaryBy += diff;
        }
    }

    /**
     * Sets the drawable to be used to display the progress value.
     *
     * @param d the drawable
     */
    public void setProgressDrawable(Drawable d) {
        if (mProgress != null) {
            mProgress.setProgressDrawable(d);
        } else {
            progressDrawable = d;
        }
    }

    /**
     * Sets the drawable to be used to display the indeterminate progress.
     *
     * @param d the drawable
     */
    public void setIndeterminateDrawable(Drawable d) {
        if (mProgress != null) {
            mProgress.setIndeterminateDrawable(d);
        } else {
            indeterminateDrawable = d;
        }
    }

    /**
     * Sets whether the progress dialog is indeterminate or not
     *
     * @param indeterminate whether the dialog is indeterminate and cannot show its
     *                      actual progress
     */
    public void setIndeterminate(boolean indeterminate) {
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    /**
     * Returns whether the dialog is indeterminate
     * @return boolean isIndeterminate;
     */
    public boolean isIndeterminate() {
        if (mProgress != null) {
            return mProgress.isIndeterminate();
        }
        return indeterminate;
    }

    @Override
    public void setMessage(CharSequence message) {
        if (mProgress == null) {
            msg = message;
        } else {
            if (progressStyle == STYLE_HORIZONTAL) {
                super.setMessage(message);
            } else if (progressStyle == STYLE_HORIZONTAL_MSG_CENTER) {
                progressNumber.setText(message);
            } else {
                msgView.setText(message);

                if (TextUtils.isEmpty(message)) {
                    msgView.setVisibility(View.GONE);
                } else {
                    msgView.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Sets the style of this ProgressDialog, one of STYLE_SPINNER,
     * STYLE_HORIZONTAL or STYLE_HORIZONTAL_MSG_CENTER
     * @param style
     */
    public void setProgressStyle(int style) {
        this.progressStyle = style;
    }

    /**
     * Change the format of the small text showing current and maximum units
     * of progress.  The default is "%1d/%2d".
     * Should not be called during the number is progressing.
     *
     * @param format
     */
    public void setProgressNumberFormat(String format) {
        progressNumberFormat = format;
        onProgressChanged();
    }

    /**
     * Change the format of the small text showing the percentage of progress.
     * The default is
     * {@link NumberFormat#getPercentInstance() NumberFormat.getPercentInstance().}
     * Should not be called during the number is progressing.
     *
     * @param format
     */
    public void setProgressPercentFormat(NumberFormat format) {
        progressPercentFormat = format;
        onProgressChanged();
    }

    /**
     * Posts at most one pending refresh; if message 0 is already queued it will read the latest
     * values anyway.
     */
    private void onProgressChanged() {
        if (progressStyle != STYLE_HORIZONTAL) {
            return;
        }

        if (viewUpdateHandler != null && !viewUpdateHandler.hasMessages(0)) {
            viewUpdateHandler.sendEmptyMessage(0);
        }
    }
}
