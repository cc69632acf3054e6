package com.dratavik.dyedu.event;

/**
 * 余额或VIP到期时间变化（兑换码、开通VIP、钱包支付后），显示余额或VIP的页面据此刷新
 */
public class MoneyVipUpdateEvent {

    /**
     * Both values are text; setMoneyVip takes the same pair and parses expiration as a long.
     */
    private final String money;
    /**
     * VIP expiry in unix seconds, as text.
     */
    private final String expiration;

    public MoneyVipUpdateEvent(String money, String expiration) {
        this.money = money;
        this.expiration = expiration;
    }

    public String getMoney() {
        return money;
    }

    public String getExpiration() {
        return expiration;
    }
}
