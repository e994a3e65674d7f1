/*
 * Cycles through weighted addresses by feeding a rising shared counter to select, which the hash
 * and random balancers reuse with their own seeds. The map's iteration order sets the order of the
 * cycle.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 循环负载均衡器
 * <p>
 * 按地址顺序循环，每轮中每个地址按其权重被选中相应次数
 */
public class RoundRobinLoadBalance<Type> implements ILoadBalance<Type> {

    private Map<Type, Integer> addressesMap;
    /**
     * getAndIncrement gives each call its own position, even across threads. Example: with a=2 and
     * b=1, positions 0,1,2 pick a,a,b, then the cycle repeats.
     */
    private AtomicLong position = new AtomicLong();

    public RoundRobinLoadBalance(Map<Type, Integer> addressesMap) {
        this.addressesMap = addressesMap;
    }

    @Override
    public Type getAddresses(String clientId) {
        return select(addressesMap, position.getAndIncrement());
    }

    /**
     * 按权重选择地址：seed对权重之和取模，再按地址顺序落到对应地址上
     *
     * @return 地址，权重之和为0时返回null
     */
    static <Type> Type select(Map<Type, Integer> addressesMap, long seed) {
        long total = 0;
        for (Integer weight : addressesMap.values()) {
            // The sum is a long, so Integer weights cannot overflow it. A null weight throws when
            // unboxed.
            total += weight;
        }
        if (total <= 0) {
            return null;
        }
        // floorMod keeps the index in 0..total-1 for negative seeds. Example: seed -1 with total 3
        // gives 2.
        long index = Math.floorMod(seed, total);
        for (Map.Entry<Type, Integer> entry : addressesMap.entrySet()) {
            index -= entry.getValue();
            // A zero weight leaves a non-negative index unchanged, so that entry is never picked.
            if (index < 0) {
                return entry.getKey();
            }
        }
        // The map changed while it was walked.
        return null;
    }
}
