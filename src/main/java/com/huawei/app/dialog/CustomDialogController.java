/*
 * Builds and runs the content of a custom alert dialog window. Callers first store the title,
 * message, icon, custom view, list and button texts through the setters, then call installContent.
 * That call sets the layout on the window and runs setupView, which fills the content, button and
 * title panels in that order. Every button press goes through one shared click listener: it copies
 * that button's stored Message, sends it, and then queues a dismiss message. A private Handler
 * subclass turns these messages into OnClickListener calls or a dismiss. Title, message and icon
 * setters also update views already built; most other setters only store values that
 * installContent reads.
 */
package com.huawei.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.common.ConfigApp;
import com.icbc.esx.R;

import java.lang.ref.WeakReference;

public class CustomDialogController {
    /**
     * Bit flags OR-ed together in setupBtns to record which buttons have text; the values 1, 2 and
     * 4 give each button its own bit.
     */
    private static final int BIT_BTN_NEGATIVE = 2;
    private static final int BIT_BTN_NEUTRAL = 4;
    private static final int BIT_BTN_POSITIVE = 1;
    private ListAdapter adapter;
    private int alertDialogLayout;
    private Button btnNegative;
    private CharSequence btnNegativeText;
    private Message btnNegativemsg;
    private Button btnNeutral;
    private CharSequence btnNeutralText;
    private Message btnNeutralMsg;

    private Button btnPositive;
    private CharSequence btnPositiveText;
    private Message btnPositiveMsg;
    /**
     * -1 means no preselected row; setBackground only checks and scrolls to a row when this is
     * greater than -1.
     */
    private int checkedItem = -1;
    private final Context context;
    private View customTitleView;
    private final DialogInterface dialogInterface;
    /**
     * Created in the constructor, so the messages built by setButton and every dismiss request
     * target this one BtnHandler.
     */
    private Handler handler;
    private boolean forceInverseBackground;
    private ImageView iconView;
    private Drawable icon;
    /**
     * -1 means no resource icon was given, 0 asks setupTitle and setIcon to hide the icon view,
     * and any positive value is loaded as a drawable resource.
     */
    private int iconId = -1;
    private ListView listView;
    private int listLayout;
    private int listItemLayout;
    private int multiChoiceItemLayout;
    private CharSequence msg;
    private TextView msgView;
    private ScrollView scrollView;
    private int singleChoiceItemLayout;
    private CharSequence title;
    private TextView titleView;
    private View view;
    /**
     * True only after the five-argument setView; setupView applies the four spacing values as
     * padding only then.
     */
    private boolean viewSpacingSpecified = false;
    private int viewSpacingLeft;
    private int viewSpacingTop;
    private int viewSpacingRight;
    private int viewSpacingBottom;
    private final Window window;

    /**
     * Button codes call the listener carried in obj, passing the dialog from the weak reference
     * and the button code; code 1 dismisses the DialogInterface in obj. The DialogInterface button
     * constants are negative, so code 1 cannot clash with them.
     */
    private static final class BtnHandler extends Handler {
        private static final int MSG_DISMISS_DIALOG = 1;
        /**
         * Held weakly; if the dialog has been collected, get() returns null and the listener
         * receives null as its dialog argument.
         */
        private WeakReference<DialogInterface> dialog;

        BtnHandler(DialogInterface dialog) {
            this.dialog = new WeakReference(dialog);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DialogInterface.BUTTON_NEUTRAL:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_POSITIVE:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(this.dialog.get(), msg.what);
                    return;
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Walks the view tree depth-first, checking children from last to first, and returns true as
     * soon as any view reports itself as a text editor. A non-group view that is not an editor
     * returns false.
     */
    static boolean isTextInput(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        }
        if (!(v instanceof ViewGroup)) {
            return false;
        }
        ViewGroup vg = (ViewGroup) v;
        int i = vg.getChildCount();
        while (i > 0) {
            i--;
            if (isTextInput(vg.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Message.obtain copies the stored message, so the original stays usable for later clicks,
     * because a sent message is recycled after it is handled. Any click on one of the three
     * buttons reaches the last step, so it always dismisses the dialog. When the click message was
     * built by setButton, it targets the same handler and is queued first, so the listener runs
     * before the dismiss.
     */
    private View.OnClickListener btnHandler = new View.OnClickListener() {
        public void onClick(View v) {
            Message m = null;
            if (v == CustomDialogController.this.btnPositive && CustomDialogController.this.btnPositiveMsg != null) {
                m = Message.obtain(CustomDialogController.this.btnPositiveMsg);
            } else if (v == CustomDialogController.this.btnNegative && CustomDialogController.this.btnNegativemsg != null) {
                m = Message.obtain(CustomDialogController.this.btnNegativemsg);
            } else if (!(v != CustomDialogController.this.btnNeutral || CustomDialogController.this.btnNeutralMsg == null)) {
                m = Message.obtain(CustomDialogController.this.btnNeutralMsg);
            }
            if (m != null) {
                m.sendToTarget();
            }
            CustomDialogController.this.handler.obtainMessage(BtnHandler.MSG_DISMISS_DIALOG, CustomDialogController.this.dialogInterface).sendToTarget();
        }
    };

    /**
     * The layout is chosen from the app's login-setting flag once, at construction, so changing
     * that flag later does not affect an existing controller. Single- and multi-choice rows share
     * one item layout by default.
     */
    public CustomDialogController(Context context, DialogInterface di, Window window) {
        this.context = context;
        this.dialogInterface = di;
        this.window = window;
        this.handler = new BtnHandler(di);
        if (ConfigApp.getInstance().isLoginSetting()) {
            this.alertDialogLayout = R.layout.ios_style_dialog_layout_other;
        } else {
            this.alertDialogLayout = R.layout.ios_style_dialog_layout;
        }
        this.listLayout = R.layout.dialog_listview_layout;
        this.multiChoiceItemLayout = R.layout.dialog_listview_item_layout;
        this.singleChoiceItemLayout = R.layout.dialog_listview_item_layout;
        this.listItemLayout = R.layout.simple_list_item_2;
    }

    /**
     * Must run after the content setters. The feature request has to come before setContentView,
     * which the window requires.
     */
    public void installContent() {
        this.window.requestFeature(Window.FEATURE_NO_TITLE);
        // Keep the input method detached unless the custom view takes text input
        if (this.view == null || !isTextInput(this.view)) {
            // Setting FLAG_ALT_FOCUSABLE_IM keeps the soft keyboard from showing for dialogs that
            // have no text field.
            this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        this.window.setContentView(this.alertDialogLayout);
        setupView();
    }

    /**
     * Order matters. setupContent may swap the scroll view for listView or hide the content panel,
     * setupBtns reports whether any button has text, and setupTitle reports whether a title row is
     * shown. Those results decide which panels stay visible.
     */
    private void setupView() {
        LinearLayout contentPanel = (LinearLayout) this.window.findViewById(R.id.contentPanel);
        setupContent(contentPanel);
        boolean hasButtons = setupBtns();
        LinearLayout topPanel = (LinearLayout) this.window.findViewById(R.id.topPanel);
        boolean hasTitle = setupTitle(topPanel);
        View buttonPanel = this.window.findViewById(R.id.buttonPanel);
        // With no button text at all, the button row is removed and touching outside cancels the
        // dialog. The cast requires the DialogInterface given to the constructor to be that dialog
        // class; any other type throws ClassCastException.
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
            ((IOSStyleDialog) this.dialogInterface).setCanceledOnTouchOutside(true);
        }
        FrameLayout customPanel = null;
        if (this.view != null) {
            customPanel = (FrameLayout) this.window.findViewById(R.id.customPanel);
            FrameLayout custom = (FrameLayout) this.window.findViewById(R.id.custom);
            // A View may have only one parent, and adding a view still attached elsewhere throws
            // IllegalStateException. That is why the view is detached first, for example when the
            // same view is installed a second time.
            if (this.view.getParent() != null) {
                ((ViewGroup) this.view.getParent()).removeView(this.view);
            }
            custom.removeAllViews();
            custom.addView(this.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (this.viewSpacingSpecified) {
                custom.setPadding(this.viewSpacingLeft, this.viewSpacingTop, this.viewSpacingRight, this.viewSpacingBottom);
            }
            // With both a list and a custom view, the custom panel's weight is zeroed. That way it
            // does not compete for spare height with the content panel, which setupContent gives
            // weight 1 when it holds the list.
            if (this.listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            this.window.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }
        if (hasTitle) {
            topPanel.setVisibility(View.VISIBLE);
        } else {
            topPanel.setVisibility(View.GONE);
        }
        setBackground(topPanel, contentPanel, customPanel, hasButtons, hasTitle, buttonPanel);
    }

    private void setBackground(LinearLayout topPanel, LinearLayout contentPanel, View customPanel, boolean hasButtons, boolean hasTitle, View buttonPanel) {
        int pos;
        View[] views = new View[4];
        boolean[] light = new boolean[4];
        int pos2 = 0;
        if (hasTitle) {
            pos2 = 0 + 1;
            views[0] = topPanel;
            light[0] = false;
        }
        views[pos2] = contentPanel.getVisibility() == View.GONE ? null : contentPanel;
        light[pos2] = this.listView != null;
        pos = pos2 + 1;
        if (customPanel != null) {
            views[pos] = customPanel;
            light[pos] = this.forceInverseBackground;
            pos++;
        }
        if (hasButtons) {
            views[pos] = buttonPanel;
            light[pos] = true;
        }
        // The adapter is bound only when both a list and an adapter exist. For example, a
        // checkedItem of 3 marks row 3 checked and scrolls to it, while the default -1 leaves no
        // row selected.
        if (this.listView != null && this.adapter != null) {
            this.listView.setAdapter(this.adapter);
            if (this.checkedItem > -1) {
                this.listView.setItemChecked(this.checkedItem, true);
                this.listView.setSelection(this.checkedItem);
            }
        }
    }

    /**
     * Returns whether the top panel should show. A custom title view takes precedence and hides
     * the built-in title template. Otherwise, a null or empty title hides the template, icon and
     * panel and returns false. With a text title, a positive iconId wins over a Drawable icon. An
     * iconId of 0 with no Drawable moves the icon's padding onto the title text and hides the
     * icon. The default -1 with no Drawable leaves the layout's icon view as it is.
     */
    private boolean setupTitle(LinearLayout topPanel) {
        if (this.customTitleView != null) {
            // Index 0 places the custom title before any other child of the top panel.
            topPanel.addView(this.customTitleView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.window.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            boolean hasTextTitle = !TextUtils.isEmpty(this.title);
            this.iconView = (ImageView) this.window.findViewById(R.id.icon);
            if (hasTextTitle) {
                this.titleView = (TextView) this.window.findViewById(R.id.alertTitle);
                this.titleView.setText(this.title);
                if (this.iconId > 0) {
                    this.iconView.setBackgroundDrawable(this.context.getResources().getDrawable(this.iconId));
                } else if (this.icon != null) {
                    this.iconView.setImageDrawable(this.icon);
                } else if (this.iconId == 0) {
                    this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());
                    this.iconView.setVisibility(View.GONE);
                }
            } else {
                this.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                this.iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    /**
     * A message is shown in the scroll view. Without a message, the text view is removed. Then, if
     * listView is set, the scroll view is replaced by the list with 15-pixel top and bottom
     * margins; with neither a message nor a list, the whole content panel is hidden. If the layout
     * has no message view, the method returns before touching the panel.
     */
    private void setupContent(LinearLayout contentPanel) {
        this.scrollView = (ScrollView) this.window.findViewById(com.huawei.sdk.R.id.scrollView);
        this.scrollView.setFocusable(false);
        this.msgView = (TextView) this.window.findViewById(R.id.message);
        if (this.msgView == null) {
            return;
        }
        if (this.msg != null) {
            this.msgView.setText(this.msg);
            return;
        }
        this.msgView.setVisibility(View.GONE);
        this.scrollView.removeView(this.msgView);
        if (this.listView != null) {
            contentPanel.removeView(this.window.findViewById(com.huawei.sdk.R.id.scrollView));
            contentPanel.addView(this.listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Height 0 with weight 1 sizes the panel by its weight share of the parent
            // LinearLayout instead of by its content.
            contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
            ((LinearLayout.LayoutParams) contentPanel.getLayoutParams()).setMargins(0, 15, 0, 15);
            return;
        }
        contentPanel.setVisibility(View.GONE);
    }

    /**
     * Used when exactly one button is shown, so that it fills the row and is centered.
     */
    private void centerButton(Button button) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.weight = 1.0f;
        button.setLayoutParams(params);
    }

    /**
     * Each button gets the shared click listener. A button whose text is null or empty is hidden;
     * otherwise its bit is set. Returns false only when none of the three has text.
     */
    private boolean setupBtns() {
        boolean hasButtons = true;
        this.btnPositive = (Button) this.window.findViewById(R.id.button1);
        this.btnPositive.setOnClickListener(this.btnHandler);
        int whichButtons = 0;
        if (TextUtils.isEmpty(this.btnPositiveText)) {
            this.btnPositive.setVisibility(View.GONE);
        } else {
            this.btnPositive.setText(this.btnPositiveText);
            this.btnPositive.setVisibility(View.VISIBLE);
            whichButtons |= BIT_BTN_POSITIVE;
        }
        this.btnNegative = (Button) this.window.findViewById(R.id.button2);
        this.btnNegative.setOnClickListener(this.btnHandler);
        if (TextUtils.isEmpty(this.btnNegativeText)) {
            this.btnNegative.setVisibility(View.GONE);
        } else {
            this.btnNegative.setText(this.btnNegativeText);
            this.btnNegative.setVisibility(View.VISIBLE);
            whichButtons |= BIT_BTN_NEGATIVE;
        }
        this.btnNeutral = (Button) this.window.findViewById(R.id.button3);
        this.btnNeutral.setOnClickListener(this.btnHandler);
        if (TextUtils.isEmpty(this.btnNeutralText)) {
            this.btnNeutral.setVisibility(View.GONE);
        } else {
            this.btnNeutral.setText(this.btnNeutralText);
            this.btnNeutral.setVisibility(View.VISIBLE);
            whichButtons |= BIT_BTN_NEUTRAL;
        }
        // Only a single visible button is centered. For example, only negative text gives
        // whichButtons 2 and centers button2, while positive plus negative gives 3, which matches
        // no case, so both keep their layout params.
        if (whichButtons == BIT_BTN_POSITIVE) {
            centerButton(this.btnPositive);
        } else if (whichButtons == BIT_BTN_NEGATIVE) {
            centerButton(this.btnNegative);
        } else if (whichButtons == BIT_BTN_NEUTRAL) {
            centerButton(this.btnNeutral);
        }
        if (whichButtons == 0) {
            hasButtons = false;
        }
        return hasButtons;
    }

    /**
     * Before installContent this only stores the title. Afterwards, titleView is non-null only if
     * a text title existed at install. In that case an empty title hides the top panel, and a
     * non-empty one updates the text and shows the panel.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (this.titleView != null) {
            LinearLayout topPanel = (LinearLayout) this.window.findViewById(R.id.topPanel);
            if (topPanel == null) {
                return;
            }
            if (TextUtils.isEmpty(title)) {
                topPanel.setVisibility(View.GONE);
            } else {
                this.titleView.setText(title);
                topPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * The text view is updated only if installContent found one; otherwise the stored value is
     * read at install.
     */
    public void setMessage(CharSequence msg) {
        this.msg = msg;
        if (this.msgView != null) {
            this.msgView.setText(msg);
        }
    }

    /**
     * Clears the spacing flag so that padding from an earlier five-argument call is not applied.
     */
    public void setView(View view) {
        this.view = view;
        this.viewSpacingSpecified = false;
    }

    public void setView(View view, int viewSpacingLeft, int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        this.view = view;
        this.viewSpacingSpecified = true;
        this.viewSpacingLeft = viewSpacingLeft;
        this.viewSpacingTop = viewSpacingTop;
        this.viewSpacingRight = viewSpacingRight;
        this.viewSpacingBottom = viewSpacingBottom;
    }

    /**
     * An explicit Message takes precedence. With only a listener, a message is built on the
     * internal handler with what set to the button code and obj set to the listener, which
     * BtnHandler later casts back and calls. With neither, the button still shows its text, but a
     * click only dismisses. Calling again for the same button replaces both its text and its
     * message. Any code other than the three DialogInterface button constants throws
     * IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = this.handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                this.btnNeutralText = text;
                this.btnNeutralMsg = msg;
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                this.btnNegativeText = text;
                this.btnNegativemsg = msg;
                return;
            case DialogInterface.BUTTON_POSITIVE:
                this.btnPositiveText = text;
                this.btnPositiveMsg = msg;
                return;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * After install, a positive id loads the resource as the icon view's background and 0 hides
     * the view; other negative ids only update the stored value.
     */
    public void setIcon(int resId) {
        this.iconId = resId;
        if (this.iconView != null) {
            if (resId > 0) {
                this.iconView.setBackgroundDrawable(this.context.getResources().getDrawable(this.iconId));
            } else if (resId == 0) {
                this.iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null drawable is stored but leaves the current icon view unchanged.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (this.iconView != null && icon != null) {
            this.iconView.setImageDrawable(icon);
        }
    }

    public void setInverseBackgroundForced(boolean forceInverseBackground) {
        this.forceInverseBackground = forceInverseBackground;
    }

    /**
     * Returns null before installContent, because the button fields are first looked up in
     * setupBtns. Also returns null for any code other than the three button constants.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_NEUTRAL:
                return this.btnNeutral;
            case DialogInterface.BUTTON_NEGATIVE:
                return this.btnNegative;
            case DialogInterface.BUTTON_POSITIVE:
                return this.btnPositive;
            default:
                return null;
        }
    }

    public ListView getListView() {
        return this.listView;
    }

    /**
     * Both key directions are forwarded to the scroll view's executeKeyEvent so keys can scroll
     * the message. Before installContent the scroll view is null, and false is returned.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.scrollView == null ? false : this.scrollView.executeKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.scrollView == null ? false : this.scrollView.executeKeyEvent(event);
    }

    public int getmListItemLayout() {
        return this.listItemLayout;
    }

    public void setmListItemLayout(int listItemLayout) {
        this.listItemLayout = listItemLayout;
    }

    public int getmMultiChoiceItemLayout() {
        return this.multiChoiceItemLayout;
    }

    public void setmMultiChoiceItemLayout(int multiChoiceItemLayout) {
        this.multiChoiceItemLayout = multiChoiceItemLayout;
    }

    public int getmSingleChoiceItemLayout() {
        return this.singleChoiceItemLayout;
    }

    public void setmSingleChoiceItemLayout(int singleChoiceItemLayout) {
        this.singleChoiceItemLayout = singleChoiceItemLayout;
    }

    public ListAdapter getmAdapter() {
        return this.adapter;
    }

    /**
     * The adapter and checked item are read only during installContent, so set them, together with
     * setmListView, before that call.
     */
    public void setmAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    public int getmCheckedItem() {
        return this.checkedItem;
    }

    public void setmCheckedItem(int checkedItem) {
        this.checkedItem = checkedItem;
    }

    public DialogInterface getmDialogInterface() {
        return this.dialogInterface;
    }

    public ListView getmListView() {
        return this.listView;
    }

    /**
     * A non-null list takes the place of the message scroll view when no message is set, and
     * zeroes the custom panel's weight when a custom view is also present.
     */
    public void setmListView(ListView listView) {
        this.listView = listView;
    }

    public int getmListLayout() {
        return this.listLayout;
    }

    public void setmListLayout(int listLayout) {
        this.listLayout = listLayout;
    }
}
