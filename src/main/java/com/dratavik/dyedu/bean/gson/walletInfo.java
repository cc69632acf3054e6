package com.dratavik.dyedu.bean.gson;

import java.util.List;

/**
 * 钱包：余额、VIP到期时间与VIP套餐
 */
public class walletInfo extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        /**
         * VIP expiry in unix seconds, the unit CacheUtils.isVip multiplies by 1000 before
         * comparing.
         */
        private long expiration;
        private List<PlanBean> plans;

        public String getMoney() {
            return money;
        }

        public long getExpiration() {
            return expiration;
        }

        public List<PlanBean> getPlans() {
            return plans;
        }

        public static class PlanBean {
            /**
             * Plan length in months; price stays text so the server's decimal form is kept.
             */
            private int months;
            private String name;
            private String price;

            public int getMonths() {
                return months;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
