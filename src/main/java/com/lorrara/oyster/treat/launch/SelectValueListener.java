/*
 * Callback that SelectItemView invokes on each setValue, with itself as host and the new value.
 */
package com.lorrara.oyster.treat.launch;

import kotlin.Metadata;

@Metadata
public interface SelectValueListener {
    void onValueChanged(final SelectionHost host, final String value);
}
