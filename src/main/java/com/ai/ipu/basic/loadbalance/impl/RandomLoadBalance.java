/*
 * Picks a weighted address at random on each call and ignores the client id. It feeds a random
 * long to RoundRobinLoadBalance.select.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 随机负载均衡器
 * <p>
 * 每个地址被选中的概率为其权重占权重之和的比例
 */
public class RandomLoadBalance<Type> implements ILoadBalance<Type> {

    private Map<Type, Integer> addressesMap;

    public RandomLoadBalance(Map<Type, Integer> addressesMap) {
        this.addressesMap = addressesMap;
    }

    @Override
    public Type getAddresses(String clientId) {
        // A negative long is fine here because select reduces the seed with floorMod.
        return RoundRobinLoadBalance.select(addressesMap, ThreadLocalRandom.current().nextLong());
    }
}
