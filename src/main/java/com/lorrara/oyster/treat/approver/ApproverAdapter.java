/*
 * Shows treats to an approver in a RecyclerView, in one of two modes set by setHistory. History
 * rows use the read-only ItemViewHolder. The other mode uses ActionViewHolder, which adds approve
 * and reject buttons wired to the presenter. Both bind entry points, ItemAdapter's bindViewHolder
 * and RecyclerView's onBindViewHolder, go through bindItem, which runs the base binding and then
 * the presenter-aware bind. mainRepo is filled by field injection after construction and is read
 * only when action holders are created.
 */
package com.lorrara.oyster.treat.approver;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.common.util.AvatarLoader;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.treat.TreatProgress;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatInfo;

public final class ApproverAdapter extends ItemAdapter<ApproverAdapter.ItemViewHolder, Treat> {

    private Activity activity;
    private ApproverPresenter presenter;
    /**
     * Package-private so the members injector can set it after construction; it must be non-null
     * before the first ActionViewHolder binds, since that bind calls getCorp on it.
     */
    UserProfile mainRepo;
    /**
     * Defaults to false. Layout id, view type and holder class all read it, so set it before rows
     * are created to keep the three in step.
     */
    private boolean history;

    @SuppressWarnings("unused")
    public ApproverAdapter(Activity activity, ApproverPresenter presenter) {
        super(activity);
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Calls super.bindViewHolder, not this class's override, because that override calls back into
     * bindItem and would recurse.
     */
    private void bindItem(ItemViewHolder holder, int position) {
        super.bindViewHolder(holder, position);
        holder.bind(getItem(position), presenter);
    }

    @Override
    public final int getItemLayoutId(int position) {
        return history ? R.layout.item_approver_list_history : R.layout.item_approver_list;
    }

    @Override
    public final ItemViewHolder createViewHolder(View view, int viewType) {
        return history ? new ItemViewHolder(view) : new ActionViewHolder(view, mainRepo);
    }

    @Override
    public final void bindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public final void setHistory(boolean history) {
        this.history = history;
    }

    /**
     * Returns 1 for history and 0 otherwise, so RecyclerView never recycles one holder kind into
     * the other kind's rows.
     */
    @Override
    public final int getItemViewType(int position) {
        return history ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public static class ItemViewHolder extends com.lorrara.oyster.base.ItemViewHolder<Treat> {
        SimpleDraweeView avatar;
        TextView name;
        TextView description;
        TextView time;
        TextView progress;

        public ItemViewHolder(View view) {
            super(view);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            description = (TextView) itemView.findViewById(R.id.treat_description);
            time = (TextView) itemView.findViewById(R.id.time);
            progress = (TextView) itemView.findViewById(R.id.treat_progress);
        }

        @Override
        public final void bind(Treat data) {
            // Binding is done by bind(Treat, ApproverPresenter)
        }

        /**
         * getCreator and getLatestAction must not return null, because their results are
         * dereferenced directly; the progress line shows the latest action's description with
         * hashtags highlighted.
         */
        void bind(Treat treat, final ApproverPresenter presenter) {
            AvatarLoader.loadAvatar(avatar, treat.getCreator().getAvatarImage());
            name.setText(treat.getCreator().getName());
            description.setText(treat.getDescription());
            TreatInfo info = treat.getLatestAction();
            time.setText(TextFormatUtils.formatRelativeTime(treat.getUpdatedAt()));
            progress.setText(TextFormatUtils.highlightHashtags(itemView.getContext(), info.description));
        }
    }

    public static final class ActionViewHolder extends ItemViewHolder {
        View actionLayout;
        TextView approveButton, rejectButton;
        private final UserProfile mainRepo;
        View divider;
        TextView approveTips;

        public ActionViewHolder(View view, UserProfile mainRepo) {
            super(view);
            this.mainRepo = mainRepo;
            actionLayout = itemView.findViewById(R.id.action_layout);
            approveButton = (TextView) itemView.findViewById(R.id.action);
            rejectButton = (TextView) itemView.findViewById(R.id.more_action);
            divider = itemView.findViewById(R.id.divider);
            approveTips = (TextView) itemView.findViewById(R.id.approve_tips);
        }

        @Override
        final void bind(final Treat treat, final ApproverPresenter presenter) {
            super.bind(treat, presenter);
            // Listeners are replaced on every bind, so a recycled row always acts on the treat it
            // now shows; the presenter then asks the view for confirmation.
            approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    presenter.approve(treat);
                }
            });
            rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    presenter.reject(treat);
                }
            });
            // The action layout is visible only when TreatProgress, built from this treat and the
            // user's corp, reports an action.
            final TreatProgress progress = new TreatProgress(treat, true, mainRepo.getCorp());
            ViewUtils.setVisible(progress.isHasAction(), actionLayout);
            // The literal comes first, so a null status hides the tip and divider instead of
            // throwing.
            ViewUtils.setVisible("waitingForReimbursementApproval".equals(treat.getStatus()), approveTips, divider);
        }
    }
}
