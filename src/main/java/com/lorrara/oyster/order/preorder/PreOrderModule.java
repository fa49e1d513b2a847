package com.lorrara.oyster.order.preorder;

import kotlin.Metadata;

// Dagger module for the pre-order repository; the binding itself is done in PreOrderModuleFactory
@Metadata
public final class PreOrderModule {
}
