package com.lorrara.oyster.treat.launch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Metadata;

@Metadata
public final class NestedListMap<K,V,T> {
    /**
     * Each outer key maps to an inner map from tag to a list of values.
     */
    final HashMap<K,Map<T,List<V>>> buckets;

    public NestedListMap() {
        this.buckets = new HashMap<>();
    }

    // Appends value to the untagged list of key, creating the bucket and the list on first use.
    public final void put(K key, V value) {
        Map<T, List<V>> bucket = buckets.get(key);
        if (bucket == null) {
            bucket = new HashMap<>();
            buckets.put(key, bucket);
        }
        List<V> list = bucket.get(null);
        if (list == null) {
            list = new ArrayList<>();
            bucket.put(null, list);
        }
        list.add(value);
    }

    public final List<V> getList(K key) {
        return getUntagged(this, key);
    }

    // Returns the list stored under the null inner key for the given key.
    public static List getUntagged(NestedListMap map, Object key) {
        // Null when the key is absent or has no untagged list.
        Map bucket = (Map) map.buckets.get(key);
        return bucket == null ? null : (List) bucket.get(null);
    }
}
