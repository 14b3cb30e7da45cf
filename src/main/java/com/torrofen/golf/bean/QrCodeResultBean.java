/*
 * Result of resolving a scanned code: an int type selects which of two payloads applies, either a
 * group holding one game group id or a coupon that reuses CouponListBean.ListBean.
 */
package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * What a scanned code stands for: type 100 a game group, 200 a coupon.
 */
public class QrCodeResultBean implements Serializable {
    private int type;
    private GroupBean group;
    private CouponListBean.ListBean coupon;

    public int getType() {
        return type;
    }

    public GroupBean getGroup() {
        return group;
    }

    public CouponListBean.ListBean getCoupon() {
        return coupon;
    }

    public static class GroupBean implements Serializable {
        private String gameGroupId;

        public String getGameGroupId() {
            return gameGroupId;
        }
    }
}
