/*
 * Entry point that fills an ElemeWebActivity's injected fields.
 */
package com.lorrara.oyster.takeout.eleme;

import kotlin.Metadata;

@Metadata
public interface ElemeWebComponent {
    void injectActivity(ElemeWebActivity activity);
}
