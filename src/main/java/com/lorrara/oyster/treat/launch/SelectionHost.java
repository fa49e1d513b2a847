package com.lorrara.oyster.treat.launch;

import c.Metadata;
import c.d.b.Intrinsics;

import java.util.List;

@Metadata
public interface SelectionHost {
    void addListener(SelectValueListener listener);

    List<SelectValueListener> getListeners();

    String getValue();

    @Metadata
    final class DefaultImpls {
        /**
         * There is no duplicate check, so a listener added twice is notified twice.
         */
        public static void addListener(final SelectionHost host, final SelectValueListener listener) {
            Intrinsics.checkParameterIsNotNull((Object) listener, "listener");
            host.getListeners().add(listener);
        }
    }
}
