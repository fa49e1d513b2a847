/*
 * Operations a flow step exposes: token handling, hints, its state, finishing, registration and
 * going back.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;

@Metadata
public interface ElemeViewActions {
    void handleViewToken(FlowState viewToken);

    void showHint(String hint);

    FlowState getState();

    void finishView();

    void registerFlow();

    void goBack();
}
