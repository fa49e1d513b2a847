package com.lorrara.oyster.account;

/**
 * Ignores the response and emits the AccountInfo given at construction.
 */
final class ConstantMapper<T, R> implements rx.c.e_2<T, R> {
    final AccountInfo info;

    ConstantMapper(AccountInfo accountInfo) {
        this.info = accountInfo;
    }

    @Override // rx.c.e_2
    public final Object a(Object o) {
        return this.info;
    }
}
