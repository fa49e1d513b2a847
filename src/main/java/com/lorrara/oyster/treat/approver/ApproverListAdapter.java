/*
 * Shows treats to an approver, one row each, with the creator's avatar and name, the description,
 * the last update time and the latest action's text. The base adapter inflates the one row layout
 * and calls createViewHolder, whose holder binds its view fields through ButterKnife.
 * onBindViewHolder then fills those fields for the treat at a position and attaches fresh click
 * listeners that are given this adapter and that treat.
 */
package com.lorrara.oyster.treat.approver;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.common.model.Treat;
import com.lorrara.oyster.common.model.TreatAction;
import com.lorrara.oyster.common.util.AvatarBinder;
import com.lorrara.oyster.common.util.TextFormatter;
import com.lorrara.oyster.treat.TreatActionState;
import com.lorrara.oyster.treat.listener.TreatActionListener;

public final class ApproverListAdapter extends BaseRecyclerAdapter {

    /**
     * Set once by the constructor; this class never reads it, while the click listeners are handed
     * the adapter itself.
     */
    TreatActionListener listener;

    public ApproverListAdapter(Context context, TreatActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected final int getItemLayout(int viewType) {
        // Every view type uses the same layout, so viewType is ignored.
        return R.layout.item_approver_list;
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Lets the base class do its own binding before the row's fields are filled.
        super.onBindViewHolder(viewHolder, position);
        // Items must be Treat objects; any other item type fails this cast.
        Treat treat = (Treat) getItem(position);

        // The creator is read twice here, so a treat without a creator throws.
        AvatarBinder.bind(viewHolder.avatarView, treat.getCreator());
        viewHolder.nameView.setText(treat.getCreator().getName());
        viewHolder.descView.setText(treat.getDescription());
        // New listeners are made on every bind, so a recycled row drops the ones tied to the treat
        // it showed before.
        viewHolder.actionBtn.setOnClickListener(new ItemActionClickListener(this, treat));
        viewHolder.moreActionBtn.setOnClickListener(new MoreActionClickListener(this, treat));

        final TreatAction action = treat.getLatestAction();
        viewHolder.timeView.setText(TextFormatter.formatTime(treat.getUpdatedAt()));
        // The latest action must exist; its description is formatted using the adapter's context.
        viewHolder.processView.setText(TextFormatter.format(context, action.getDescription()));
        // The action container is shown only when a TreatActionState built for this treat reports
        // that there is an action.
        ViewUtils.setVisible(new TreatActionState(treat, true).isHasAction(), viewHolder.actionLayout);
        // The tips and divider are only shown while reimbursement approval is pending
        ViewUtils.setVisible("waitingForReimbursementApproval".equals(treat.getStatus()), viewHolder.tipsView, viewHolder.dividerView);
    }

    /**
     * Holds one row's views; its constructor fills the annotated fields through the matching
     * ViewBinder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.avatar)
        SimpleDraweeView avatarView;

        @Bind(R.id.name)
        TextView nameView;

        @Bind(R.id.treat_description)
        TextView descView;

        @Bind(R.id.time)
        TextView timeView;

        @Bind(R.id.treat_progress)
        TextView processView;

        @Bind(R.id.approve_tips)
        TextView tipsView;

        @Bind(R.id.action_layout)
        View actionLayout;

        @Bind(R.id.action)
        TextView actionBtn;

        @Bind(R.id.more_action)
        TextView moreActionBtn;

        @Bind(R.id.divider)
        View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor makes every field ready before onBindViewHolder runs, and
            // a missing id fails at creation.
            ButterKnife.bind(this, itemView);
        }
    }
}
