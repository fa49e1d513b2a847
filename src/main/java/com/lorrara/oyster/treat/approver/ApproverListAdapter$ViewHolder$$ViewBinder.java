/*
 * Wires each view field of an approver list row holder to its view in the row layout, and clears
 * those fields again. bind looks up every id inside the source view through the finder and casts
 * it to the field's type; unbind sets the same ten fields back to null.
 */
package com.lorrara.oyster.treat.approver;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.oyster.R;

/**
 * The type parameter accepts any ViewHolder subtype, so one binder serves any holder that has
 * these fields.
 */
public class ApproverListAdapter$ViewHolder$$ViewBinder<T extends ApproverListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an exception when the id is absent, and castView fails when
        // the view is not the field's type; the quoted field name is used in that failure message.
        target.avatarView = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'avatarView'"), R.id.avatar, "field 'avatarView'");
        target.nameView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'nameView'"), R.id.name, "field 'nameView'");
        target.descView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.treat_description, "field 'descView'"), R.id.treat_description, "field 'descView'");
        target.timeView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'timeView'"), R.id.time, "field 'timeView'");
        target.processView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.treat_progress, "field 'processView'"), R.id.treat_progress, "field 'processView'");
        // actionLayout and dividerView are plain View fields, so no cast step is needed.
        target.actionLayout = (View) finder.findRequiredView(source, R.id.action_layout, "field 'actionLayout'");
        target.actionBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.action, "field 'actionBtn'"), R.id.action, "field 'actionBtn'");
        target.moreActionBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.more_action, "field 'moreActionBtn'"), R.id.more_action, "field 'moreActionBtn'");
        target.dividerView = (View) finder.findRequiredView(source, R.id.divider, "field 'dividerView'");
        target.tipsView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.approve_tips, "field 'tipsView'"), R.id.approve_tips, "field 'tipsView'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder's view fields are null and must not be used until the holder is
        // bound again.
        target.avatarView = null;
        target.nameView = null;
        target.descView = null;
        target.timeView = null;
        target.processView = null;
        target.actionLayout = null;
        target.actionBtn = null;
        target.moreActionBtn = null;
        target.dividerView = null;
        target.tipsView = null;
    }
}
