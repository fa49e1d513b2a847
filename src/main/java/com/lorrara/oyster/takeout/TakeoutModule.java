/*
 * Empty final class with no members; TakeoutModuleProvider takes an instance of it when created.
 */
package com.lorrara.oyster.takeout;

public final class TakeoutModule {
}
