package com.ai.ipu.basic.loadbalance;

/**
 * 负载均衡策略接口
 */
public interface ILoadBalance<Type> {
    /**
     * 获取地址
     *
     * @param clientId 客户端身份
     * @return 地址
     */
    Type getAddresses(String clientId);
}
