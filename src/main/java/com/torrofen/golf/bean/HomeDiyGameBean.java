package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The DIY games shown on the home page.
 */
public class HomeDiyGameBean implements Serializable {
}
