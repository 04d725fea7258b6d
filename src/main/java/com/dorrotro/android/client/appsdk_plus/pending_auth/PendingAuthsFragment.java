/*
 * Shows pending authentications as rows, each with approve and reject buttons. Once the view
 * exists, it observes the model's list, approve-result and reject-result streams through the
 * inherited mModel. It asks the inherited mController for a refresh only on first creation. List
 * results go to renderPendingAuths, which shows a toast for a failure and then rebuilds the
 * adapter over the fragment's one items list. Approve and reject results show a toast only when
 * they carry a message. Row buttons pass that row's rawData to the controller.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import app.camera.LayoutUtils;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlPendingAuthItemBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlPendingAuthsFragmentBinding;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import viewmodel.ResultObserver;
import ui.viewmodel.ManageObserver;
import app.cells2.ViewStateObserver;

import org.jetbrains.annotations.NotNull;

public class PendingAuthsFragment extends BasePendingAuthsFragment {
    /** Adapter for pending auth items. */
    public class PendingAuthsAdapter extends RecyclerView.Adapter<PendingAuthsAdapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            final NnlPendingAuthItemBinding binding;
            public ViewHolder(@NonNull NnlPendingAuthItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
        /**
         * This is the fragment's items list itself, not a copy. renderPendingAuths clears and
         * refills it before setting a new adapter.
         */
        private final List<PendingAuth> pendingAuths;
        public PendingAuthsAdapter(List<PendingAuth>pendingAuths) {
            this.pendingAuths = pendingAuths;
        }
        @Override
        public int getItemCount() {
            return pendingAuths.size();
        }
        private void onApproveClick(PendingAuth pendingAuth, View v) {
            mController.onApprovePendingAuth(getActivity(), mModel,
                                             pendingAuth.rawData);
        }
        private void onRejectClick(PendingAuth pendingAuth, View v) {

            mController.onRejectPendingAuth(getActivity(), mModel,
                                            pendingAuth.rawData);
        }
        @Override
        public void onBindViewHolder(@NonNull PendingAuthsAdapter.ViewHolder holder, int position) {
            new ViewWrapper(holder.binding.getRoot()).onShow();
            final PendingAuth pendingAuth = pendingAuths.get(position);
            // A row with a decoded transaction text shows a configurable prefix followed by that
            // text. Any other row shows the generic sign-in request text.
            if (pendingAuth.title!=null) {
                final String
                        prefix =
                        UiConfig.getText(getContext(),
                                         UIConfigTags.LEVELS_PENDING_AUTHS_VIEW,
                                         "pending_auth_transaction_text_prefix",
                                         R.string.nnl_appsdk_plus_transaction_text_prefix);
                holder.binding.title.setText(LayoutUtils.initStringBuilder(prefix).append(pendingAuth.title).toString());
            }
            else
                holder.binding.title
                        .setText(UiConfig.getText(getContext(),
                                                  UIConfigTags.LEVELS_PENDING_AUTHS_VIEW,
                                                  "pending_auth_request_to_sign_in",
                                                  R.string.nnl_appsdk_plus_request_to_sign_in));
            final String
                    prefix =
                    UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW,
                                     "pending_auth_remaining_time_prefix",
                                     R.string.nnl_appsdk_plus_remaining_time);
            // The remaining-time prefix serves as a MessageFormat template with minutes and
            // seconds as arguments.
            holder.binding.remainingTime.setText(formatRemainingTime(prefix, pendingAuth.remainingTime));
            // The status line shows only for push status "4000" with device info present. Rows are
            // recycled, so every bind must set the visibility, either VISIBLE or GONE. Otherwise a
            // row reused from a "4000" entry could keep showing a stale status.
            if ("4000".equals(pendingAuth.statusCode) && pendingAuth.deviceInfo!=null)
            {
                final String
                        statusTemplate =
                        UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW,
                                         "pending_auth_push_status_prefix",
                                         R.string.nnl_appsdk_plus_status);
                holder.binding.statusCode.setVisibility(View.VISIBLE);
                // The device info is argument 0 of the status template.
                final String statusText = MessageFormat.format(statusTemplate, pendingAuth.deviceInfo);
                holder.binding.statusCode.setText(statusText);
            }
            else
                holder.binding.statusCode.setVisibility(View.GONE);
            // Listeners are set again on every bind, so a recycled row acts on the entry it now
            // shows.
            holder.binding.approveButton.setOnClickListener(approve->onApproveClick(pendingAuth,approve));
            holder.binding.rejectButton.setOnClickListener(reject->onRejectClick(pendingAuth,reject));
        }
        @NonNull
        @Override
        public PendingAuthsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                 int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return new ViewHolder(NnlPendingAuthItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
    /**
     * One list for the fragment's lifetime, cleared and refilled on each render.
     */
    private final ArrayList<PendingAuth> items = new ArrayList<>();
    private NnlPendingAuthsFragmentBinding binding;
    /**
     * When the system recreates the fragment it uses this public no-argument constructor, which
     * passes a null controller to the base class.
     */
    public PendingAuthsFragment() {
        super(null);
    }
    public PendingAuthsFragment(PendingAuthsController controller)
    {
        super(controller);
    }

    /**
     * Static entry points that forward to this fragment's private render and toast methods.
     */
    public static void onPendingAuthsChanged(PendingAuthsFragment container,
                                             PendingAuthsViewModel.PendingAuthResult result) {
        container.renderPendingAuths(result);
    }

    public static void showApproveResult(PendingAuthsFragment container,
                                         Pair<ResultType, String> result) {
        container.showApproveToast(result);
    }

    public static void showRejectResult(PendingAuthsFragment container,
                                        Pair<ResultType, String> result) {
        container.showRejectToast(result);
    }
    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty CreationExtras, so view models created through this owner get no default
        // arguments.
        return CreationExtras.Empty.INSTANCE;
    }
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = NnlPendingAuthsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewWrapper(binding.getRoot()).onShow();
        // The observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed. A recreated view registers fresh ones.
        mModel.getPendingAuthsLiveData().observe(getViewLifecycleOwner(), new ManageObserver(this, 3));
        mModel.getApproveCompletedLiveData().observe(this.getViewLifecycleOwner(), new ResultObserver(this, 4));
        mModel.getRejectCompletedLiveData().observe(this.getViewLifecycleOwner(), new ViewStateObserver(this, 5));
        // The refresh is skipped when restoring from saved state, so a rotation does not start a
        // second fetch.
        if (savedInstanceState==null)
            mController.onRefresh(getContext(), mModel);
    }
    private void renderPendingAuths(PendingAuthsViewModel.PendingAuthResult result) {
        // A failure still renders. The failing task posts an empty list, so the toast is followed
        // by the empty text.
        if (result.resultType!= ResultType.SUCCESS)
            Toast.makeText(getContext(), result.message,
                           Toast.LENGTH_SHORT).show();
        final
        List<PendingAuth>
                pendingAuths =
                result.pendingAuths;
        // The list is cleared first, so a null or empty result leaves no old rows behind the empty
        // text.
        items.clear();
        if (pendingAuths==null || pendingAuths.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.pendingAuthsList.setAdapter(new PendingAuthsAdapter(items));
        }
        else {
            binding.emptyText.setVisibility(View.GONE);
            items.addAll(pendingAuths);
            PendingAuthsAdapter adapter = new PendingAuthsAdapter(items);
            binding.pendingAuthsList.setAdapter(adapter);
        }
    }
    /** Fills the template with the remaining minutes and seconds; 0 and 0 if the value is not a number. */
    private String formatRemainingTime(String template, String remainingTimeMillis) {
        try {
            // Integer division truncates. For example, "125999" gives 125 seconds, which is 2
            // minutes and 5 seconds.
            long seconds = Long.parseLong(remainingTimeMillis) / 1000L;
            int minutes = (int) (seconds / 60L);
            int secondsOfMinute = (int) (seconds % 60L);
            return MessageFormat.format(template, Integer.valueOf(minutes), Integer.valueOf(secondsOfMinute));
        } catch (NumberFormatException e) {
            Logger.e("PendingAuthsFragment", "Failed to parse remaining time", e);
            return MessageFormat.format(template, Integer.valueOf(0), Integer.valueOf(0));
        }
    }
    private void showApproveToast(Pair<ResultType, String> result) {
        // A null message marks the expected outcome, so no toast appears.
        if (result.second!=null)
            Toast.makeText(getContext(), result.second,
                           Toast.LENGTH_SHORT).show();
    }
    private void showRejectToast(Pair<ResultType, String> result) {
        if (result.second!=null)
            Toast.makeText(getContext(), result.second,
                           Toast.LENGTH_SHORT).show();
    }
}
