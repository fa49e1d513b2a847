/*
 * Module class with no members; it is passed to the repository provider factory.
 */
package com.lorrara.oyster.position.location;

public final class PositionModule {

}
