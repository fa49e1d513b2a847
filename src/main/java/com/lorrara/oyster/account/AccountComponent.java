package com.lorrara.oyster.account;

import c.Metadata;

@Metadata
public interface AccountComponent {
    /**
     * LoginActivity is the only injection target of this component.
     */
    void inject(LoginActivity loginActivity);
}
