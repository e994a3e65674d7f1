/*
 * Hands out the address with the smallest value in the map, then adds one to that value so the
 * next call favours another address. With {a=0, b=2}, a call returns a and leaves {a=1, b=2}. The
 * map is held by reference and changed in place. The clientId argument is ignored. An empty map
 * yields null.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 最小连接数负载均衡器
 * <p>
 * 选择当前计数最小的地址，并将其计数加一
 */
public class LeastConnectionBalance<Type> implements ILoadBalance<Type> {

    private Map<Type, Integer> addressesMap;

    public LeastConnectionBalance(Map<Type, Integer> addressesMap) {
        this.addressesMap = addressesMap;
    }

    @Override
    public Type getAddresses(String clientId) {
        if (addressesMap.isEmpty()) {
            return null;
        }

        Type address;
        // Locks on the class object, so the read-then-increment is serialised across every
        // instance, not just this one.
        synchronized (LeastConnectionBalance.class) {
            List<Map.Entry<Type, Integer>> list = new ArrayList<>(addressesMap.entrySet());
            // Sort by value ascending; the sort is stable, so ties keep the map's iteration order.
            Collections.sort(list, new Comparator<Map.Entry<Type, Integer>>() {
                @Override
                public int compare(Map.Entry<Type, Integer> o1, Map.Entry<Type, Integer> o2) {
                    return o1.getValue().compareTo(o2.getValue());
                }
            });

            address = list.get(0).getKey();
            addressesMap.put(address, addressesMap.get(address) + 1);
        }
        return address;
    }
}
