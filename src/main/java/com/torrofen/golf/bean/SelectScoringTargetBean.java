/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.torrofen.golf.bean;

public class SelectScoringTargetBean {
}
