/*
 * View contract driven by MainPresenterImpl: show a position, a location change, a selection with
 * its two change flags, no selection, or a request to refresh positions.
 */
package com.lorrara.oyster.main;

import com.lorrara.oyster.base.ErrorView;
import com.lorrara.oyster.position.location.Position;

public interface MainMvpView extends ErrorView {
    void showPosition(Position position);

    void showLocationChange(Position oldPosition, Position newPosition);

    void showPositionSelected(Position position, boolean locationChange, boolean ruleChange);

    void showNoPositionSelected();

    void refreshPositions();
}
