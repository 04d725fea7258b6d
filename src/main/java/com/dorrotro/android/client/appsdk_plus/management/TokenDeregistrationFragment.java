/*
 * Lists the user's registrations and lets them rename one, remove one or remove all, each through
 * a dialog. The JSON list arrives through the view model's LiveData. renderRegistrations sorts it
 * newest first, adds number suffixes to repeated authenticator names and hands it to the adapter,
 * which shows nested "dpks" entries as an expandable sub-list with their own buttons. Button
 * clicks pass through small listener classes and static forwarding methods back into instance
 * methods, which disable the clicked button while the dialog is open. The operations themselves go
 * to mController, and their outcomes return as toasts from the view model and as OperationResult
 * values relayed back to the controller.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dorrotro.android.client.appsdk_plus.NetworkConnection;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkDpkListItemRowBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkListFragmentBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkListItemRowBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRemoveAllRegsConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRemoveRegConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenDeregistrationFragment extends BaseManageFragment {
    private static final String TAG                = "TokenDeregistrationFragment";
    public static final int    DEFAULT_ACTION = 0;

    private static final String REG_KEY_AUTH_NAME = "authenticatorName";
    private static final String REG_KEY_DESCRIPTION = "description";
    private static final String LAST_USED_KEY = "lastUsedTimeStamp";
    private static final String KEY_DPKS = "dpks";
    private static final String REG_KEY_CREATED_TIME = "createdTimeStamp";

    /**
     * Registered with OperationResultListener in onViewCreated and removed in onDestroy. Its
     * LiveData carries each operation result to handleOperationResult.
     */
    private OperationResultObserver observer;

    /**
     * Assigned in onCreateView, so every method that touches views must run after the view exists.
     */
    private NnlAppsdkListFragmentBinding binding;

    public TokenDeregistrationFragment() {
        // Passes a null controller to the base class. onViewCreated skips all setup while
        // mController is null.
        super(null);
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns empty extras in place of the fragment's default ones, so view models created
        // through the default factory get no arguments or saved-state entries from this fragment.
        return CreationExtras.Empty.INSTANCE;
    }

    public TokenDeregistrationFragment(ManageRegistrationController controller) {
        super(controller);
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = NnlAppsdkListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared listener registry so the observer gets no results after the
        // fragment is destroyed.
        OperationResultListener.removeInstance(observer);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mController == null)
            return;

        new ViewWrapper(binding.getRoot()).onShow();
        binding.llTokens.setLayoutManager(new LinearLayoutManager(getContext()));

        // onViewCreated can run again on the same fragment when its view is recreated. The
        // previous observer is therefore removed before a new one is registered, so observers do
        // not pile up in the registry.
        if (observer != null)
            OperationResultListener.removeInstance(observer);
        observer = new OperationResultObserver();
        OperationResultListener.addInstance(observer);

        // Each observation is bound to the view lifecycle, so it stops when the view is destroyed
        // and is not stacked again when the view is recreated.
        mModel.getRemoveResult()
                .observe(getViewLifecycleOwner(), pair -> {
                    showStatusToast(pair);
                });

        mModel.getRenameResult()
                .observe(getViewLifecycleOwner(), pair -> {
                    showMessageToast(pair);
                });

        mModel.getFidoMethodsLiveData()
                .observe(getViewLifecycleOwner(), this::renderRegistrations);

        observer.getLiveData()
                .observe(getViewLifecycleOwner(), this::handleOperationResult);

        // Stays hidden until renderRegistrations receives at least one registration.
        binding.btnRemoveAll.setVisibility(View.GONE);

        binding.btnRemoveAll
                .setOnClickListener(button -> {
                    showRemoveAllDialog(button);
                });

        // When offline, only a message is shown and nothing is requested. A refresh is requested
        // only on first creation, when savedInstanceState is null; after a recreation no refresh
        // is started here.
        if(!NetworkConnection.isNetworkAvailable(requireContext())){
            NetworkConnection.showNetworkUnavailableMessage(getContext());
        } else if (savedInstanceState == null) {
            mController.onRefresh(mModel);

        }
    }

    /**
     * Runs on every list emission. loadRegistrations clears and refills the shared registrations
     * list, and a fresh adapter is built over that same list instance.
     */
    private void renderRegistrations(ManageRegistrationViewModel.ManageRegResultParam param) {
        loadRegistrations(param.jsonRegList);
        RegistrationsListAdapter registrationsListAdapter = new RegistrationsListAdapter(registrations);
        binding.llTokens.setAdapter(registrationsListAdapter);
        registrationsListAdapter.notifyDataSetChanged();

        if(registrations.isEmpty()) {
            binding.btnRemoveAll.setVisibility(View.GONE);
        } else {
            binding.btnRemoveAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands each OperationResult to the controller together with the view model.
     */
    private void handleOperationResult(OperationResult result) {
        mController.onOpCompleted(mModel, result);
    }

    /**
     * Each call replaces the button's listener, so a recycled row keeps only the listener for the
     * entry last bound to it.
     */
    private void setRemoveListener(final View parentButton, final JSONObject regObject, final String regName){
        parentButton.setOnClickListener(new RemoveClickListener(this, regName, regObject));
    }


    private void showRenameDialog(String regName, JSONObject regObject, View parentButton) {
        // The rename button stays disabled while the dialog is open so a second click cannot open
        // another dialog; cancel and confirm enable it again.
        parentButton.setEnabled(false);
        final NnlRenameRegDialogBinding renameDialogBinding = NnlRenameRegDialogBinding.inflate(getLayoutInflater());
        new ViewWrapper(renameDialogBinding.getRoot()).onShow();

        renameDialogBinding.etRenameReg.setText(regName);
        // Puts the cursor after the prefilled current name.
        renameDialogBinding.etRenameReg.setSelection(renameDialogBinding.etRenameReg.getText().length());

        // Confirm starts disabled and dimmed. The TextWatcher enables it only after an edit
        // produces a valid name, so the unchanged prefilled name cannot be submitted.
        renameDialogBinding.btnConfirm.setEnabled(false);
        renameDialogBinding.btnConfirm.setAlpha(0.25f);

        AlertDialog dialog = DialogBuilder.getInstance(getActivity())
                        .create(renameDialogBinding.getRoot());

        renameDialogBinding.btnCancel
                .setOnClickListener(view -> dismissRenameDialog(parentButton, dialog, view));

        renameDialogBinding.btnConfirm.setOnClickListener(view -> {
            confirmRename(renameDialogBinding, regObject, parentButton, dialog, view);
        });

        renameDialogBinding.etRenameReg.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String userInput = String.valueOf(editable);
                        // Accepts a name only when it is non-blank, differs from the current name
                        // and has at most 64 characters. Whitespace is counted here but trimmed on
                        // confirm, so "Phone " passes against "Phone" and is then sent as "Phone".
                        boolean enable = !userInput.trim().isEmpty() && !userInput.equals(regName) && userInput.length() <= 64;
                        renameDialogBinding.btnConfirm.setEnabled(enable);
                        renameDialogBinding.btnConfirm.setAlpha(enable ? 1f : 0.25f);
                    }
                }
        );

        dialog.show(); // To show the rename dialog box (popup)
    }

    /**
     * Static entry with the same effect as the rename dialog's cancel lambda: re-enables the
     * rename button and closes the dialog.
     */
    public static void onRenameCancel(View parentButton, AlertDialog dialog, View clickedView) {
        dismissRenameDialog(parentButton, dialog, clickedView);
    }

    private static void dismissRenameDialog(View parentButton, AlertDialog dialog, View clickedView) {
        parentButton.setEnabled(true);
        dialog.dismiss();
    }

    /**
     * Sends only the trimmed new name in a fresh RegData, and regObject identifies which
     * registration to rename. The button and dialog are reset at once without waiting for the
     * outcome, which later shows as a toast through getRenameResult.
     */
    private void confirmRename(
            final NnlRenameRegDialogBinding renameDialogBinding, final JSONObject regObject, View parentButton,
            AlertDialog dialog, View clickedView) {
        RegData regData = new RegData();
        String newName = renameDialogBinding.etRenameReg.getText().toString().trim();
        regData.authenticatorName = newName;
        mController.onRename(requireActivity(), regObject, regData, mModel);
        parentButton.setEnabled(true);
        dialog.dismiss();
    }

    /**
     * Shows the pair's second element as a toast when it is non-null; the first element is not
     * read here. The second element must be a CharSequence, or the cast throws.
     */
    private void showMessageToast(Pair status) {
        if (status.second != null) {
            Toast.makeText(getContext(), (CharSequence)status.second, Toast.LENGTH_SHORT).show();
        }
    }

 /**
  * Same behaviour as showMessageToast, used for removal results.
  */
 private void showStatusToast(Pair status) {
        if (status.second != null) {
            Toast.makeText(getContext(), (CharSequence)status.second, Toast.LENGTH_SHORT).show();
        }
    }

    private void showRemoveAllDialog(View view) {

        // Disables the remove-all button while its confirmation dialog is open.
        view.setEnabled(false);

        DialogBuilder builder = DialogBuilder.getInstance(getActivity());

        NnlRemoveAllRegsConfirmDialogBinding removeAllDialogBinding = NnlRemoveAllRegsConfirmDialogBinding
                .inflate(LayoutInflater.from(builder.getContext()));

        new ViewWrapper(removeAllDialogBinding.getRoot()).onShow();
        AlertDialog dialog = builder.create(removeAllDialogBinding.getRoot());

        // Action 1 on both listeners selects the remove-all handlers. The button itself is the
        // view that cancel or confirm enables again.
        removeAllDialogBinding.btnCancel.setOnClickListener(new CancelDialogListener(view, dialog, 1));

        removeAllDialogBinding.btnConfirm
                .setOnClickListener(new ConfirmDialogListener(this, view, dialog, 1));

        dialog.show();
    }

    public static void onRemoveAllCancel(View parentButton, AlertDialog dialog, View clickedView) {
        dismissDialog(parentButton, dialog, clickedView);
    }

    /**
     * Static entry reached from ConfirmDialogListener with action 1; it continues in the
     * fragment's own removeAllRegistrations.
     */
    public static void onRemoveAllConfirmed(TokenDeregistrationFragment tokenDeregistrationFragment, View parentButton, AlertDialog dialog, View clickedView) {
        tokenDeregistrationFragment.removeAllRegistrations(parentButton, dialog, clickedView);
    }

    /**
     * Re-enables the button, asks the controller to remove all, then closes the dialog. There is
     * no network check here, so the dialog always closes.
     */
    private void removeAllRegistrations(View parentButton, AlertDialog dialog, View clickedView) {
        parentButton.setEnabled(true);

        mController.onRemoveAll(getActivity(), mModel);

        dialog.dismiss();
    }

    private static void dismissDialog(View parentButton, AlertDialog dialog, View clickedView) {
        parentButton.setEnabled(true);

        dialog.dismiss();
    }

    /**
     * Shared by loadRegistrations and the adapter, which reads this same list instance. Changes
     * show only after the adapter is notified.
     */
    private final ArrayList<JSONObject> registrations = new ArrayList();

    /**
     * Sorting comes first so the suffixes follow newest-first order and the newest entry keeps its
     * plain name. Every object needs authenticatorName. If one lacks it, getString throws, the
     * catch logs it, and registrations keeps only the entries processed before it.
     */
    private void loadRegistrations(JSONArray regArray){

        try{
            registrations.clear();
            ArrayList<JSONObject> jsonObjects = new ArrayList<>();
            for (int i = 0; i < regArray.length(); i++) {
                jsonObjects.add(regArray.getJSONObject(i));
            }

            Collections.sort(jsonObjects, TokenDeregistrationFragment::compareRegistrations);
            HashMap<String, Integer> duplicateAuthenticatorMap = new HashMap<>();
            for (JSONObject regObj: jsonObjects) {
                String authName = regObj.getString(REG_KEY_AUTH_NAME);
                // The map stores, for each base name, the next number to try. The first occurrence
                // starts at 1, so it keeps its plain name.
                int nameCount = (duplicateAuthenticatorMap.get(authName) == null) ? 1 : duplicateAuthenticatorMap.get(authName);
                // Skips numbers already taken by a literal name. For example, with "Key 2" then
                // "Key", "Key", the map already holds "Key 2" when the second "Key" is reached.
                // Its count moves from 2 to 3, and it is renamed "Key 3".
                while (duplicateAuthenticatorMap.containsKey(authName + " " + nameCount)) {
                    ++nameCount;
                }
                if (nameCount > 1) {
                    // The suffix is written into the registration object itself, so the rows and
                    // dialogs show the numbered name. Three entries named "Key" become "Key", "Key
                    // 2" and "Key 3".
                    regObj.put(REG_KEY_AUTH_NAME, authName + " " + nameCount);
                }
                // Stores the number after the one just used; for example, after "Key 2" is
                // assigned the map holds Key -> 3.
                duplicateAuthenticatorMap.put(authName, ++nameCount);
                registrations.add(regObj);
            }
        }
        catch (JSONException e) {
            Logger.e(TAG, "JSON parsing issue while getting registrations list", e);
        }
    }

    /**
     * An inner class, so rows can use the fragment's layout inflater and bind their buttons to the
     * enclosing fragment.
     */
    public class RegistrationsListAdapter extends RecyclerView.Adapter<RegistrationsListAdapter.ViewHolder> {
        final List<JSONObject> items;

        /*
         * To display registration details using recycler view
         * */
        public RegistrationsListAdapter(List<JSONObject> items){
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RegistrationsListAdapter.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            NnlAppsdkListItemRowBinding binding = NnlAppsdkListItemRowBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(
                @NonNull RegistrationsListAdapter.ViewHolder holder, int position) {
            JSONObject item = items.get(position);

            // Uses "description" for entries without authenticatorName. If getString then fails,
            // name stays "Authenticator" for the button dialogs.
            final String AUTHENTICATOR_NAME = item.has(REG_KEY_AUTH_NAME) ? REG_KEY_AUTH_NAME : REG_KEY_DESCRIPTION;
            String name = "Authenticator";
            try {
                name = item.getString(AUTHENTICATOR_NAME);
                holder.binding.listItemName.setText(name);
                if(item.has(LAST_USED_KEY))
                    holder.binding.tvLastUsed
                            .setText(getLastUpdatedTime(item.getString(LAST_USED_KEY)));
            } catch (JSONException e) {
                Logger.e(TAG, "Problem processing registration list", e);
            }

            // Child rows are rebuilt on every bind, and removeAllViews comes first so a rebind
            // does not append a second copy. The visibility of the sub-list follows the holder's
            // expanded flag.
            if (item.has(KEY_DPKS)) {
                holder.binding.llDpkList.removeAllViews();
                holder.binding.llDpkList.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);

                // A tap flips expanded and swaps the arrow icon. notifyDataSetChanged then rebinds
                // every row, which reapplies the sub-list visibility above.
                holder.binding.llListHeader.setOnClickListener(view -> {
                    boolean newExpanded = !holder.expanded;
                    holder.expanded = newExpanded;
                    holder.binding.listItemExpandIcon
                            .setImageResource(newExpanded ? R.drawable.nnl_appsdk_arrow_up : R.drawable.nnl_appsdk_arrow_down);
                    this.notifyDataSetChanged();
                });

                try {
                    JSONArray dpkArray = item.getJSONArray(KEY_DPKS);

                    // Each child entry gets its own row, with remove and rename buttons bound to
                    // its own JSON object and name.
                    for (int i = 0; i < dpkArray.length(); i++) {
                        NnlAppsdkDpkListItemRowBinding dpkListItemRowBinding = NnlAppsdkDpkListItemRowBinding
                                .inflate(getLayoutInflater());
                        new ViewWrapper(dpkListItemRowBinding.getRoot()).onShow();
                        String authNameDpk = dpkArray.getJSONObject(i).getString(REG_KEY_AUTH_NAME);
                        dpkListItemRowBinding.listItemName.setText(authNameDpk);
                        if (dpkArray.getJSONObject(i).has(LAST_USED_KEY))
                            dpkListItemRowBinding.tvLastUsed
                                    .setText(getLastUpdatedTime(dpkArray.getJSONObject(i).getString(LAST_USED_KEY)));

                        bindRemoveButton(dpkListItemRowBinding.listItemRemoveButton, TokenDeregistrationFragment.this, authNameDpk, dpkArray.getJSONObject(i));

                        bindRenameButton(dpkListItemRowBinding.listItemRenameButton, TokenDeregistrationFragment.this, authNameDpk, dpkArray.getJSONObject(i));

                        // The last child row hides its delimiter, so no separator appears below
                        // the final entry.
                        if(i==dpkArray.length()-1){
                            dpkListItemRowBinding.listDpkItemDelimiter.setVisibility(View.GONE);
                        }
                        holder.binding.llDpkList.addView(dpkListItemRowBinding.getRoot());
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Problem processing dpks list", e);
                }
            } else {
                // For rows without child entries, the expand icon is made INVISIBLE so it keeps
                // its space. The sub-list, header click listener and expanded flag are reset so a
                // recycled holder carries no state from a previous row.
                holder.binding.listItemExpandIcon.setVisibility(View.INVISIBLE);
                holder.binding.llDpkList.removeAllViews();
                holder.binding.llDpkList.setVisibility(View.GONE);
                holder.binding.llListHeader.setOnClickListener(null);
                holder.expanded = false;
            }


            // The top-level buttons are bound in both branches with the name resolved above.
            bindRemoveButton(holder.binding.listItemRemoveButton, TokenDeregistrationFragment.this, name, item);

            bindRenameButton(holder.binding.listItemRenameButton, TokenDeregistrationFragment.this, name, item);
        }

        /**
         * Holds the row binding and whether its sub-list is expanded, which starts collapsed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            final NnlAppsdkListItemRowBinding binding;
            boolean expanded = false;

            public ViewHolder(@NonNull NnlAppsdkListItemRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                new ViewWrapper(binding.getRoot()).onShow();
            }
        }

    }

    /**
     * Used as the comparator in loadRegistrations.
     */
    public static int compareRegistrations(JSONObject reg1, JSONObject reg2) {
        return compareByCreatedTime(reg1,reg2);
    }

    /**
     * Sorts by createdTimeStamp descending, so the newest comes first. An entry that lacks the
     * key or whose value is not a number sorts after all entries that have one.
     */
    private static int compareByCreatedTime(JSONObject reg1, JSONObject reg2) {
        long createdTime1 = reg1.optLong(REG_KEY_CREATED_TIME, Long.MIN_VALUE);
        long createdTime2 = reg2.optLong(REG_KEY_CREATED_TIME, Long.MIN_VALUE);
        // The arguments are swapped to get descending order. For example, createdTimeStamp 2000
        // against 1000 gives a negative result, so 2000 sorts first. Long.compare also avoids the
        // overflow that subtraction would risk with the MIN_VALUE default.
        return Long.compare(createdTime2, createdTime1);
    }

    /**
     * Static entry reached from RemoveClickListener; it continues in the fragment's own
     * showRemoveDialog.
     */
    public static void onRemoveClicked(View parentButton, TokenDeregistrationFragment tokenDeregistrationFrag, String authName, JSONObject regObject ) {
        tokenDeregistrationFrag.showRemoveDialog(authName, regObject, parentButton);
    }

    private void showRemoveDialog(String authName, JSONObject regObject, View parentButton) {

        // Keeps the row's remove button disabled while the dialog is open; cancel enables it
        // again.
        parentButton.setEnabled(false);

        NnlRemoveRegConfirmDialogBinding removeRegDialogBinding =
            NnlRemoveRegConfirmDialogBinding.inflate(getLayoutInflater());

        new ViewWrapper(removeRegDialogBinding.getRoot()).onShow();
        removeRegDialogBinding.authenticatorName.setText(authName);

        DialogBuilder builder = DialogBuilder.getInstance(getContext());
        AlertDialog dialog = builder.create(removeRegDialogBinding.getRoot());

        // Action 0 selects the single-removal handlers on both listeners, and regObject travels as
        // the confirm payload.
        removeRegDialogBinding.btnCancel.setOnClickListener(new CancelDialogListener(parentButton, dialog, 0));

        removeRegDialogBinding.btnConfirm
                .setOnClickListener(new ConfirmDialogListener(this, regObject, dialog, 0));

        dialog.show();
    }

    public static void onRemoveCancel(View parentButton, AlertDialog dialog, View clickedView) {
        dismissRemoveDialog(parentButton, dialog, clickedView);
    }

    private static void dismissRemoveDialog(View parentButton, AlertDialog dialog, View clickedView) {
        parentButton.setEnabled(true);
        dialog.dismiss();
    }

    /**
     * Static entry reached from ConfirmDialogListener with action 0; it continues in
     * removeRegistration.
     */
    public static void onRemoveConfirmed(TokenDeregistrationFragment tokenDeregistrationFragment, JSONObject regObject, AlertDialog dialog, View clickedView) {
        tokenDeregistrationFragment.removeRegistration(regObject, dialog, clickedView);
    }

    /**
     * When offline, it shows a message and leaves the dialog open, so the user can confirm again
     * or cancel. Otherwise it asks the controller to remove the entry and closes the dialog.
     */
    private void removeRegistration(JSONObject regObject, AlertDialog dialog, View view) {
        if(!NetworkConnection.isNetworkAvailable(getContext())){
            NetworkConnection.showNetworkUnavailableMessage(getContext());
        }
        else{
            mController.onRemove(requireActivity(), regObject, mModel);
            dialog.dismiss();
        }
    }

    /**
     * Static helper that the adapter uses for both top-level and child rows.
     */
    public static void bindRemoveButton(
            ImageView listItemRemoveButton, TokenDeregistrationFragment tokenDeregistrationFragment,
            String name, JSONObject jsonObject) {
        tokenDeregistrationFragment.setRemoveListener(listItemRemoveButton, jsonObject, name);
    }

    /**
     * Static helper that the adapter uses for both top-level and child rows.
     */
    public static void bindRenameButton(
            ImageView listItemRenameButton, TokenDeregistrationFragment tokenDeregistrationFragment,
            String name, JSONObject jsonObject) {
        tokenDeregistrationFragment.setRenameListener(listItemRenameButton, jsonObject, name);
    }

    /**
     * The listener keeps this row's name and object, which become the dialog's prefilled text and
     * the rename target.
     */
    private void setRenameListener(
            final ImageView listItemRenameButton, final JSONObject jsonObject, final String name) {
        listItemRenameButton.setOnClickListener(
               view -> onRenameClicked(view, this, name, jsonObject));
    }

    public static void onRenameClicked(View parentButton, TokenDeregistrationFragment tokenDeregistrationFrag, String authName, JSONObject regObject ) {
        tokenDeregistrationFrag.showRenameDialog(authName, regObject, parentButton);
    }

    /**
     * Called with lastUsedTimeStamp strings and treats them as epoch milliseconds. It returns ""
     * when the fragment is detached or the value is not a number. Otherwise it shows only the
     * largest nonzero unit. For example, 3,000,000 seconds ago gives 0 years and 1 month, since a
     * month is 2,592,000 seconds, so it formats as singular "month".
     */
    public String getLastUpdatedTime(String createdTimeMillis) {
        Context context = getContext();
        if(context == null)
            return "";
        try{
            long now = Calendar.getInstance().getTimeInMillis();
            long lastUsedTime = Long.parseLong(createdTimeMillis);
            long differenceInSeconds = (now - lastUsedTime) / 1000;
            final long SECONDS_IN_A_WEEK;

            long SECONDS_IN_A_MONTH;

            final long SECONDS_IN_A_YEAR = 365 * 24 * 3600;
            SECONDS_IN_A_MONTH = 30 * 24 * 3600;
            SECONDS_IN_A_WEEK = 7 * 24 * 3600;
            final long SECONDS_IN_A_DAY;


            SECONDS_IN_A_DAY = 24 * 3600;
            final long SECONDS_IN_AN_HOUR = 3600;
            final long SECONDS_IN_A_MINUTE = 60;

            // The remainder is the seconds left within the current 365-day year. It fits in an int
            // because it is below 31,536,000.
            int remainder = (int) (differenceInSeconds % SECONDS_IN_A_YEAR);
            int years = (int) (differenceInSeconds / SECONDS_IN_A_YEAR) ;
            // Months are 30 days long, so 360 to 364 days ago reads as 12 months rather than 1
            // year.
            int months = remainder / (int) SECONDS_IN_A_MONTH;
            int weeks = (remainder % (int) SECONDS_IN_A_MONTH) / (int) SECONDS_IN_A_WEEK;
            // Days are what is left after whole 30-day months and 7-day weeks. For example, 90,000
            // seconds gives 0 weeks and 1 day.
            int days = (remainder % (int) SECONDS_IN_A_MONTH % (int) SECONDS_IN_A_WEEK) / (int) SECONDS_IN_A_DAY;
            // Hours and minutes come from the remainder within the day and the hour. Because a day
            // divides evenly into weeks and months, this matches the chain of units above.
            int hours = (remainder % (int) SECONDS_IN_A_DAY) / (int) SECONDS_IN_AN_HOUR;
            int minutes = (remainder % (int)SECONDS_IN_AN_HOUR) / (int)SECONDS_IN_A_MINUTE;
            int seconds = (remainder % (int)SECONDS_IN_A_DAY) % (int)SECONDS_IN_A_MINUTE;

            // The format text comes from UiConfig, with a string resource as its default.
            // formatLastUsed fills it with the count and the unit word.
            final String lastUsedAuthenticatorFormat = UiConfig.getText(context,
                    UIConfigTags.LEVELS_MANAGE_REG_VIEW,
                    "last_used_authenticator_format", R.string.last_used_authenticator_format);
            // Checks run from the largest unit down. A difference under a minute falls through to
            // seconds, so 0 gives "0 seconds".
            if (years > 0) {
                return formatLastUsed(context,
                        lastUsedAuthenticatorFormat, years, "year", "years", R.string.year, R.string.years);
            }
            if (months > 0) {
                return formatLastUsed(context,
                        lastUsedAuthenticatorFormat, months, "month", "months", R.string.month, R.string.months);
            }
            if (weeks > 0) {
                return formatLastUsed(context,
                        lastUsedAuthenticatorFormat, weeks, "week", "weeks", R.string.week, R.string.weeks);
            }
            if (days > 0) {
                return formatLastUsed(context,
                        lastUsedAuthenticatorFormat, days, "day", "days", R.string.day, R.string.days);
            }
            if (hours > 0) {
                return formatLastUsed(context,
                        lastUsedAuthenticatorFormat, hours, "hour", "hours", R.string.hour, R.string.hours);
            }
            if (minutes > 0) {
                return formatLastUsed(context,
                        lastUsedAuthenticatorFormat, minutes, "minute", "minutes", R.string.minute, R.string.minutes);
            }
            return formatLastUsed(context,
                    lastUsedAuthenticatorFormat, seconds, "second", "seconds", R.string.second, R.string.seconds);
        } catch (NumberFormatException e){
            Logger.e(TAG, "Failed to identify authenticator last used time", e);
            return "";
        }
    }

    /**
     * Only a count of exactly 1 takes the singular unit; 0 and every other count take the plural.
     * The unit word is looked up in UiConfig with the matching resource as its default.
     * MessageFormat then receives the count as argument 0 and the unit word as argument 1.
     */
    private String formatLastUsed(Context context,
                                  final String format,
                                  int value,
                                  String singularKey,
                                  String pluralKey,
                                  int singularDefaultResId,
                                  int pluralDefaultResId) {
        String unit = (value == 1) ? singularKey : pluralKey;
        int unitResId = (value == 1) ? singularDefaultResId : pluralDefaultResId;
        String localizedUnit = UiConfig.getText(context, UIConfigTags.LEVELS_MANAGE_REG_VIEW,
                unit, unitResId);
        return MessageFormat.format(format, value, localizedUnit);
    }

    }
