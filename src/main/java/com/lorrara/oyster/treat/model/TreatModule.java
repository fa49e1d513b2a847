/*
 * An empty class passed to TreatModuleFactory, which only stores it.
 */
package com.lorrara.oyster.treat.model;

@kotlin.Metadata
public final class TreatModule
{
}
