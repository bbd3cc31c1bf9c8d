/*
 * Collects the settings for one dialog in a mutable object and copies them onto a
 * CustomDialogController through apply. Callers fill it with the setm/getm accessors, then call
 * apply once a controller exists. apply reads only the title, icon, message, button,
 * inverse-background and content-view fields, mostly guarded by a null or flag check. The list,
 * cursor, choice, cancel and key fields are only stored and returned by their accessors in this
 * class. The nested listener class supplies non-null, do-nothing defaults for the click, checkbox
 * and item-selection listeners.
 */
package com.huawei.app.packagegroup;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huawei.app.dialog.CustomDialogController;

public class DialogParams {

    private final Context mContext;
    
    /**
     * apply forwards this id to setIcon for any value of zero or more, including the default 0;
     * only a negative id keeps it from being sent.
     */
    private int mIconId = 0;
    private Drawable mIcon;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence positiveButtonText;
    private DialogInterface.OnClickListener positiveBtnListener;
    private CharSequence negativeButtonText;
    private DialogInterface.OnClickListener negativeBtnListener; 
    private CharSequence neutralButtonText;
    private DialogInterface.OnClickListener neutralBtnListener;
    private boolean isCancelable;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnKeyListener onKeyListener;
    
    private View customTitleView;
    
    private View mView;
    /**
     * Must be set true through setmViewSpacingSpecified for the four spacing values below to reach
     * the controller; while it is false, apply uses the plain setView and the spacings are
     * ignored.
     */
    private boolean viewSpaceSpecified = false;
    private int viewSpaceLeft;
    private int viewSpaceTop;
    private int viewSpaceRight;
    private int viewSpaceBottom;
    
    private ListAdapter listAdapter;
    private DialogInterface.OnClickListener onClickListener; 
    private boolean isMultiChoice;
    private boolean isSingleChoice;
    /**
     * Starts at -1, which lies outside the 0-based list positions, so no position equals it until
     * a caller sets one.
     */
    private int checkedItem = -1;
    private DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    private Cursor mCursor;
    private String labelColumn;
    private String checkedColumn;
    private boolean isforceInverseBackground;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    
    private final LayoutInflater mInflater;
    
    /**
     * Cancelable starts true rather than Java's default false, and the three item listeners start
     * as separate no-op DialogClickListener instances, so their getters return non-null until a
     * caller replaces them. The inflater comes from the given context as a system service, so a
     * null context makes this constructor throw a NullPointerException.
     */
    public DialogParams(Context context) {
        this.mContext = context;
        this.isCancelable = true;
        this.mInflater = (LayoutInflater)context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onClickListener = new DialogClickListener();
        this.onCheckboxClickListener = new DialogClickListener();
        this.onItemSelectedListener = new DialogClickListener();
    }
    
    /**
     * Copies the stored settings in a fixed order: title area, message, the three buttons,
     * background flag, then content view. It only calls setters and never clears anything, so a
     * field left null simply means the matching controller setter is not called by this method.
     */
    public void apply(CustomDialogController dialog){
        // A custom title view replaces the whole title area, so when one is set neither the title
        // text nor either icon field is sent.
        if(customTitleView != null){
            dialog.setCustomTitle(customTitleView);
        }
        else{
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            // The drawable is sent before the resource id, so when both pass their checks the id
            // call is the later of the two.
            if (mIcon != null) {
                dialog.setIcon(mIcon);
            }
            if (mIconId >= 0) {
                dialog.setIcon(mIconId);
            }
        }
        if (mMessage != null) {
            dialog.setMessage(mMessage);
        }
        // A button is added only when its text is set; its listener may still be null, and null is
        // always passed as the fourth argument.
        if (positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText,
                    positiveBtnListener, null);
        }
        if (negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText,
                    negativeBtnListener, null);
        }
        if (neutralButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText,
                    neutralBtnListener, null);
        }
        // Only a true flag is forwarded; false sends nothing rather than switching the inverse
        // background off.
        if(isforceInverseBackground){
            dialog.setInverseBackgroundForced(true);
        }
        if(mView != null){
            // Example: after setmViewSpacingSpecified(true) with left 10, top 5, right 10 and
            // bottom 5, the view is added with those four values; without the flag the same
            // numbers are skipped.
            if(viewSpaceSpecified){
                dialog.setView(mView,viewSpaceLeft,viewSpaceTop,viewSpaceRight,viewSpaceBottom);
            }
            else{
                dialog.setView(mView);
            }
        }
    }
    
    /**
     * The accessors below only read and write fields; a change made after apply has no effect on
     * that controller until apply is called again.
     */
    public int getmIconId() {
        return mIconId;
    }

    public void setmIconId(int mIconId) {
        this.mIconId = mIconId;
    }

    public Drawable getmIcon() {
        return mIcon;
    }

    public void setmIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public CharSequence getmTitle() {
        return mTitle;
    }

    public void setmTitle(CharSequence mTitle) {
        this.mTitle = mTitle;
    }

    public View getmCustomTitleView() {
        return customTitleView;
    }

    public void setmCustomTitleView(View mCustomTitleView) {
        this.customTitleView = mCustomTitleView;
    }

    public CharSequence getmMessage() {
        return mMessage;
    }

    public void setmMessage(CharSequence mMessage) {
        this.mMessage = mMessage;
    }

    public CharSequence getmPositiveButtonText() {
        return positiveButtonText;
    }

    public void setmPositiveButtonText(CharSequence mPositiveButtonText) {
        this.positiveButtonText = mPositiveButtonText;
    }

    public DialogInterface.OnClickListener getmPositiveButtonListener() {
        return positiveBtnListener;
    }

    public void setmPositiveButtonListener(
            DialogInterface.OnClickListener positiveBtnListener) {
        this.positiveBtnListener = positiveBtnListener;
    }

    public CharSequence getmNegativeButtonText() {
        return negativeButtonText;
    }

    public void setmNegativeButtonText(CharSequence mNegativeButtonText) {
        this.negativeButtonText = mNegativeButtonText;
    }

    public DialogInterface.OnClickListener getmNegativeButtonListener() {
        return negativeBtnListener;
    }

    public void setmNegativeButtonListener(
            DialogInterface.OnClickListener negativeBtnListener) {
        this.negativeBtnListener = negativeBtnListener;
    }
    
    public CharSequence getmNeutralButtonText() {
        return neutralButtonText;
    }

    public void setmNeutralButtonText(CharSequence mNeutralButtonText) {
        this.neutralButtonText = mNeutralButtonText;
    }

    public DialogInterface.OnClickListener getmNeutralButtonListener() {
        return neutralBtnListener;
    }

    public void setmNeutralButtonListener(
            DialogInterface.OnClickListener neutralBtnListener) {
        this.neutralBtnListener = neutralBtnListener;
    }

    /**
     * Holds true from the constructor until setmCancelable(false) is called.
     */
    public boolean ismCancelable() {
        return isCancelable;
    }

    public void setmCancelable(boolean mCancelable) {
        this.isCancelable = mCancelable;
    }

    public DialogInterface.OnCancelListener getmOnCancelListener() {
        return onCancelListener;
    }

    public void setmOnCancelListener(DialogInterface.OnCancelListener mOnCancelListener) {
        this.onCancelListener = mOnCancelListener;
    }
    
    public DialogInterface.OnKeyListener getOnKeyListener() {
        return onKeyListener;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public ListAdapter getmAdapter() {
        return listAdapter;
    }

    public void setmAdapter(ListAdapter mAdapter) {
        this.listAdapter = mAdapter;
    }

    public DialogInterface.OnClickListener getmOnClickListener() {
        return onClickListener;
    }

    public void setmOnClickListener(DialogInterface.OnClickListener mOnClickListener) {
        this.onClickListener = mOnClickListener;
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public int getmViewSpacingLeft() {
        return viewSpaceLeft;
    }

    public void setmViewSpacingLeft(int mViewSpacingLeft) {
        this.viewSpaceLeft = mViewSpacingLeft;
    }

    public int getmViewSpacingTop() {
        return viewSpaceTop;
    }

    public void setmViewSpacingTop(int mViewSpacingTop) {
        this.viewSpaceTop = mViewSpacingTop;
    }

    public int getmViewSpacingRight() {
        return viewSpaceRight;
    }

    public void setmViewSpacingRight(int mViewSpacingRight) {
        this.viewSpaceRight = mViewSpacingRight;
    }

    public int getmViewSpacingBottom() {
        return viewSpaceBottom;
    }

    public void setmViewSpacingBottom(int mViewSpacingBottom) {
        this.viewSpaceBottom = mViewSpacingBottom;
    }

    public boolean ismViewSpacingSpecified() {
        return viewSpaceSpecified;
    }

    public void setmViewSpacingSpecified(boolean mViewSpacingSpecified) {
        this.viewSpaceSpecified = mViewSpacingSpecified;
    }

    public boolean ismIsMultiChoice() {
        return isMultiChoice;
    }
    
    public void setmIsMultiChoice(boolean isMultiChoice) {
        this.isMultiChoice = isMultiChoice;
    }
    
    public boolean ismIsSingleChoice() {
        return isSingleChoice;
    }

    public void setmIsSingleChoice(boolean isSingleChoice) {
        this.isSingleChoice = isSingleChoice;
    }

    public int getmCheckedItem() {
        return checkedItem;
    }
    
    public void setmCheckedItem(int mCheckedItem) {
        this.checkedItem = mCheckedItem;
    }

    public DialogInterface.OnMultiChoiceClickListener getmOnCheckboxClickListener() {
        return onCheckboxClickListener;
    }

    public void setmOnCheckboxClickListener(
            DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener) {
        this.onCheckboxClickListener = mOnCheckboxClickListener;
    }

    public Cursor getmCursor() {
        return mCursor;
    }

    public void setmCursor(Cursor mCursor) {
        this.mCursor = mCursor;
    }

    public String getmLabelColumn() {
        return labelColumn;
    }

    public void setmLabelColumn(String mLabelColumn) {
        this.labelColumn = mLabelColumn;
    }

    public String getmIsCheckedColumn() {
        return checkedColumn;
    }

    public void setmIsCheckedColumn(String mIsCheckedColumn) {
        this.checkedColumn = mIsCheckedColumn;
    }

    public boolean ismForceInverseBackground() {
        return isforceInverseBackground;
    }

    public void setmForceInverseBackground(boolean mForceInverseBackground) {
        this.isforceInverseBackground = mForceInverseBackground;
    }
    
    public AdapterView.OnItemSelectedListener getmOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setmOnItemSelectedListener(
            AdapterView.OnItemSelectedListener mOnItemSelectedListener) {
        this.onItemSelectedListener = mOnItemSelectedListener;
    }

    /**
     * The context and inflater are fixed at construction, so they have getters but no setters.
     */
    public Context getmContext() {
        return mContext;
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }
    
    /**
     * Single-method callback that is handed a ListView; this class declares it but defines no
     * implementation of it.
     */
    public static interface OnPrepareListViewListener {
        public void onPrepareListView(ListView listView);
    }
    
    // No-op listener used as the default for click, checkbox and selection events
    private static class DialogClickListener implements DialogInterface.OnClickListener,
            DialogInterface.OnMultiChoiceClickListener,AdapterView.OnItemSelectedListener {

        /**
         * Every method body in this class is empty, so events delivered to these default listeners
         * are dropped with no effect.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                int position, long id) {
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
        
    }
}
