/*
 * Component contract whose only operation injects a LoginActivity's dependencies.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;

@Metadata
public interface AccountComponent {
    void inject(LoginActivity loginActivity);
}
