/*
 * Empty class with no members, passed to AccountServiceFactory when it is created.
 */
package com.lorrara.oyster.account;

import kotlin.Metadata;

@Metadata
public final class AccountModule {
}
