/*
 * Chooses a load-balancing strategy from LoadBalanceType and delegates address selection to it,
 * over a map from address to an integer weight. One constructor keeps the caller's map as given.
 * The other builds a map giving each listed address the value 1. Both then call initLoadBalance,
 * which hands that same map to the chosen strategy. getAddresses with no argument passes an empty
 * client id, and getBalanceMap returns a snapshot copy of the map.
 */
package com.ai.ipu.basic.loadbalance;

import com.ai.ipu.basic.doc.NonJavaDoc;
import com.ai.ipu.basic.loadbalance.impl.HashLoadBalance;
import com.ai.ipu.basic.loadbalance.impl.LeastConnectionBalance;
import com.ai.ipu.basic.loadbalance.impl.RandomLoadBalance;
import com.ai.ipu.basic.loadbalance.impl.RoundRobinLoadBalance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负载均衡帮助类
 * <p>
 * 帮助获取负载均衡结果
 */
public class LoadBalanceHelper<Type> {

    /**
     * Shared with the strategy: LeastConnectionBalance increments values here on each pick, so
     * getBalanceMap shows those counts.
     */
    private Map<Type, Integer> addressesMap;
    private ILoadBalance<Type> loadBalance;

    /**
     * 负载均衡策略枚举
     * <p>
     * 若没有需要添加到ILoadBalance
     */
    public enum LoadBalanceType {
        /**
         * 循环负载均衡
         */
        RoundRobin,
        /**
         * 随机负载均衡
         */
        Random,
        /**
         * HASH负载均衡，会根据客户端的标识判断使用哪个服务器ADDRESS
         */
        Hash,
        /**
         * 最小链接数负载均衡
         */
        LeastConnections
    }

    /**
     * LoadBalanceHelper  初始化ADDRESS及权重
     *
     * @param type         LoadBalanceType
     * @param addressesMap ADDRESS及权重
     */
    public LoadBalanceHelper(LoadBalanceType type, Map<Type, Integer> addressesMap) {
        // Stored by reference, not copied, so later changes the caller makes to this map reach the
        // strategy.
        this.addressesMap = addressesMap;
        initLoadBalance(type);
    }

    /**
     * LoadBalanceHelper  初始化ADDRESS
     *
     * @param type      LoadBalanceType
     * @param addresses 地址
     */
    public LoadBalanceHelper(LoadBalanceType type, List<Type> addresses) {
        // Duplicate addresses collapse into one entry: [a, b, a] gives {a=1, b=1}.
        addressesMap = new HashMap<>();
        for (Type address : addresses) {
            addressesMap.put(address, 1);
        }
        initLoadBalance(type);
    }

    private void initLoadBalance(LoadBalanceType type) {
        switch (type) {
            case RoundRobin:
                loadBalance = new RoundRobinLoadBalance<>(addressesMap);
                break;
            case Random:
                loadBalance = new RandomLoadBalance<>(addressesMap);
                break;
            case Hash:
                loadBalance = new HashLoadBalance<>(addressesMap);
                break;
            // Covers LeastConnections; a null type throws NullPointerException at the switch
            // instead.
            default:
                loadBalance = new LeastConnectionBalance<>(addressesMap);
                break;
        }
    }

    /**
     * 获取地址
     *
     * @return 地址
     */
    public Type getAddresses() {
        return loadBalance.getAddresses("");
    }

    /**
     * 获取地址，客户端身份需传入
     *
     * @param clientId 客户端身份
     * @return 地址
     */
    public Type getAddresses(String clientId) {
        return loadBalance.getAddresses(clientId);
    }

    @NonJavaDoc
    public Map<Type, Integer> getBalanceMap() {
        // A copy, so callers cannot change the map the strategy uses.
        Map<Type, Integer> map = new HashMap<>();
        map.putAll(addressesMap);
        return map;
    }
}
