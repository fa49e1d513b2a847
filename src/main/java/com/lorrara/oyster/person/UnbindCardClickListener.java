/*
 * Confirms before unbinding a card: a tap opens a dialog titled with the card's name and last
 * digits. Its negative button unbinds the card, and its positive button, which has no listener,
 * only closes the dialog.
 */
package com.lorrara.oyster.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.lorrara.oyster.order.model.Card;

final class UnbindCardClickListener implements View.OnClickListener {
    final UnionPayManageActivity activity;
    final Card card;

    UnbindCardClickListener(UnionPayManageActivity activity, Card card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle(this.card.getName() + " " + this.card.getLastDigits())
                .setNegativeButton("解除绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final UnionPayManagePresenter presenter = UnionPayManageActivity.getPresenter(activity);
                        Card card = UnbindCardClickListener.this.card;
                        // Unbinds by the card's id and adds the subscription to the screen's
                        // subscriptions; success goes to CardsReloadAction and an error to
                        // ErrorDisplayAction, both built on the presenter.
                        presenter.activity.getSubscriptions().add(presenter.cardRepo.unbindCard(card.getId()).subscribe(new UnionPayManagePresenter.CardsReloadAction(presenter), new UnionPayManagePresenter.ErrorDisplayAction(presenter)));

                    }
                }).setPositiveButton("取消", null).show();
    }
}
