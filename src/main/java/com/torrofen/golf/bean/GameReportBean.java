package com.torrofen.golf.bean;

import java.io.Serializable;

/**
 * The reports of an event.
 */
public class GameReportBean implements Serializable {
}
