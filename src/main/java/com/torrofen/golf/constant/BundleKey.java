/*
 * Collects the String keys under which extras are put and read, so the sending and receiving sides
 * name each value through one shared constant. Interface fields are implicitly public static
 * final.
 */
package com.torrofen.golf.constant;

/**
 * Description: Bundle key for Intent
 */
public interface BundleKey {

    /**
     * GAME_USER ("gameUser") and GAME_USER_ID ("GameUserId") are separate keys. Lookups match
     * exactly and are case-sensitive, so a value stored under one key is never found under the
     * other.
     */
    String GAME_USER = "gameUser";
    String GAME_ID = "GameId";
    String GAME_USER_ID = "GameUserId";
    String LIST_BEAN = "ListBean";
    String GROUP_ID = "groupId";
    String RANKING_STATUS = "ranking_status";
    String RANKING_NAME = "ranking_name";
    String SIGN = "sign";
    String MOBILE = "mobile";
    String CAPTCHA = "captcha";
    /**
     * The key strings mix styles, such as user_Option, GameId and Group_score. Any rename must
     * change both the writer and the reader, or the reader gets nothing back.
     */
    String USER_OPTION = "user_Option";
    String AUTHENTICATION = "authentication";
    String LOGIN_SUCCESS = "login_success";
    String GROUP_SCORE = "Group_score";
    String URL = "url";
    String TITLE = "title";
    String SIZE_NUMBER = "size_number";
    String HOME_GAME_BEAN = "HomeGameBean";
    String COMMODITY_ID = "CommodityId";
    String LINK = "link";
    String CITY_NAME = "city_name";
    String POSITION = "position";
    String MOMENT_ID = "momentId";
    String REPLY_COMMENT_ID = "replyCommentId";
    String REPLY_USER_ID = "replyUserId";
    String IS_FROM_MOMENT_LIST = "isFromMomentList";
    String USER_ID = "userId";

}
