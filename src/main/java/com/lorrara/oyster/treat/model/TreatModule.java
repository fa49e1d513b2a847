package com.lorrara.oyster.treat.model;

/**
 * This class has no state or methods. TreatModuleFactory only keeps a reference to it.
 */
@c.b_2
public final class TreatModule
{
}
