/*
 * Keeps a copy of the personal contacts from DataManager and filters it by the search box into the
 * adapter's shown list. A tapped contact is either opened or, in select mode, toggled in
 * confragSelectedContacts. executeTask reloads the copy; it runs at view creation, on every
 * DataManager contact event and from several public refresh calls, and the list change always
 * happens on the main thread. The selection outlives the view and is turned into conference
 * Terminals by getConfSelectNumber, while menu actions become HomeActivity handler messages or a
 * ContactDialogActivity start.
 */
package com.huawei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.common.ConfigApp;
import com.huawei.common.PersonalContact;
import com.huawei.manager.ContactListener;
import com.huawei.manager.DataManager;
import com.icbc.esx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dorranex.Terminal;

/**
 * The personal (local) contacts of HomeActivity: the list with a search box, the contact menu
 * (new contact, export, import) and, while a conference is being created, the choice of its
 * attendees (confragSelectedContacts). The organisation tree is AddressFragment's, so this view
 * has no enterprise page.
 */
public class ContactsFragment extends Fragment implements ContactListener {

    /**
     * The contact menu's actions.
     */
    public enum TYPE {
        CREATE_NEW_CONTACT, EXPORT_CONTACT, IMPORT_CONTACT
    }

    /**
     * File the contacts are exported to and imported from (in the app's files folder).
     */
    static final String CONTACTS_FILE = "contacts.csv";

    /**
     * Posts work from other threads to the main thread; see runOnUi.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * The attendees chosen for the conference being created.
     */
    private final ArrayList<PersonalContact> confragSelectedContacts = new ArrayList<>();

    /**
     * Snapshot of the contacts as last loaded; the adapter filters it but never changes it.
     */
    private final List<PersonalContact> contacts = new ArrayList<>();

    private final ContactAdapter eContactAdapter = new ContactAdapter();

    /**
     * Whether a tap on a contact chooses it for the conference (instead of opening it).
     */
    private boolean selectContact;

    /**
     * Always stored trimmed; an empty key means no filter.
     */
    private String searchKey = "";

    /**
     * Text of the offline tip; while it is null or empty the tip stays hidden even when offline.
     */
    private String netDisConnectTxt;

    /**
     * Starts true, so the tip stays hidden until a disconnect is reported.
     */
    private boolean networkConnected = true;

    private EditText searchView;

    private TextView titleView;

    private TextView netTipView;

    private CheckBox chooseAllView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.contacts_fragment, container, false);
        titleView = root.findViewById(R.id.contacts_fragment_title);
        netTipView = root.findViewById(R.id.contacts_fragment_net_tip);
        searchView = root.findViewById(R.id.contacts_fragment_search);
        chooseAllView = root.findViewById(R.id.contacts_fragment_choose_all);
        ListView listView = root.findViewById(R.id.contacts_fragment_list);
        listView.setAdapter(eContactAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the filtered shown list, not the full contact list.
                onContactClick(eContactAdapter.getItem(position));
            }
        });
        // The list is shown while attendees are chosen, where a tap chooses: a long press opens
        // the contact's details in either mode.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDetail(eContactAdapter.getItem(position));
                return true;
            }
        });
        chooseAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new checked state decides whether the shown contacts are all added or
                // all removed.
                chooseAll(chooseAllView.isChecked());
            }
        });
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, a key of only spaces matches every contact.
                searchKey = s.toString().trim();
                reFilter();
            }
        });
        // Loading and listener registration happen every time the view is created; initListener
        // unregisters first, so repeated creation never registers twice.
        executeTask();
        initListener();
        showNetState();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The listener goes with the view, and the view fields are set to null, which the methods
        // that touch them check before use.
        DataManager.getIns().unregContactEventListen(this);
        titleView = null;
        netTipView = null;
        searchView = null;
        chooseAllView = null;
        super.onDestroyView();
    }

    private Context context() {
        // Falls back to HomeActivity's instance while detached; the result can still be null,
        // which onShowView checks.
        return getActivity() != null ? getActivity() : HomeActivity.getInstance();
    }

    /**
     * Runs an action of the contact menu.
     */
    public void onShowView(TYPE type) {
        Context context = context();
        if (context == null) {
            return;
        }
        switch (type) {
            case CREATE_NEW_CONTACT:
                Intent intent = new Intent(context, ContactDialogActivity.class);
                intent.putExtra("isCreate", true);
                context.startActivity(intent);
                break;
            case EXPORT_CONTACT:
                // Export and import are handled by HomeActivity's handler under codes 1002 and
                // 1003, given the path of the CSV file.
                HomeActivity.sendHandlerMessage(1002, getContactsFile(context).getPath());
                break;
            case IMPORT_CONTACT:
                HomeActivity.sendHandlerMessage(1003, getContactsFile(context).getPath());
                break;
            default:
                break;
        }
    }

    static File getContactsFile(Context context) {
        // Uses the external app files folder when it is available (the call returns null without
        // storage), and the internal files folder otherwise.
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), CONTACTS_FILE);
    }

    private void onContactClick(PersonalContact contact) {
        if (selectContact) {
            // Toggle: remove returns false when the contact was not chosen, and it is then added,
            // with matching following PersonalContact equality.
            if (!confragSelectedContacts.remove(contact)) {
                confragSelectedContacts.add(contact);
            }
            setChooseAllState();
            notifyChange();
            // Message 112 tells HomeActivity that the selection changed.
            HomeActivity.sendHandlerMessage(112, true);
            return;
        }
        showDetail(contact);
    }

    private void showDetail(PersonalContact contact) {
        Intent intent = new Intent(context(), ContactDetailActivity.class);
        intent.putExtra("personal", contact);
        startActivity(intent);
    }

    private void chooseAll(boolean choose) {
        // Only contacts shown under the current search are affected, so chosen contacts hidden by
        // the filter stay chosen; removing first keeps each contact in the selection at most once.
        for (PersonalContact contact : eContactAdapter.shown) {
            confragSelectedContacts.remove(contact);
            if (choose) {
                confragSelectedContacts.add(contact);
            }
        }
        notifyChange();
        HomeActivity.sendHandlerMessage(112, true);
    }

    /**
     * The numbers of the chosen attendees for the conference engine; withSelf puts the user's
     * own number first (booking a new conference), without it only the others are given (adding
     * attendees to the running one).
     */
    public List<Terminal> getConfSelectNumber(boolean withSelf) {
        List<Terminal> terminals = new ArrayList<>();
        String selfNumber = ConfigApp.getInstance().getVoipNumber();
        // For example, an own number 100 and chosen numbers 100, 200 and an empty one give [100 as
        // self with call type 1, 200] with withSelf, and [100, 200] without it, because the
        // self-skip applies only with withSelf.
        if (withSelf && !TextUtils.isEmpty(selfNumber)) {
            terminals.add(new ContactTerminal(selfNumber, selfNumber, 1));
        }
        for (PersonalContact contact : confragSelectedContacts) {
            String number = contact.getNumberOne();
            if (TextUtils.isEmpty(number) || (withSelf && number.equals(selfNumber))) {
                continue;
            }
            terminals.add(new ContactTerminal(number, contact.getName(), contact.getCallType()));
        }
        return terminals;
    }

    /**
     * Loads the personal contacts (from the database on the first read).
     */
    public void executeTask() {
        // The copy is taken on the calling thread, and only the swap into contacts and the
        // refilter run on the main thread, where the ListView reads them.
        final List<PersonalContact> loaded = new ArrayList<>(DataManager.getIns().getContacts());
        runOnUi(new Runnable() {
            @Override
            public void run() {
                contacts.clear();
                contacts.addAll(loaded);
                reFilter();
            }
        });
    }

    public void initListener() {
        // Unregistering first leaves exactly one registration, however often this is called.
        DataManager.getIns().unregContactEventListen(this);
        DataManager.getIns().regContactEventListen(this);
    }

    public void clearSearchCondition() {
        searchKey = "";
        // Clearing the box fires afterTextChanged, which refilters too; the explicit reFilter
        // covers an empty box or a missing view.
        if (searchView != null && searchView.length() > 0) {
            searchView.setText("");
        }
        reFilter();
    }

    public void exitSearchMode() {
        if (searchView != null) {
            searchView.clearFocus();
            // The keyboard is hidden through the search box's own window token.
            InputMethodManager imm = (InputMethodManager) searchView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        }
    }

    public void onNetworkStatusChange(boolean connected, boolean fromLogin) {
        // The flag is written at once, and only the view update moves to the main thread.
        networkConnected = connected;
        runOnUi(new Runnable() {
            @Override
            public void run() {
                showNetState();
            }
        });
    }

    public void setNetDisConnectTxt(String text) {
        netDisConnectTxt = text;
        showNetState();
    }

    private void showNetState() {
        if (netTipView == null) {
            return;
        }
        netTipView.setText(netDisConnectTxt);
        // Visible only when offline and a tip text exists.
        netTipView.setVisibility(networkConnected || TextUtils.isEmpty(netDisConnectTxt) ? View.GONE : View.VISIBLE);
    }

    /**
     * The kind of enterprise address book changed: the list is drawn again.
     */
    public void notifyContactsFragmentChange(boolean changed) {
        if (changed) {
            reFilter();
        }
    }

    /**
     * The personal contacts come from the local book, never from a server catalogue.
     */
    public boolean isUseCatalogue() {
        return false;
    }

    public void loadCatalogue() {
        executeTask();
    }

    public boolean curIsEnterpriseView() {
        return false;
    }

    public boolean isSearchLdapEnterprise() {
        return ConfigApp.getInstance().isLdapEnterprise();
    }

    public ContactAdapter geteContactAdapter() {
        return eContactAdapter;
    }

    /**
     * Search results and the full list share one adapter, since searching only filters it.
     */
    public ContactAdapter geteSearchAdapter() {
        return eContactAdapter;
    }

    public ArrayList<PersonalContact> getConfragSelectedContacts() {
        // Returns the live list, which ConferenceFragment fills directly, so a change should be
        // followed by notifyChange and setChooseAllState.
        return confragSelectedContacts;
    }

    public void setSelectContact(boolean selectContact) {
        this.selectContact = selectContact;
        if (chooseAllView != null) {
            // The choose-all box appears only in select mode, and the rows show check boxes under
            // the same flag.
            chooseAllView.setVisibility(selectContact ? View.VISIBLE : View.GONE);
        }
        setChooseAllState();
    }

    public void clearSelectedContacts() {
        // Clearing leaves the search and the shown list alone, and only the choose-all box is
        // updated.
        confragSelectedContacts.clear();
        setChooseAllState();
    }

    public void showContactsView() {
        clearSearchCondition();
        exitSearchMode();
    }

    public void notifyChange() {
        eContactAdapter.notifyDataSetChanged();
    }

    public void notifyContactsDataSetChanged() {
        executeTask();
    }

    public void reFilter() {
        eContactAdapter.reFilter();
    }

    public void setChooseAllState() {
        if (chooseAllView != null) {
            // Checked only when something is shown and all of it is chosen, so an empty list
            // leaves it unchecked.
            chooseAllView.setChecked(!eContactAdapter.shown.isEmpty()
                    && confragSelectedContacts.containsAll(eContactAdapter.shown));
        }
    }

    public void setSearchChooseAllState() {
        setChooseAllState();
    }

    /**
     * A text view as wide as the list's text, to fit long texts of other views to.
     */
    public TextView getTextViewLength() {
        return titleView;
    }

    private void runOnUi(Runnable task) {
        // On the main thread the task runs at once, so callers there see the change before this
        // returns; from other threads it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            uiHandler.post(task);
        }
    }

    @Override
    public void onContactAdded(List<PersonalContact> contactList) {
        // Every contact event reloads the full list instead of applying only the given changes.
        executeTask();
    }

    @Override
    public void onContactModified(List<PersonalContact> contactList) {
        executeTask();
    }

    @Override
    public void onContactRemoved(List<PersonalContact> contactList) {
        executeTask();
    }

    @Override
    public void onEnterpriseContactAnalyDone(List<PersonalContact> contactList) {
    }

    /**
     * The contacts that match the search key, with a check box while attendees are chosen.
     */
    public class ContactAdapter extends BaseAdapter {

        private final List<PersonalContact> shown = new ArrayList<>();

        /**
         * Whether the list serves the creation of a conference.
         */
        public boolean isConfView() {
            return selectContact;
        }

        public void reFilter() {
            // Rebuilds shown from contacts: for example, the key "ab" matches the name "Abc" or
            // any number containing "ab", ignoring case, while a contact with a null name and
            // number never matches a non-empty key.
            shown.clear();
            if (TextUtils.isEmpty(searchKey)) {
                shown.addAll(contacts);
            } else {
                for (PersonalContact contact : contacts) {
                    if (matches(contact.getName()) || matches(contact.getNumberOne())) {
                        shown.add(contact);
                    }
                }
            }
            notifyDataSetChanged();
            // The choose-all box follows the new shown list.
            setChooseAllState();
        }

        private boolean matches(String text) {
            return text != null && text.toLowerCase().contains(searchKey.toLowerCase());
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public PersonalContact getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every row field below is set again, including the check box
            // state.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.contacts_fragment_item, parent, false);
            }
            PersonalContact contact = shown.get(position);
            ((TextView) convertView.findViewById(R.id.contacts_item_name)).setText(contact.getName());
            ((TextView) convertView.findViewById(R.id.contacts_item_number)).setText(contact.getNumberOne());
            CheckBox check = convertView.findViewById(R.id.contacts_item_check);
            check.setVisibility(selectContact ? View.VISIBLE : View.GONE);
            // The check box reflects membership in the selection even while it is hidden.
            check.setChecked(confragSelectedContacts.contains(contact));
            return convertView;
        }
    }

    /**
     * A conference attendee taken from a contact.
     */
    private static class ContactTerminal extends Terminal {

        private final String number;

        private final String name;

        private final int callType;

        /**
         * The number also serves as CN and uid; the self entry uses call type 1 and the others use
         * the contact's own call type.
         */
        ContactTerminal(String number, String name, int callType) {
            this.number = number;
            this.name = name;
            this.callType = callType;
        }

        @Override
        public String getTerminalNumber() {
            return number;
        }

        @Override
        public String getTerminalName() {
            return name;
        }

        @Override
        public String getTerminalCN() {
            return number;
        }

        @Override
        public String getTerminalUid() {
            return number;
        }

        @Override
        public int getCallType() {
            return callType;
        }
    }
}
