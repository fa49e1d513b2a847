package com.lorrara.oyster.order.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each constant carries a text label and a distinct int value: 10, 20 or 30.
 */
public enum RoomType {
    Lobby("大厅", 10),
    RoomFirst("包厢优先", 20),
    MustRoom("包厢", 30);

    public final String zh;
    public final int value;

    private RoomType(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "zh");
        this.zh = str;
        this.value = i;
    }
}
