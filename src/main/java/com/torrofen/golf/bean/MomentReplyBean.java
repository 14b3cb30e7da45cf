package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * Result of commenting on a moment by query.
 */
public class MomentReplyBean implements Serializable {
}
