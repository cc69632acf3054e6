package com.dratavik.dyedu.bean.gson;

/**
 * 订单、开通VIP与兑换码的返回：订单状态，以及此后的余额与VIP到期时间
 */
public class orderStatus extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        /**
         * "unpaid", "paid" or "closed".
         */
        private String status;
        /**
         * amount and money are text, so the server's decimal form, such as "9.90", is kept as
         * sent.
         */
        private String amount;
        private String pay_url;
        private String qrcode;
        private String money;
        /**
         * Unix seconds, the same unit as UserinfoBean.expiration; 0 when the key is absent.
         */
        private long expiration;

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getMoney() {
            return money;
        }

        public long getExpiration() {
            return expiration;
        }
    }
}
