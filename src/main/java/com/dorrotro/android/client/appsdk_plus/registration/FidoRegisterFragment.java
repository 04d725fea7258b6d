/*
 * Shows the list of FIDO registration methods and turns user actions into controller calls, using
 * the inherited mController and mModel. When the view is created it registers a fresh result
 * observer, asks the controller to refresh, and observes three model streams. The method list
 * rebuilds the list container, operation messages become a custom toast, and a name request opens
 * a rename dialog. List rows either offer an add button or a switch that starts registration or
 * deregistration. Results from the shared observer go back to the controller, which refreshes the
 * list after a successful registration or deletion.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.databinding.CustomToastLayoutBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.FidoModalityItemBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.FragmentFidoRegisterBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FidoRegisterFragment extends BaseFidoRegFragment {
    public static final String TAG = "FidoRegisterFragment";
    private FragmentFidoRegisterBinding binding;
    private OperationResultObserver observer;
    /**
     * Static, so a listener set through setListener is shared by every instance of this fragment
     * and outlives any one of them.
     */
    private static IFidoRegistrationListener listener;

    /**
     * With a null controller, onViewCreated returns early, so the fragment shows its layout but
     * wires no data or actions.
     */
    public FidoRegisterFragment() {
        super(null);
    }

    public FidoRegisterFragment(final FidoRegistrationController controller) {
        super(controller);
    }

    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Overrides the default view-model creation extras with the empty instance.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFidoRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer added in onViewCreated so the shared result registry stops
        // delivering to this fragment.
        OperationResultListener.removeInstance(observer);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a controller nothing is refreshed or observed, and every handler below that
        // calls mController is never attached.
        if (mController == null) {
            return;
        }

        new ViewWrapper(binding.getRoot()).onShow();
        // Dropping the previous observer before creating a new one keeps at most one registered
        // per fragment when the view is recreated, for example after returning from the back
        // stack.
        OperationResultListener.removeInstance(observer);
        observer = new OperationResultObserver();
        // Starts a refresh task whose result arrives later through the model's method list,
        // observed below.
        mController.onRefresh(requireActivity(), mModel);
        OperationResultListener.addInstance(observer);
        // Observers are bound to the view lifecycle, so they detach when the view is destroyed
        // even if the fragment itself lives on.
        mModel.getFidoMethodsLiveData().observe(getViewLifecycleOwner(), this::renderMethods);
        mModel.getOperationResult().observe(getViewLifecycleOwner(), this::showToast);
        mModel.getAskNameData().observe(getViewLifecycleOwner(), this::showRenameDialog);
        observer.getLiveData().observe(getViewLifecycleOwner(), this::handleOperationResult);
    }

    /**
     * Stores the listener in the static field and forwards it to the controller when one exists;
     * returns this for chaining.
     */
    @Deprecated
    public FidoRegisterFragment setListener(final IFidoRegistrationListener listener) {
        FidoRegisterFragment.listener = listener;
        if (mController != null) {
            mController.setListener(FidoRegisterFragment.listener);
        }
        return this;
    }

    private void showRenameDialog(final Pair<String, String> data) {
        buildRenameDialog(data.first, data.second);
    }

    private void showToast(final Pair<ResultType, String> data) {
        // A result with a null message shows no toast at all.
        if (data.second != null) {
            final CustomToastLayoutBinding binding = CustomToastLayoutBinding.inflate(getLayoutInflater());

            try {
                // If the icon lookup fails, the toast still shows, with the message only.
                binding.logo.setBackground(getContext().getPackageManager().getApplicationIcon(getContext().getPackageName()));
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG, "Error during getting application icon");
            }

            binding.message.setText(data.second);
            Toast toast = new Toast(getContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(binding.getRoot());
            // The vertical margin of 0.1 lifts the toast by a tenth of the screen height.
            toast.setMargin(0, 0.1f);
            toast.show();
        }
    }
    /**
     * The controller acts only on successful DELETE_REG or REG results, which make it refresh the
     * list.
     */
    private void handleOperationResult(final OperationResult data) {
        mController.onOpCompleted(requireActivity(), mModel, data);
    }

    /**
     * Three cases: a null list shows a "no methods" text, an empty list shows a single generic
     * register button, and otherwise there is one row per method. The container is cleared first,
     * so repeated refreshes replace the rows instead of stacking them.
     */
    private void renderMethods(final FidoRegistrationViewModel.RegResultParam param) {

        final List<FidoMethod> methods = param.fidoMethods;
        binding.llList.removeAllViews();
        if (methods == null) {
            String textRegister = this.getString(R.string.nnl_appsdk_plus_no_fido_methods);
            TextView textView = new TextView(getActivity());
            textView.setTextColor(Color.BLACK);
            textView.setText(textRegister);
            textView.setPadding(0, 60, 0, 0);
            binding.llList.addView(textView);
        } else if (methods.isEmpty()) {
            addGenericRegisterItem();
        } else {
            for (FidoMethod method : methods) {
                addMethodItem(method);
            }
        }
    }

    /**
     * Builds and shows a dialog for renaming the registration regId, pre-filled with currentName.
     */
    private void buildRenameDialog(final String regId, final String currentName) {
        final NnlRenameRegDialogBinding binding = NnlRenameRegDialogBinding.inflate(getLayoutInflater());
        final ViewWrapper wrapper = new ViewWrapper(binding.getRoot());
        wrapper.onShow();

        String title = UiConfig.getText(getContext(), UIConfigTags.LEVELS_RENAME_REGISTRATION_VIEW, "name_your_key_title",
                R.string.nnl_appsdk_plus_name_your_key);

        binding.title.setText(title);
        // The cursor is placed after the current name is set, so it lands at the end of the name.
        binding.etRenameReg.setText(currentName);
        binding.etRenameReg.setSelection(binding.etRenameReg.getText().length());
        binding.etRenameReg.setHint(UiConfig.getText(getContext(), UIConfigTags.LEVELS_RENAME_REGISTRATION_VIEW, "name_your_key_hint",
                R.string.nnl_appsdk_plus_name_your_key_hint));
        binding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.GLOBAL_LEVEL, "done_button",
                R.string.nnl_appsdk_plus_done));
        // The confirm button starts disabled because the watcher is added after the initial text
        // is set and so does not run for it. The button stays disabled until an edit yields a
        // valid new name.
        binding.btnConfirm.setEnabled(false);
        binding.btnConfirm.setAlpha(0.25f);
        final AlertDialog alertDialog = DialogBuilder.getInstance(getActivity()).create(binding.getRoot());
        binding.btnCancel.setOnClickListener(v -> dismissDialog(alertDialog, v));
        binding.btnConfirm.setOnClickListener(v -> confirmRename(regId, binding, alertDialog, v));

        // Example: with currentName "Key", typing "  Key  " trims to "Key" and keeps confirm
        // disabled, while "Key2" enables it.
        binding.etRenameReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = String.valueOf(s).trim();
                boolean enabled = false;
                // A valid name is non-empty, differs from the current name and is at most 64
                // characters. The check uses the trimmed text, as confirmRename sends the
                // trimmed value.
                if (!text.isEmpty() && !text.equals(currentName) && text.length() <= 64) {
                    enabled = true;
                }
                binding.btnConfirm.setEnabled(enabled);
                binding.btnConfirm.setAlpha(enabled ? 1f : 0.25f);
            }
        });

        alertDialog.show();
    }

    private static void dismissDialog(final AlertDialog alert, final View v) {
        alert.dismiss();
    }

    private void confirmRename(final String regId, final NnlRenameRegDialogBinding binding, final AlertDialog alertDialog, final View v) {
        // Sends the trimmed name and closes the dialog at once, without waiting for the rename
        // task. Any failure later shows up as a toast through the model's operation result.
        mController.setCredentialName(requireActivity(), mModel, regId, binding.etRenameReg.getText().toString().trim());
        alertDialog.dismiss();
    }

    private void addMethodItem(final FidoMethod method) {
        final FidoModalityItemBinding item = FidoModalityItemBinding.inflate(getLayoutInflater());
        new ViewWrapper(item.getRoot()).onShow();
        // FIDO2 methods not attached as "platform" get only an add button, with no switch and no
        // icon.
        if (method.isFido2() && !method.mAuthenticatorAttachment.equals("platform")) {
            item.switchBtnRegDereg.setVisibility(View.GONE);
            item.ivAddMethod.setVisibility(View.VISIBLE);
            item.ivAddMethod.setOnClickListener(v -> registerMethod(method, v));
        } else {
            // The switch shows the registered state: it is checked when registration is no longer
            // possible for the method.
            item.switchBtnRegDereg.setChecked(!method.mIsRegPossible);
            item.switchBtnRegDereg.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onMethodToggled(method, buttonView, isChecked));

            if ((method.mIcon != null) && !method.mIcon.isEmpty()) {
                // skip the 22-character data URI prefix before the Base64 payload
                byte[] decodedString = Base64.decode(method.mIcon.substring(22), 0);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                item.ivModalityIcon.setImageBitmap(decodedByte);
            }
        }


        item.tvModalityTitle.setText(method.mTitle);

        binding.llList.addView(item.getRoot());
    }

    private void registerMethod(final FidoMethod method, final View v) {
        mController.onRegister(requireActivity(), mModel, method);
    }

    private void onMethodToggled(final FidoMethod method, final CompoundButton buttonView, final boolean isChecked) {
        // Reverts the switch right away, so the tap only starts the operation. The shown state
        // changes only when a refresh after a successful operation redraws the list.
        buttonView.setChecked(!isChecked);
        if (isChecked) {
            mController.onRegister(requireActivity(), mModel, method);
        } else {
            mController.onDeregister(requireActivity(), mModel, method);
        }
    }

    /**
     * Adds one row with its item container hidden but still taking up space, showing only the
     * generic register button.
     */
    private void addGenericRegisterItem() {
        FidoModalityItemBinding item = FidoModalityItemBinding.inflate(getLayoutInflater());
        item.btnGenericRegister.setVisibility(View.VISIBLE);
        item.itemContainer.setVisibility(View.INVISIBLE);
        item.btnGenericRegister.setOnClickListener(this::registerNewKey);

        binding.llList.addView(item.getRoot());
    }

    private void registerNewKey(View v) {
        // Passes no specific method to the registration task.
        mController.onRegister(requireActivity(), mModel, null);
    }
}
