/*
 * Picks a weighted address from the String hash code of the client id, which
 * RoundRobinLoadBalance.select uses as the seed.
 */
package com.ai.ipu.basic.loadbalance.impl;

import com.ai.ipu.basic.loadbalance.ILoadBalance;

import java.util.Map;

/**
 * HASH负载均衡器
 * <p>
 * 根据客户端标识的hash按权重选择地址，地址不变时同一客户端总得到同一地址
 */
public class HashLoadBalance<Type> implements ILoadBalance<Type> {

    private Map<Type, Integer> addressesMap;

    public HashLoadBalance(Map<Type, Integer> addressesMap) {
        this.addressesMap = addressesMap;
    }

    @Override
    public Type getAddresses(String clientId) {
        // A null clientId throws here. Example: "x" hashes to 120, and with weights 1,1,1 the
        // index is 120 mod 3 = 0, the first address.
        return RoundRobinLoadBalance.select(addressesMap, clientId.hashCode());
    }
}
