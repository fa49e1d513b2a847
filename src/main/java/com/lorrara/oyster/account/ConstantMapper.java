/*
 * Ignores the emitted value and returns its stored AccountInfo, letting bindAccount echo its
 * input.
 */
package com.lorrara.oyster.account;

final class ConstantMapper<T, R> implements rx.functions.Func1<T, R> {
    final AccountInfo info;

    ConstantMapper(AccountInfo accountInfo) {
        this.info = accountInfo;
    }

    @Override // rx.functions.Func1
    public final Object call(Object o) {
        return this.info;
    }
}
