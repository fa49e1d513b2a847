/*
 * Holds a view and applies signed visibility requests to it.
 */
package com.lorrara.oyster.treat.launch;

import android.view.View;

import kotlin.Metadata;

@Metadata
public abstract class VisibilityTarget {
    public abstract void setVisibility(int visibility);

    View target;
}
