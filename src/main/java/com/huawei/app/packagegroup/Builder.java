package com.huawei.app.packagegroup;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.huawei.app.dialog.IOSStyleDialog;

/**
 * 构造处理类
 */
public class Builder {
    /**
     * 用于创建Dialog的参数
     */
    protected final DialogParams dialogParams;

    /**
     * <p>Constructor using a context for this builder and the
     * {@link IOSStyleDialog} it creates.</p>
     *
     * @param context 上下文
     */
    public Builder(Context context) {
        // All builder settings are stored in this one params object and copied into the dialog
        // when create() runs.
        dialogParams = new DialogParams(context);
    }

    /**
     * <p>Returns the {@link Context} passed to {@link #Builder(Context)}.</p>
     *
     * @return a {@link Context}
     */
    public Context getContext() {
        return dialogParams.getmContext();
    }

    /**
     * <p>Set the title using the given resource id.</p>
     *
     * @param titleId 标题
     * @return 值
     */
    public Builder setTitle(int titleId) {
        // The resource id is resolved to text immediately with the builder's context.
        dialogParams.setmTitle(dialogParams.getmContext().getText(titleId));
        return this;
    }

    /**
     * <p>Set the title displayed in the {@link IOSStyleDialog}.</p>
     *
     * @param title 标题文字内容
     * @return 值
     */
    public Builder setTitle(CharSequence title) {
        dialogParams.setmTitle(title);
        return this;
    }

    /**
     * <p>Set the title using the custom view {@code customTitleView}. The
     * methods {@link #setTitle(int)} and {@link #setIcon(int)} should be
     * sufficient for most titles.</p>
     *
     * @param customTitleView 标题视图
     * @return 值
     */
    public Builder setCustomTitle(View customTitleView) {
        dialogParams.setmCustomTitleView(customTitleView);
        return this;
    }

    /**
     * Set a text string to use as the message in the {@link IOSStyleDialog}.
     *
     * @param messageId 消息id
     * @return 值
     */
    public Builder setMessage(int messageId) {
        dialogParams.setmMessage(dialogParams.getmContext().getText(messageId));
        return this;
    }

    /**
     * Set the string to use as the message in the {@link IOSStyleDialog}.
     *
     * @param message 消息内容
     * @return 值
     */
    public Builder setMessage(CharSequence message) {
        dialogParams.setmMessage(message);
        return this;
    }

    /**
     * Set the resource id of the {@link Drawable} to be used in the
     * title.
     *
     * @param iconId id
     * @return 值
     */
    public Builder setIcon(int iconId) {
        dialogParams.setmIconId(iconId);
        return this;
    }

    /**
     * Set the {@link Drawable} to be used in the title.
     *
     * @param icon 图片
     * @return 值
     */
    public Builder setIcon(Drawable icon) {
        dialogParams.setmIcon(icon);
        return this;
    }

    /**
     * Set an icon as supplied by a theme attribute. e.g. android.R.attr.alertDialogIcon
     *
     * @param attrId ID of a theme attribute that points to a drawable resource.
     * @return 值
     */
    public Builder setIconAttribute(int attrId) {
        TypedValue out = new TypedValue();
        // Resolving with resolveRefs true yields the final drawable resource id; if the attribute
        // is not set, resourceId stays 0.
        dialogParams.getmContext().getTheme().resolveAttribute(attrId, out, true);
        dialogParams.setmIconId(out.resourceId);
        return this;
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     *
     * @param textId 文字ID
     * @param listener 监听
     * @return 值
     */
    public Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        dialogParams.setmPositiveButtonText(dialogParams.getmContext().getText(textId));
        dialogParams.setmPositiveButtonListener(listener);
        return this;
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is pressed.
     *
     * @param text     The text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return IOSStyleDialog builder.
     */
    public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        dialogParams.setmPositiveButtonText(text);
        dialogParams.setmPositiveButtonListener(listener);
        return this;
    }

    /**
     * Set a listener to be invoked when the negative button of the dialog is pressed.
     *
     * @param textId 文字ID
     * @param listener 监听
     * @return 值
     */
    public Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        dialogParams.setmNegativeButtonText(dialogParams.getmContext().getText(textId));
        dialogParams.setmNegativeButtonListener(listener);
        return this;
    }

    /**
     * Set a listener to be invoked when the negative button of the dialog is pressed.
     *
     * @param text     The text to display in the negative button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return IOSStyleDialog builder.
     */
    public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        dialogParams.setmNegativeButtonText(text);
        dialogParams.setmNegativeButtonListener(listener);
        return this;
    }

    /**
     * Set a listener to be invoked when the neutral button of the dialog is pressed.
     *
     * @param textId   The resource id of the text to display in the neutral button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return IOSStyleDialog builder.
     */
    public Builder setNeutralButton(int textId, final DialogInterface.OnClickListener listener) {
        dialogParams.setmNeutralButtonText(dialogParams.getmContext().getText(textId));
        dialogParams.setmNeutralButtonListener(listener);
        return this;
    }

    /**
     * Set a listener to be invoked when the neutral button of the dialog is pressed.
     *
     * @param text     The text to display in the neutral button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return IOSStyleDialog builder.
     */
    public Builder setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        dialogParams.setmNeutralButtonText(text);
        dialogParams.setmNeutralButtonListener(listener);
        return this;
    }

    /**
     * Sets whether the IOSStyleDialog is cancelable or not.
     *
     * @param cancelable cancelabe
     * @return IOSStyleDialog builder.
     */
    public Builder setCancelable(boolean cancelable) {
        dialogParams.setmCancelable(cancelable);
        return this;
    }

    /**
     * Sets the callback that will be called if the dialog is canceled.
     *
     * @param onCancelListener The {@link DialogInterface.OnCancelListener} to use.
     * @return IOSStyleDialog builder.
     * @see #setCancelable(boolean)
     */
    public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        dialogParams.setmOnCancelListener(onCancelListener);
        return this;
    }

    /**
     * Sets the callback that will be called if a key is dispatched to the dialog.
     *
     * @param onKeyListener 按键监听
     * @return IOSStyleDialog builder.
     */
    public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialogParams.setOnKeyListener(onKeyListener);
        return this;
    }

    /**
     * Set the listener for item selection. The items themselves are not stored.
     *
     * @param itemsId  The list item id.
     * @param listener The listener to call when selected.
     * @return IOSStyleDialog builder.
     */

    public Builder setItems(int itemsId, final DialogInterface.OnClickListener listener) {
        // The itemsId argument is ignored; only the listener is kept, so no items appear unless
        // set elsewhere.
        dialogParams.setmOnClickListener(listener);
        return this;
    }

    /**
     * Set the listener for item selection. The items themselves are not stored.
     *
     * @param items    The list items.
     * @param listener The listener to call when selected.
     * @return IOSStyleDialog builder.
     */
    public Builder setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
        // The items array is ignored; only the listener is stored.
        dialogParams.setmOnClickListener(listener);
        return this;
    }

    /**
     * Set a list of items, which are supplied by the given {@link ListAdapter}, to be
     * displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener.
     *
     * @param adapter  The {@link ListAdapter} to supply the list of items
     * @param listener The listener to call when selected.
     * @return IOSStyleDialog builder.
     */
    public Builder setAdapter(final ListAdapter adapter, final DialogInterface.OnClickListener listener) {
        dialogParams.setmAdapter(adapter);
        dialogParams.setmOnClickListener(listener);
        return this;
    }

    /**
     * Set a list of items, which are supplied by the given {@link Cursor}, to be
     * displayed in the dialog as the content, you will be notified of the
     * selected item via the supplied listener.
     *
     * @param cursor      The {@link Cursor} to supply the list of items
     * @param listener    The listener to call when selected.
     * @param labelColumn 列
     * @return IOSStyleDialog builder.
     */
    public Builder setCursor(final Cursor cursor, final DialogInterface.OnClickListener listener,
                             String labelColumn) {
        dialogParams.setmCursor(cursor);
        dialogParams.setmLabelColumn(labelColumn);
        dialogParams.setmOnClickListener(listener);
        return this;
    }

    /**
     * Set the multi-choice listener and enable multi-choice mode.
     * The items and checked states themselves are not stored.
     *
     * @param itemsId    The list item id.
     * @param listener   The listener to call when selected or deselected.
     * @param checkedItems 项值
     * @return IOSStyleDialog builder.
     */
    public Builder setMultiChoiceItems(int itemsId, boolean[] checkedItems,
                                       final DialogInterface.OnMultiChoiceClickListener listener) {
        // itemsId and checkedItems are ignored; only the listener and the multi-choice flag are
        // stored.
        dialogParams.setmOnCheckboxClickListener(listener);
        dialogParams.setmIsMultiChoice(true);
        return this;
    }

    /**
     * Set the multi-choice listener and enable multi-choice mode.
     * The items and checked states themselves are not stored.
     *
     * @param items        The text of the items to be displayed in the list.
     * @param checkedItems 项值
     * @param listener     The listener to call when selected or deselected.
     * @return IOSStyleDialog builder.
     */
    public Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                       final DialogInterface.OnMultiChoiceClickListener listener) {
        // items and checkedItems are ignored; only the listener and the multi-choice flag are
        // stored.
        dialogParams.setmOnCheckboxClickListener(listener);
        dialogParams.setmIsMultiChoice(true);
        return this;
    }

    /**
     * Set a list of items, supplied by the given cursor, to be displayed in the dialog
     * as multi-choice content, you will be notified of the selected item via the supplied listener.
     *
     * @param cursor       the cursor used to provide the items.
     * @param isCheckedColumn specifies the column name on the cursor to use to determine
     *                     whether a checkbox is checked or not.
     * @param labelColumn  The column name on the cursor containing the string to display
     *                     in the label.
     * @param listener     Notified when an item on the list is clicked.
     * @return IOSStyleDialog builder.
     */
    public Builder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
                                       final DialogInterface.OnMultiChoiceClickListener listener) {
        dialogParams.setmIsCheckedColumn(isCheckedColumn);
        dialogParams.setmOnCheckboxClickListener(listener);
        dialogParams.setmCursor(cursor);
        dialogParams.setmIsMultiChoice(true);
        dialogParams.setmLabelColumn(labelColumn);
        return this;
    }

    /**
     * Set the single-choice listener and checked item. The items themselves are not stored.
     *
     * @param itemsId     项ID
     * @param checkedItem 选中的item
     * @param listener    监听
     * @return IOSStyleDialog builder.
     */
    public Builder setSingleChoiceItems(int itemsId, int checkedItem, final DialogInterface.OnClickListener listener) {
        // itemsId is ignored; the checked position and listener are stored.
        dialogParams.setmIsSingleChoice(true);
        dialogParams.setmCheckedItem(checkedItem);
        dialogParams.setmOnClickListener(listener);
        return this;
    }

    /**
     * Set a list of items, supplied by the given cursor, as single-choice content, you
     * will be notified of the selected item via the supplied listener.
     * The label column is not stored.
     *
     * @param cursor      the cursor to retrieve the items from.
     * @param checkedItem 选中的item
     * @param labelColumn 列
     * @param listener    监听
     * @return IOSStyleDialog builder.
     */
    public Builder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
                                        final DialogInterface.OnClickListener listener) {
        // labelColumn is ignored in this overload, unlike setCursor.
        dialogParams.setmOnClickListener(listener);
        dialogParams.setmCursor(cursor);
        dialogParams.setmIsSingleChoice(true);
        dialogParams.setmCheckedItem(checkedItem);
        return this;
    }

    /**
     * Set the single-choice listener and checked item. The items themselves are not stored.
     *
     * @param items       The items to be displayed.
     * @param checkedItem 被选择的item
     * @param listener    监听
     * @return IOSStyleDialog builder.
     */
    public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                        final DialogInterface.OnClickListener listener) {
        // The items array is ignored; only the flag, listener and checked position are stored.
        dialogParams.setmIsSingleChoice(true);
        dialogParams.setmOnClickListener(listener);
        dialogParams.setmCheckedItem(checkedItem);
        return this;
    }

    /**
     * Set a listener to be invoked when an item in the IOSStyleDialog is selected.
     *
     * @param listener 监听
     * @return IOSStyleDialog builder.
     */
    public Builder setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        dialogParams.setmOnItemSelectedListener(listener);
        return this;
    }

    /**
     * Set a list of items, supplied by the given {@link ListAdapter}, as single-choice
     * content, you will be notified of the selected item via the supplied listener.
     *
     * @param adapter     The {@link ListAdapter} to supply the list of items
     * @param checkedItem 被选中的item
     * @param listener    监听
     * @return IOSStyleDialog builder.
     */
    public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
                                        final DialogInterface.OnClickListener listener) {
        dialogParams.setmOnClickListener(listener);
        dialogParams.setmAdapter(adapter);
        dialogParams.setmIsSingleChoice(true);
        dialogParams.setmCheckedItem(checkedItem);
        return this;
    }

    /**
     * Set a view to be displayed in the IOSStyleDialog custom content area.
     *
     * @param view 控件视图
     * @return IOSStyleDialog builder.
     */
    public Builder setView(View view) {
        dialogParams.setmView(view);
        // Clears any spacing flag left by the five-argument overload, so the latest setView call
        // decides whether spacing is applied.
        dialogParams.setmViewSpacingSpecified(false);
        return this;
    }

    /**
     * Set a view to be displayed in the IOSStyleDialog custom content area,
     * with the given spacing around it.
     *
     * @param view            The view to be displayed in the IOSStyleDialog.
     * @param viewSpacingLeft 控件间距左
     * @param viewSpacingTop  顶部间距
     * @param viewSpacingRight 控件间距右
     * @param viewSpacingBottom 底部间距
     * @return IOSStyleDialog builder.
     */
    public Builder setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        dialogParams.setmView(view);
        dialogParams.setmViewSpacingSpecified(true);
        dialogParams.setmViewSpacingLeft(viewSpacingLeft);
        dialogParams.setmViewSpacingTop(viewSpacingTop);
        dialogParams.setmViewSpacingRight(viewSpacingRight);
        dialogParams.setmViewSpacingBottom(viewSpacingBottom);
        return this;
    }

    /**
     * Set background to non-alternating color.
     *
     * @param useInverseBackground forced
     * @return IOSStyleDialog builder.
     */
    public Builder setInverseBackgroundForced(boolean useInverseBackground) {
        dialogParams.setmForceInverseBackground(useInverseBackground);
        return this;
    }

    /**
     * This is a no-op call.
     *
     * @param enabled enabled
     * @return IOSStyleDialog builder.
     */
    public Builder setRecycleOnMeasureEnabled(boolean enabled) {
        // The argument is not stored; calling this has no effect.
        return this;
    }


    /**
     * Creates a {@link IOSStyleDialog} with the arguments supplied to this builder. It does not
     * {@link IOSStyleDialog#show()} the dialog. This allows the user to do any extra processing
     * before displaying the dialog. Use {@link #show()} if you don't have any other processing
     * to do and want this to be created and displayed.
     */
    public IOSStyleDialog create() {
        // Params are applied after construction, so the dialog's alert controller must already
        // exist at this point.
        final IOSStyleDialog dialog = new IOSStyleDialog(dialogParams.getmContext());
        dialogParams.apply(dialog.getmAlert());
        dialog.setCancelable(dialogParams.ismCancelable());
        // A cancelable dialog is also cancelled by tapping outside; a non-cancelable one keeps the
        // platform default for outside touches.
        if (dialogParams.ismCancelable()) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The cancel listener is always set, even when null, replacing any earlier one.
        dialog.setOnCancelListener(dialogParams.getmOnCancelListener());
        // A null key listener is skipped, so the dialog's default key handling stays.
        if (dialogParams.getOnKeyListener() != null) {
            dialog.setOnKeyListener(dialogParams.getOnKeyListener());
        }
        return dialog;
    }

    /**
     * Creates a {@link IOSStyleDialog} with the arguments supplied to this builder and
     * {@link IOSStyleDialog#show()}'s the dialog.
     */
    public IOSStyleDialog show() {
        final IOSStyleDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /**
     * Creates and shows the dialog; the time argument is not used.
     *
     * @param autoShownTimeMills timeout ms
     * @return alert Dialog
     */
    public IOSStyleDialog showWithinMaxTime(int autoShownTimeMills) {
        // autoShownTimeMills is never used; this behaves exactly like show().
        final IOSStyleDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
