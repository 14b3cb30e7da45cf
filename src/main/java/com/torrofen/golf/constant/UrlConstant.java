/*
 * Holds two page addresses. MOMENT_DETAIL_URL ends in "momentId=", so callers append an id to it.
 */
package com.torrofen.golf.constant;

public interface UrlConstant {
    String INTEGRAL_PLAN_URL = "https://h5.example/golf-h5/html/staticPage/integral-plan.html";
    String MOMENT_DETAIL_URL = "https://h5.example/golf-h5/html/staticPage/dynamic-detail.html?momentId=";
}
