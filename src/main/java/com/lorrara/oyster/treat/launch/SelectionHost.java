/*
 * Something that holds a string value and a list of SelectValueListeners. The default addListener
 * appends to the list that getListeners returns, so implementations must return their own mutable
 * list, as SelectItemView does.
 */
package com.lorrara.oyster.treat.launch;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Metadata
public interface SelectionHost {
    default void addListener(SelectValueListener listener) {
        DefaultImpls.addListener(this, listener);
    }

    List<SelectValueListener> getListeners();

    String getValue();

    @Metadata
    final class DefaultImpls {
        public static void addListener(final SelectionHost host, final SelectValueListener listener) {
            Intrinsics.checkParameterIsNotNull((Object) listener, "listener");
            host.getListeners().add(listener);
        }
    }
}
